/*
 * Compresses and decompresses whole byte arrays in the gzip format in memory, copying through a
 * 4096-byte buffer. Each method opens its streams inside try and closes every one in finally,
 * ignoring close errors, while IOExceptions from reading or writing still reach the caller.
 */
package crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class Gzip {

    public static byte[] decompress(byte[] src) throws IOException {
        ByteArrayOutputStream os = null;
        GZIPInputStream gunzip = null;
        ByteArrayInputStream is = null;
        try {
            is = new ByteArrayInputStream(src);
            // The constructor reads the gzip header at once, so empty or non-gzip input throws
            // IOException here, before os is created.
            gunzip = new GZIPInputStream(is);
            byte[] buffer = new byte[4096];
            os = new ByteArrayOutputStream();
            while (true) {
                // read returns -1 only at the end of the compressed stream, and each positive
                // count is appended to the output as is.
                int bytesRead = gunzip.read(buffer, 0, 4096);
                if (bytesRead == -1) {
                    break;
                }
                os.write(buffer, 0, bytesRead);
            }
            os.flush();
            return os.toByteArray();
        } finally {
            // Streams that were never opened fail to close; those errors are ignored as well
            try {
                os.close();
            } catch (Exception e) {
            }
            try {
                gunzip.close();
            } catch (Exception e) {
            }
            try {
                is.close();
            } catch (Exception e) {
            }
        }
    }

    public static byte[] compress(byte[] src) throws IOException {
        ByteArrayInputStream is = null;
        ByteArrayOutputStream os = null;
        GZIPOutputStream gzip = null;
        try {
            is = new ByteArrayInputStream(src);
            os = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(os);
            byte[] buffer = new byte[4096];
            while (true) {
                int count = is.read(buffer);
                if (count != -1) {
                    gzip.write(buffer, 0, count);
                } else {
                    // finish writes the remaining deflated data and the gzip trailer into os;
                    // without it toByteArray would return a truncated stream.
                    gzip.flush();
                    gzip.finish();
                    return os.toByteArray();
                }
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                }
            }
            // Closing gzip after finish adds no more data, and the result was already copied out
            // by toByteArray before this block ran.
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
