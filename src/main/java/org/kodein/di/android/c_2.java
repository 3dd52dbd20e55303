package org.kodein.di.android;

/**
 * Constants describing this module's build; all fields are compile-time constants.
 */
public final class c_2 {

    // Build type of this module.
    public static final String do__2 = "release";

    // Package name of this module.
    public static final String no = "org.kodein.di.android";

    // Whether this is a debug build.
    public static final boolean on = false;
}
