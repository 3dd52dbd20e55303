/*
 * Release-build constants for com.quanetia.storage with debug off; this class defines no version
 * fields.
 */
package com.quanetia.storage;

public final class StorageBuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.quanetia.storage";
  public static final String buildType = "release";
}
