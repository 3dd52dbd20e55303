/*
 * Copies bytes or characters from one stream to another through a buffer and counts how many were
 * moved. It adds int-returning variants and close helpers that ignore failures. No copy method
 * closes or flushes either side; the caller owns both streams and closes them, for example with
 * closeQuietly.
 */
package com.quanetia.cookielib;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * 流操作相关的操作集合类
 *
 */
public class StreamUtils {

    public static final int EOF = -1;

    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;

    private static final int SMALL_BUFFER_SIZE = 2048;

    public static long copy(InputStream input, OutputStream output) throws IOException {
        return copy(input, output, DEFAULT_BUFFER_SIZE);
    }

    public static int copyCountInt(InputStream input, OutputStream output) throws IOException {

        long count = copy(input, output);
        // Past Integer.MAX_VALUE the data has still been copied in full; only the returned count
        // becomes -1.
        if (count > Integer.MAX_VALUE) {
            return EOF;
        }

        return (int) count;
    }

    /**
     * buf_size must be positive: with a zero-length buffer read returns 0 rather than EOF, so the
     * loop never ends.
     */
    public static long copy(InputStream input, OutputStream output, int buf_size)
            throws IOException {

        return copy(input, output, new byte[buf_size]);
    }

    public static long copy(InputStream input, OutputStream output, byte[] buffer)
            throws IOException {

        long count = 0;
        int n;
        // Only -1 ends the loop, and a short read just writes fewer bytes: 10,000 bytes with the
        // default 4096 buffer go out as 4096, 4096 and 1808.
        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }

        return count;
    }

    public static long copy(Reader input, Writer output) throws IOException {

        return copy(input, output, new char[DEFAULT_BUFFER_SIZE]);
    }

    public static int copyCountInt(Reader input, Writer output) throws IOException {

        long count = copy(input, output);
        if (count > Integer.MAX_VALUE) {
            return EOF;
        }

        return (int) count;
    }

    public static long copy(Reader input, Writer output, char[] buffer) throws IOException {

        long count = 0;
        int n;
        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }

        return count;
    }

    /**
     * A null stream does nothing, and any exception from close, runtime ones included, is
     * swallowed.
     */
    public static void closeQuietly(OutputStream output) {
        try {
            if (output != null) {
                output.close();
            }
        } catch (Exception ignore) {
        }
    }

    public static void closeQuietly(InputStream input) {
        try {
            if (input != null) {
                input.close();
            }
        } catch (Exception error) {
        }
    }

    public static void closeQuietly(BufferedReader reader) {
        try {
            if (reader != null) {
                reader.close();
            }
        } catch (Exception error) {
        }
    }
}
