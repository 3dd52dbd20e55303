package app.config;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.liulishuo.okdownload.breakpoint.sqlite";
  /**
   * @deprecated use {@link #LIBRARY_PACKAGE_NAME}
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.liulishuo.okdownload.breakpoint.sqlite";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
