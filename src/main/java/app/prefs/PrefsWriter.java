/*
 * Encrypts a value with CipherUtils and stores it under a key in a named SharedPreferences file,
 * with the same steps as PrefsStore.save.
 */
package app.prefs;

import android.content.Context;

import crypto.CipherUtils;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public final class PrefsWriter {
    // Stores the value encrypted under the given key in the named preferences file.
    public static synchronized void save(Context context, String str, String str2, String str3) {
        // The lock is PrefsWriter.class, separate from PrefsStore's lock; blank names or keys and
        // a null context write nothing.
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
