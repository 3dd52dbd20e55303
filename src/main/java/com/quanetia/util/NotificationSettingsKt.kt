/*
 * Checks whether the app may post notifications and, if not, opens the most specific settings
 * screen it can reach. openNotificationSettings tries the app notification page, then the app
 * details page, then general settings. Each later step runs only when the previous startActivity
 * throws.
 */
package com.quanetia.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.quanetia.cookielib.logc

/**
 * 检查通知权限是否开启
 */
fun Context.isNotificationEnabled(): Boolean {
    return NotificationManagerCompat.from(this).areNotificationsEnabled();
}

/**
 * 引导用户开启通知权限
 */
fun Activity.openNotificationSettings(): Boolean {
    if (!isNotificationEnabled()) {
        try {
            val intent = Intent()
            //直接跳转到应用通知设置的代码：
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS //8.0及以上
            // From Android O the package goes in the platform extra; older builds get the
            // app_package and app_uid extras instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                intent.putExtra("android.intent.extra.CHANNEL_ID", applicationInfo.uid)
            } else {
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }
            startActivity(intent)

        } catch (e: Exception) {
            "找不到通知权限设置的Activity".logc()
            openAppDetailsSettings()
        }

        // Returns false whenever a settings screen was attempted, so true means notifications were
        // already on and nothing was opened.
        return false
    }

    return true
}

private fun Activity.openAppDetailsSettings() {
    try {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    } catch (e: Exception) {
        "找不到APP设置的Activity".logc()
        openGeneralSettings()
    }
}

private fun Activity.openGeneralSettings() {
    try {
        val intent = Intent(Settings.ACTION_SETTINGS)
        startActivity(intent)
    } catch (e: Exception) {
        "找不到通知权限设置的Activity".logc()
    }
}
