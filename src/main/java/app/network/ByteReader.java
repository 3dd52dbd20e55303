/*
 * Declares a byte source: an end check and a buffer-filling read.
 */
package app.network;

public interface ByteReader {
    boolean isEnd();

    int read(byte[] buffer);
}
