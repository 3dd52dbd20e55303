/*
 * String-to-String decoding contract layered on the generic Decoder.
 */
package codec;

public interface StringDecoder extends Decoder {

    String decodeString(String str) throws DecoderException;

}
