/*
 * Thin wrappers over private-mode SharedPreferences that write a map of strings in one commit and
 * read one string.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class SharedPrefsHelper {
    public static void putAll(Context context, String name, Map<String, String> map) {
        SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
        if (edit != null) {
            for (String key : map.keySet()) {
                edit.putString(key, map.get(key));
            }
            // commit writes synchronously and its success result is dropped; an empty map still
            // commits, with no changes.
            edit.commit();
        }
    }

    /**
     * Returns defaultValue when the key is not in the file.
     */
    public static String getString(Context context, String name, String key, String defaultValue) {
        return context.getSharedPreferences(name, 0).getString(key, defaultValue);
    }
}
