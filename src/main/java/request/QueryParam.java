/*
 * Mutable key/value pair exposed through Param; neither field is checked for null, and both can be
 * reassigned after construction.
 */
package request;

import app.network.Param;

public class QueryParam implements Param {
    public String key;
    public String value;

    public QueryParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
