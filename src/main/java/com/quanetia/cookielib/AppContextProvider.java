/*
 * Static helpers that read app and device facts from the Application held by AppConfig.INSTANCE:
 * memory class, low-RAM flag and app label. They also return this library's version constants from
 * CookieLibBuildConfig.
 */
package com.quanetia.cookielib;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public class AppContextProvider {
    /**
     * 静态 Application 对象
     */
    @NonNull
    public static Application getApplication() {
        return AppConfig.INSTANCE.getApp();
    }

    /**
     * 获取应用内存等级
     */
    public static int getMemoryClass() {
        ActivityManager am = ((ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE));
        // Returns 0 when no ActivityManager is available.
        return am != null ? am.getMemoryClass() : 0;
    }

    /**
     * The context argument is ignored; both Compat methods forward to the context-free versions.
     */
    @Deprecated
    public static String getAppLabelCompat(Context context) {
        return getAppLabel();
    }

    @Deprecated
    public static String getLibraryVersionCompat(Context context) {
        return getLibraryVersion();
    }

    public static boolean isLowRamDevice() {
        ActivityManager am = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    /**
     * 获取包名对应版本
     */
    public static String getLibraryVersion() {
        return CookieLibBuildConfig.VERSION_NAME;
    }

    /**
     * 获取主要的版本号
     */
    public static long getLibraryVersionCode() {
        return CookieLibBuildConfig.VERSION_CODE;
    }

    /**
     * 获取应用名称
     */
    public static String getAppLabel() {
        try {
            PackageManager pm = getApplication().getPackageManager();
            String packageName = getApplication().getPackageName();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // The label is resolved from its resource id. An app whose label is not a string
            // resource (labelRes 0) throws on the lookup below; like a missing package, that is
            // caught and yields null.
            int stringId = pi.applicationInfo.labelRes;
            return getApplication().getResources().getString(stringId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
