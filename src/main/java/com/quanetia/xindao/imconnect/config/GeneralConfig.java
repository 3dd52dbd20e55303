/*
 * Holds the app cache directory, set through a chaining setter, and reports a fixed log level of
 * 3.
 */
package com.quanetia.xindao.imconnect.config;

public class GeneralConfig {

    private String appCacheDir;

    public String getAppCacheDir() {
        return appCacheDir;
    }

    public int getLogLevel() {
        return 3;
    }

    public GeneralConfig setAppCacheDir(String appCacheDir) {
        this.appCacheDir = appCacheDir;
        return this;
    }
}
