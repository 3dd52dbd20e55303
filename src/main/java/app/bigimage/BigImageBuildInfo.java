/*
 * Fixed build values for this module: package name, release build type, debug off.
 */
package app.bigimage;

final public class BigImageBuildInfo {

    public static final String packageName = "com.example.app.bigimage";

    public static final String buildType = "release";

    public static final boolean debug = false;
}
