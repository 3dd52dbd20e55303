/*
 * Stand-in for the decoder of the strings that the code hides (app.util.StringUtils). By the owner's rules
 * hidden strings are not decoded here: decode refuses, and its caller takes its own failure path.
 */
package n1;

public final class LookupStrings {
    private LookupStrings() {
    }

    public static byte[] decode(String hidden) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
