/*
 * Generic decoding contract that takes and returns Object. Implementations report failures as
 * DecoderException.
 */
package codec;

public interface Decoder {

    Object decode(Object obj) throws DecoderException;

}
