/*
 * Build-time constants for the cookielib library; getLibraryVersion and getLibraryVersionCode
 * return VERSION_NAME and VERSION_CODE.
 */
package com.quanetia.cookielib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class CookieLibBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.quanetia.cookielib";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.4.1";
  public static final int VERSION_CODE = 27;
}
