/*
 * Keeps single string values encrypted in named SharedPreferences files: save encrypts with
 * CipherUtils and writes through SharedPrefsHelper, and load reads and decrypts with the same key.
 * The first string names the file, the second the key, the third the value. Both methods lock on
 * the class, so saves and loads through this class run one at a time.
 */
package app.prefs;

import android.content.Context;

import crypto.CipherUtils;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PrefsStore {
    // Stores the value encrypted under the given key in the named preferences file.
    public static void save(Context context, String str, String str2, String str3) {
        synchronized (PrefsStore.class) {
            // A blank file name or key, or a null context, writes nothing; an encryption or write
            // failure is swallowed, so the caller never learns the value was not stored.
            if (StringUtils.isBlank(str) || StringUtils.isBlank(str2)) {
                return;
            }
            if (context == null) {
                return;
            }
            try {
                String encrypt = CipherUtils.encrypt(CipherUtils.getKey(), str3);
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put(str2, encrypt);
                SharedPrefsHelper.putAll(context, str, hashMap);
            } catch (Throwable unused) {
            }
        }
    }

    // Reads and decrypts a value written by save; null if absent or unreadable.
    public static String load(Context context, String str, String str2) {
        synchronized (PrefsStore.class) {
            if (context == null) {
                return null;
            }
            if (!StringUtils.isBlank(str) && !StringUtils.isBlank(str2)) {
                String str3 = null;
                try {
                    String string = SharedPrefsHelper.getString(context, str, str2, "");
                    if (!StringUtils.isBlank(string)) {
                        str3 = CipherUtils.decrypt(CipherUtils.getKey(), string);
                    }
                } catch (Throwable unused) {
                }
                return str3;
            }
            return null;
        }
    }
}
