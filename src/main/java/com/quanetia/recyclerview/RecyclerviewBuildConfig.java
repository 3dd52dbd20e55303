/*
 * Release-build constants for com.quanetia.recyclerview with debug off; this class defines no
 * version fields.
 */
package com.quanetia.recyclerview;

public final class RecyclerviewBuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.quanetia.recyclerview";
  public static final String buildType = "release";
}
