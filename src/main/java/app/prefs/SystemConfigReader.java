package app.prefs;

import java.io.File;

import app.util.StringUtils;

public final class SystemConfigReader {
    // Falls back to the .SystemConfig file when the property yields nothing.
    public static String readConfig(String str) {
        String str2 = "";
        try {
            // An unset property yields "", so the file fallback is taken.
            str2 = System.getProperty(str, "");
        } catch (Throwable unused) {
        }
        // Reads the ".SystemConfig/<name>" path built with the platform separator.
        return StringUtils.isBlank(str2) ? ConfigFileReader.readFile(".SystemConfig" + File.separator + str) : str2;
    }
}
