/*
 * Builds an IV one cipher block long. It fills a buffer with random bytes, then overwrites it with
 * bytes computed from a seed string, and uses a random number as the seed when none is given.
 */
package crypto;

import android.text.TextUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;

public class IvGenerator {

    public static byte[] generateIv(Cipher c, String seed) {
        byte[] iv;
        SecureRandom r = new SecureRandom();
        byte[] seedBytes;
        int blocksize = c.getBlockSize();

        if (TextUtils.isEmpty(seed)) {
            seed = String.valueOf(r.nextDouble());
        }

        seedBytes = new byte[blocksize * 2];
        iv = new byte[blocksize];
        r.nextBytes(iv);

        for (int i = 1; i < seedBytes.length; i++) {
            // Takes the seed's characters cyclically, each masked to 7 bits; index 0 is skipped
            // and keeps its initial value.
            seedBytes[i] = (byte) (seed.codePointAt(i % seed.length()) & 0x7f);
            if (i >= blocksize) {
                seedBytes[i] = (byte) (seedBytes[0] & seedBytes[i]);
            }
        }
        // The random bytes are overwritten by the second half of the seed bytes
        System.arraycopy(seedBytes, blocksize, iv, 0, blocksize);

        return iv;
    }
}
