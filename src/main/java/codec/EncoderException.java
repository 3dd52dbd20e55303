/*
 * Checked exception raised by Encoder implementations. Its four constructors forward the message
 * and cause to Exception.
 */
package codec;

public class EncoderException extends Exception {
    /**
     * A fixed serial version keeps serialized instances readable as this class evolves.
     */
    private static final long serialVersionUID = 1L;

    public EncoderException() {
    }

    public EncoderException(String message) {
        super(message);
    }

    public EncoderException(String message, Throwable cause) {
        super(message, cause);
    }

    public EncoderException(Throwable cause) {
        super(cause);
    }

}
