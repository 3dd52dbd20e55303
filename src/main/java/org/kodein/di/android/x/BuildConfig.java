package org.kodein.di.android.x;

/**
 * Constants describing this module's build; the values are inlined where used.
 */
public final class BuildConfig {

    // Build type of this module.
    public static final String BUILD_TYPE = "release";

    // Package name of this module.
    public static final String LIBRARY_PACKAGE_NAME = "org.kodein.di.android.x";

    // Whether this is a debug build.
    public static final boolean DEBUG = false;
}
