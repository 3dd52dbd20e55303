/*
 * Creates the crash directory. When an app cache directory is configured, it goes there; otherwise
 * it goes under external storage in a folder named after the app's package. Any Exception,
 * including one from a GeneralConfig that was never set, is caught and ignored.
 */
package com.quanetia.xindao.imconnect.utils;

import android.os.Environment;

import com.quanetia.cookielib.LifecycleExtKt;
import com.quanetia.xindao.imconnect.IMKit;

import java.io.File;

public class FileUtil {

    public static void initPath() {
        try {
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File file = null;
            // For example, a cache dir of cacheDir yields cacheDir/crash/.
            if (IMKit.getConfigs().getGeneralConfig().getAppCacheDir() != null) {
                file = new File(IMKit.getConfigs().getGeneralConfig().getAppCacheDir() + "/crash/");
            } else {
                // Falls back to external storage plus the package name of LifecycleExtKt.getApp().
                file = new File(rootPath + "/" + LifecycleExtKt.getApp().getPackageName() + "/crash/");
            }

            // mkdirs also creates any missing parent folders.
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        }
    }
}
