/*
 * Packs a Letter into length-prefixed bytes and unpacks it, optionally gzip-compressing and
 * encrypting the body. Each instance makes a random 24-character session key. With encryption on,
 * encode emits the envelope, the session key encrypted by RsaCipher under Keys.RSA_KEY, and the
 * body encrypted by DesCipher under the session key and iv. decode reads the envelope and only the
 * one field after it, decrypting that field with this instance's key and iv.
 */
package letter;

import config.Keys;
import crypto.DesCipher;
import crypto.Gzip;
import crypto.RsaCipher;
import pay.sdk.ErrorLogger;
import sdk.RandomUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Locale;

public final class LetterCodec {

    public String key;
    public boolean encrypted;

    public LetterCodec(boolean encrypted) {
        this.encrypted = encrypted;
        this.key = RandomUtils.randomString(24);
    }

    public static String formatLength(int length) {
        // Keeps every prefix exactly five digits, e.g. 42 becomes "00042"; a longer field throws,
        // which packFields catches, logs and turns into a null result.
        if (length > 99999) throw new IllegalArgumentException("field longer than five digits: " + length);
        return String.format(Locale.ROOT, "%05d", length);
    }

    public static int parseLength(String len_text) {
        // Leading zeros are accepted, so "00042" gives 42; non-digits throw NumberFormatException.
        return Integer.parseInt(len_text);
    }

    public static byte[] sign(String text, String key) {
        return RsaCipher.encrypt(text, key);
    }

    public static byte[] encrypt(String key, byte[] data, String iv) {
        return DesCipher.encrypt(key, data, iv);
    }

    public static byte[] decrypt(String key, byte[] data, String iv) {
        return DesCipher.decrypt(key, data, iv);
    }

    public EncryptedLetter encode(Letter letter, boolean compress, String iv) {
        if (letter != null) {
            // Lengths count bytes in the platform default charset, not characters; a null envelope
            // or body throws out of encode.
            byte[] env = letter.getEnvelope().getBytes();
            byte[] body = letter.getBody().getBytes();
            if (compress) {
                try {
                    body = Gzip.compress(body);
                } catch (Exception e) {
                    // If gzip fails, the raw body is sent and the flag is cleared, so decode will
                    // not try to decompress it.
                    compress = false;
                }
            }
            byte[] data;
            if (encrypted) {
                data = packFields(env, sign(key, Keys.RSA_KEY), encrypt(key, body, iv));
            } else {
                data = packFields(env, body);
            }
            return new EncryptedLetter(compress, data);
        }
        return null;
    }

    public Letter decode(EncryptedLetter letter, String iv) {
        String env = null, body = null;
        ByteArrayInputStream input = null;
        try {
            input = new ByteArrayInputStream(letter.getData());
            byte[] ll_env = new byte[5];
            input.read(ll_env);

            byte[] env_data = new byte[parseLength(new String(ll_env))];
            input.read(env_data);
            env = new String(env_data);

            byte[] ll_body = new byte[5];
            input.read(ll_body);

            int lb = parseLength(new String(ll_body));
            // A zero length leaves the body null, yet a Letter is still returned when the envelope
            // was read.
            if (lb > 0) {
                byte[] body_data = new byte[lb];
                input.read(body_data);
                // Decrypt before decompressing, the reverse of encode, which compresses before
                // encrypting.
                if (encrypted) {
                    body_data = decrypt(key, body_data, iv);
                }
                if (letter.isCompressed()) {
                    body_data = Gzip.decompress(body_data);
                }
                body = new String(body_data);
            }

        } catch (Exception e) {
            // Any parse, decrypt or decompress failure is logged, and fields read before it are
            // still returned.
            ErrorLogger.logThrowable(e);
        } finally {
            try {
                if (input != null) input.close();
            } catch (Exception e) {

            }
        }
        // Null only when neither field could be read.
        if (env != null || body != null)
            return new Letter(env, body);
        else
            return null;
    }

    // Each field is written as a five-digit length followed by its bytes.
    public static byte[] packFields(byte[]... fields) {
        // Example: the fields "ab" and an empty array pack as "00002ab00000".
        if (fields == null || fields.length == 0) return null;
        byte[] data = null;
        ByteArrayOutputStream output = null;
        DataOutputStream strem = null;
        try {
            output = new ByteArrayOutputStream();
            strem = new DataOutputStream(output);
            for (byte[] field : fields) {
                strem.write(formatLength(field.length).getBytes());
                strem.write(field);
            }
            strem.flush();
            data = output.toByteArray();
        } catch (Exception e) {
            ErrorLogger.logThrowable(e);
        } finally {
            try {
                if (output != null) output.close();
            } catch (Exception e) {

            }
            try {
                if (strem != null) strem.close();
            } catch (Exception e) {

            }
        }
        return data;
    }
}
