/*
 * Wraps a single string so it can be passed where a Serializable is required.
 */
package pay.sdk;

import java.io.Serializable;

public class SerializableText implements Serializable {
    public String text;

    public SerializableText(String s) {
        this.text = s;
    }
}
