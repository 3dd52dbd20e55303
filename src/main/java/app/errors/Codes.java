/*
 * Holds the integers one through eight as constants, each value defined once; they are declared
 * out of numeric order, so refer to them by name.
 */
package app.errors;

public final class Codes {
    public static final int CODE_SIX = 6;
    public static final int CODE_SEVEN = 7;
    public static final int CODE_THREE = 3;
    public static final int CODE_EIGHT = 8;
    public static final int CODE_FOUR = 4;
    public static final int CODE_TWO = 2;
    public static final int CODE_ONE = 1;
    public static final int CODE_FIVE = 5;
}
