/*
 * Checked exception raised by Decoder implementations. Its four constructors forward the message
 * and cause to Exception.
 */
package codec;

public class DecoderException extends Exception {
    /**
     * A fixed serial version keeps serialized instances readable as this class evolves.
     */
    private static final long serialVersionUID = 1L;

    public DecoderException() {
    }

    public DecoderException(String message) {
        super(message);
    }

    public DecoderException(String message, Throwable cause) {
        super(message, cause);
    }

    public DecoderException(Throwable cause) {
        super(cause);
    }

}
