package com.quanetia.moodtalker.chat;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String buildType = "release";
  public static final String applicationId = "com.quanetia.moodtalker.chat";
  public static final int versionCode = 27;
  public static final String versionName = "1.4.1";
}
