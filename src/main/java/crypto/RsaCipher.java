/*
 * Encrypts a string with an RSA public key given as Base64 text, and parsePublicKey turns the
 * X.509-encoded key into a key object. encrypt splits the UTF-8 bytes into cipher-sized chunks,
 * encrypts each chunk separately with PKCS1 padding and concatenates the results; any failure is
 * logged and yields null.
 */
package crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import logging.ErrorLogger;

public class RsaCipher {

    public static final String ALGORITHM = "RSA";

    public static PublicKey parsePublicKey(String algorithm, String keyStr) throws NoSuchAlgorithmException, Exception {
        // Expects Base64 of an X.509 SubjectPublicKeyInfo structure; decoding or key generation
        // errors propagate to the caller.
        byte[] content = Base64.decode(keyStr);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(content);
        PublicKey result = KeyFactory.getInstance(algorithm).generatePublic(keySpec);
        return result;
    }

    public static byte[] encrypt(String plainText, String publicKeyStr) {
        byte[] encryptedBlock = null;
        byte[] results = null;
        Cipher cipher;
        ByteArrayOutputStream outputStream = null;
        try {
            PublicKey publicKey = parsePublicKey(ALGORITHM, publicKeyStr);
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Each doFinal call below finishes one chunk and leaves the cipher ready for the next,
            // so init is needed only once.
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] data = plainText.getBytes("UTF-8");
            int inputLen = data.length;
            int blockSize = cipher.getBlockSize();
            outputStream = new ByteArrayOutputStream();
            int offSet = 0;
            int i = 0;
            // Split large data into blocks of the same size as the cipher, and encrypt the blocks in turn
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > blockSize) {
                    // Split the data and encrypt
                    encryptedBlock = cipher.doFinal(data, offSet, blockSize);
                } else {
                    // the last block of data
                    encryptedBlock = cipher.doFinal(data, offSet, inputLen - offSet);
                }
                outputStream.write(encryptedBlock);
                i++;
                // Offsets advance by whole blocks: with 250 bytes and a block size of 100, the
                // chunks are 100, 100 and 50 bytes at offsets 0, 100 and 200, and offset 300 ends
                // the loop.
                offSet = i * blockSize;
            }
            results = outputStream.toByteArray();
        } catch (Exception e) {
            ErrorLogger.logError(e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    ErrorLogger.logError(e);
                }
            }
        }
        return results;
    }


}
