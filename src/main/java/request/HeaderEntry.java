/*
 * Immutable header name/value pair; the constructor rejects a null name with
 * IllegalArgumentException but accepts a null value.
 */
package request;

import app.network.Header;

public class HeaderEntry implements Header {
    public final String name;
    public final String value;

    public HeaderEntry(String name, String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }

        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }

}
