package app.prefs;

public final class SystemPropertyClearer {
    // Removes the named system property; always yields an empty value.
    public static String clearProperty(String key) {
        try {
            System.clearProperty(key);
        } catch (Throwable unused) {
        }
        return "";
    }
}
