/*
 * Triple DES encryption and decryption in CBC mode with PKCS5 padding, keyed by the bytes of a
 * string and using an IV that IvGenerator builds from a seed string. The byte-array methods wrap
 * any failure in a RuntimeException, while the Base64 wrappers catch every exception, including
 * those, and return null instead. Decryption rebuilds the IV from the seed the same way encryption
 * does.
 */
package crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
    public static String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    public static String encryptBase64(String key, String plain, String iv) {
        String encryptedBase64 = null;
        try {
            // Converts with the platform default charset, so a null plain text or any cipher
            // failure ends as a null result.
            byte[] encrypted = encrypt(key, plain.getBytes(), iv);
            encryptedBase64 = Base64.encode(encrypted);
        } catch (Exception ignored) {
        }
        return encryptedBase64;
    }

    public static byte[] encrypt(String key, byte[] plain, String iv) {
        byte[] encrypted = null;
        try {
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The DESede block size is 8, so the generator returns an 8-byte IV.
            byte[] ivBytes = IvGenerator.generateIv(cipher, iv);
            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.ENCRYPT_MODE, spec, ivSpec);
            encrypted = cipher.doFinal(plain);
        } catch (Exception e) {
            throw new RuntimeException("Encryption failed", e);
        }
        return encrypted;
    }

    public static byte[] decrypt(String key, byte[] encrypted, String iv) {
        byte[] plain = null;
        try {
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            IvParameterSpec ivSpec = new IvParameterSpec(IvGenerator.generateIv(cipher, iv));
            cipher.init(Cipher.DECRYPT_MODE, spec, ivSpec);
            plain = cipher.doFinal(encrypted);
        } catch (Exception e) {
            throw new RuntimeException("Decryption failed", e);
        }
        return plain;
    }

    public static String decryptBase64(String key, String encryptedBase64, String iv) {
        String decryptedStr = null;
        try {
            byte[] encrypted = Base64.decode(encryptedBase64);
            byte[] decryptedBytes = decrypt(key, encrypted, iv);
            // Decodes the plaintext bytes with the platform default charset, matching the
            // conversion in encryptBase64.
            decryptedStr = new String(decryptedBytes);
        } catch (Exception ignored) {
        }
        return decryptedStr;
    }

}
