package crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class Gzip {

    public static byte[] decompress(byte[] src) throws IOException {
        ByteArrayOutputStream os2 = null;
        GZIPInputStream gunzip2 = null;
        ByteArrayInputStream is2 = null;
        try {
            is2 = new ByteArrayInputStream(src);
            gunzip2 = new GZIPInputStream(is2);
            byte[] buffer2 = new byte[4096];
            os2 = new ByteArrayOutputStream();
            while (true) {
                int bytesRead = gunzip2.read(buffer2, 0, 4096);
                if (bytesRead == -1) {
                    break;
                }
                os2.write(buffer2, 0, bytesRead);
            }
            os2.flush();
            return os2.toByteArray();
        } finally {
            // Streams that were never opened fail to close; those errors are ignored as well
            try {
                os2.close();
            } catch (Exception e) {
            }
            try {
                gunzip2.close();
            } catch (Exception e2) {
            }
            try {
                is2.close();
            } catch (Exception e3) {
            }
        }
    }

    public static byte[] compress(byte[] src) throws IOException {
        ByteArrayInputStream is2 = null;
        ByteArrayOutputStream os2 = null;
        GZIPOutputStream gzip2 = null;
        try {
            is2 = new ByteArrayInputStream(src);
            os2 = new ByteArrayOutputStream();
            gzip2 = new GZIPOutputStream(os2);
            byte[] buffer2 = new byte[4096];
            while (true) {
                int count = is2.read(buffer2);
                if (count != -1) {
                    gzip2.write(buffer2, 0, count);
                } else {
                    gzip2.flush();
                    gzip2.finish();
                    return os2.toByteArray();
                }
            }
        } finally {
            if (is2 != null) {
                try {
                    is2.close();
                } catch (Exception e6) {
                }
            }
            if (os2 != null) {
                try {
                    os2.close();
                } catch (Exception e7) {
                }
            }
            if (gzip2 != null) {
                try {
                    gzip2.close();
                } catch (Exception e8) {
                }
            }
        }
    }
}
