package com.quanetia.moodtalker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quanetia.moodtalker";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "moodtalker";
  public static final int VERSION_CODE = 94;
  public static final String VERSION_NAME = "2.0.5";
}
