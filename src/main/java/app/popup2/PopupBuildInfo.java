/*
 * Fixed build values for this library: package name, release build type, debug off, version name
 * and code, plus a deprecated duplicate name.
 */
package app.popup2;

final public class PopupBuildInfo {

    public static final String empty = "";

    public static final String buildType = "release";

    public static final boolean debug = false;

    public static final String packageName = "razerdp.library";

    public static final String versionName = "2.2.9";

    public static final int versionCode = 150;

    @Deprecated
    public static final String legacyLibraryName = "razerdp.library";
}
