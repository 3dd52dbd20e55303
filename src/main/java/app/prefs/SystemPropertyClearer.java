package app.prefs;

public final class SystemPropertyClearer {
    // Removes the named system property; always yields an empty value.
    public static String clearProperty(String str) {
        try {
            System.clearProperty(str);
        } catch (Throwable unused) {
        }
        return "";
    }
}
