/*
 * Pull-style body source: read fills a caller-supplied byte array and returns an int, and
 * isCompleted reports whether reading has finished.
 */
package app.network;

public interface ChunkReader {
    boolean isCompleted();
    int read(byte[] buffer);
}
