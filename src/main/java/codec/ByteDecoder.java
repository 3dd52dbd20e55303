/*
 * Typed byte-array counterpart to Decoder's Object-based decode, which fails with
 * DecoderException.
 */
package codec;

public interface ByteDecoder extends Decoder {

    byte[] decode(byte[] bytes) throws DecoderException;

}
