/*
 * Mutable name/value holder with public fields and matching getters and setters.
 */
package pay.sdk;

public class NamePair {
    public String name;
    public String value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
