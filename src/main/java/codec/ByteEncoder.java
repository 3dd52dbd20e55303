/*
 * Typed byte-array counterpart to Encoder's Object-based encode, which fails with
 * EncoderException.
 */
package codec;

public interface ByteEncoder extends Encoder {

    byte[] encode(byte[] bytes) throws EncoderException;

}
