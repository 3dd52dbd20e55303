/*
 * Holds two global, mutable switches for logging and tracing, both false by default.
 */
package app.flags;

public class Flags {

    public static boolean logEnabled;

    public static boolean traceEnabled;

}
