/*
 * Checked exception extending IOException, so code that catches IOException also catches it; each
 * constructor passes message, cause or both to the superclass.
 */
package app.errors;

import java.io.IOException;

public final class TransportException extends IOException {
    public static final long SERIAL_VERSION_ID = 1L;

    public TransportException(String msg) {
        super(msg);
    }

    public TransportException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public TransportException(Throwable cause) {
        super(cause);
    }
}
