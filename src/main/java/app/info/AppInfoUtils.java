/*
 * Static helpers that forward each call to BaseAppInfoUtils under the same name. The three info
 * getters pass the loaded record through AppInfo.copyOf, so a null load stays null and any other
 * result comes back as an AppInfo.
 */
package app.info;

import android.content.Context;

import core.BaseAppInfoUtils;

/**
 * @description 获取版本信息
 */
public class AppInfoUtils extends BaseAppInfoUtils {

    public static String getAppName(Context context) {
        return BaseAppInfoUtils.getAppName(context);
    }

    public static boolean registerRigsterReceiver(Context context) throws Exception {
        return BaseAppInfoUtils.registerRigsterReceiver(context);
    }

    public static AppInfo getCurrentInfo(Context context) {
        return AppInfo.copyOf(BaseAppInfoUtils.loadCurrentInfo(context));
    }


    /**
     * Being static synchronized, this locks the AppInfoUtils class, so it never runs at the same
     * time as getUserAgent on another thread.
     */
    public static synchronized AppInfo getLatestInfo(Context context) {
        return AppInfo.copyOf(BaseAppInfoUtils.loadLatestInfo(context));
    }

    public static String getDeviceId(Context context) {
        return BaseAppInfoUtils.getDeviceId(context);
    }

    public static AppInfo getFirstInfo(Context context) {
        return AppInfo.copyOf(BaseAppInfoUtils.loadFirstInfo(context));
    }

    public static String getSignature(Context context) {
        return BaseAppInfoUtils.getSignature(context);
    }

    public static void clearCache(Context context) {
        BaseAppInfoUtils.clearCache(context);
    }

    public static String getProcessName(Context context) {
        return BaseAppInfoUtils.getProcessName(context);
    }

    public static synchronized String getUserAgent(Context context) {
        return BaseAppInfoUtils.getUserAgent(context);
    }

}
