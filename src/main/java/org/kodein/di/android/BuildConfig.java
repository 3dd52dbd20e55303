package org.kodein.di.android;

/**
 * Constants describing this module's build; all fields are compile-time constants.
 */
public final class BuildConfig {

    // Build type of this module.
    public static final String BUILD_TYPE = "release";

    // Package name of this module.
    public static final String LIBRARY_PACKAGE_NAME = "org.kodein.di.android";

    // Whether this is a debug build.
    public static final boolean DEBUG = false;
}
