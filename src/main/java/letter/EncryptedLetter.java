/*
 * Holds packed letter bytes plus a flag telling the decoder whether the body was gzip-compressed.
 */
package letter;

public final class EncryptedLetter {

    public final boolean compressed;
    public final byte[] data;

    public EncryptedLetter(boolean compressed, byte[] data) {
        this.compressed = compressed;
        this.data = data;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public byte[] getData() {
        return data;
    }
}
