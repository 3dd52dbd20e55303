/*
 * Generic encoding contract that takes and returns Object. Implementations report failures as
 * EncoderException.
 */
package codec;

public interface Encoder {

    Object encode(Object obj) throws EncoderException;

}
