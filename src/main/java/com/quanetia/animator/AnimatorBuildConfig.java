package com.quanetia.animator;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class AnimatorBuildConfig {
  /**
   * Generated constants for a release build, so DEBUG is false.
   */
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.quanetia.animator";
  public static final String BUILD_TYPE = "release";
}
