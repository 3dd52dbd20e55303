package org.kodein.di.android.x;

/**
 * Constants describing this module's build; the values are inlined where used.
 */
public final class a_2 {

    // Build type of this module.
    public static final String do__2 = "release";

    // Package name of this module.
    public static final String no = "org.kodein.di.android.x";

    // Whether this is a debug build.
    public static final boolean on = false;
}
