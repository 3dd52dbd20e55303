package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class SharedPrefsHelper {
    /**
     * Writes every entry in one editor and commits synchronously on the calling thread.
     */
    public static void putAll(Context context, String str, Map<String, String> map) {
        // Mode 0 is the private mode, so only this app reads the file.
        SharedPreferences.Editor edit = context.getSharedPreferences(str, 0).edit();
        if (edit != null) {
            for (String str2 : map.keySet()) {
                edit.putString(str2, map.get(str2));
            }
            edit.commit();
        }
    }

    /**
     * Returns str3 when the key is not in the file.
     */
    public static String getString(Context context, String str, String str2, String str3) {
        return context.getSharedPreferences(str, 0).getString(str2, str3);
    }
}
