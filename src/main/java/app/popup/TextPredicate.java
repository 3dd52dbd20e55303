/*
 * Declares a single test that decides whether a given text matches.
 */
package app.popup;

public interface TextPredicate {
    boolean matches(CharSequence text);
}
