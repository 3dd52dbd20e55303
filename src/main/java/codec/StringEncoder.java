/*
 * String-to-String encoding contract layered on the generic Encoder.
 */
package codec;

public interface StringEncoder extends Encoder {

    String encodeString(String str) throws EncoderException;

}
