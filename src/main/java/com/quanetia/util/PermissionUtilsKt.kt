/*
 * Drives the notification permission flow for a ViewElement and the settings screens it falls back
 * to. checkNotificationPermission returns true only when notifications are already usable. In
 * every other case it either opens a settings screen or launches a POST_NOTIFICATIONS request, and
 * returns false. A boolean in the "permission_request_state" preferences records that a request
 * was made, which lets a missing rationale be told apart from a never-asked state. Settings
 * navigation falls back from the app notification screen to the app details screen, then to
 * general settings.
 */
@file:JvmName("PermissionUtilsKt")

package com.quanetia.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import com.quanetia.cookielib.arch.view.ViewElement
import logging.AppLogger

/**
 * 检查并申请通知权限
 */
fun ViewElement.checkNotificationPermission(): Boolean {
    // 1. 检查系统是否已开启通知
    if (rootActivity.isNotificationOpen()) {
        return true
    }
    // 2. 版本判断：Android 13 以前直接跳设置
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        // Before Android 13 there is no runtime notification permission to request, so the only
        // remedy is the settings screen.
        rootActivity.toNotifySetting()
        return false
    }
    // 3. 已授权
    if (ContextCompat.checkSelfPermission(
            rootActivity,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        return true
    }
    // 4. 用户勾选“不再询问”
    val shouldShowRationale = if(this is Fragment)
        // The value is the negated rationale answer, so true means no rationale would be shown:
        // either the user was never asked or the user denied permanently.
        !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
    else !ActivityCompat.shouldShowRequestPermissionRationale(
        rootActivity,
        Manifest.permission.POST_NOTIFICATIONS
    )
    // The stored flag separates those two cases. On the first call the flag is unset, so the
    // request goes ahead; on a later call with the flag set and no rationale, the user is sent to
    // settings.
    if (shouldShowRationale && hasRequestedNotificationPermission(rootActivity)) {
        AppLogger.tag("").d("用户已选择不再询问通知权限，跳转到设置页面")
        rootActivity.toNotifySetting()
        return false
    }
    // 5. 动态申请通知权限
    if(this is Fragment){
        // A detached Fragment returns false without setting the flag, so the next call still tries
        // a request.
        if (!isAdded) {
            AppLogger.tag("").d("Fragment not attached to Activity")
            return false
        }
        AppLogger.tag("").d("Fragment申请通知权限")
        // The flag is written before the request, so it stays set even if the dialog is dismissed.
        markNotificationPermissionRequested(rootActivity)
        requestPermissions(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            PermissionUtils.NOTIFY_REQUEST_CODE
        )
        // 不论 Fragment 还是 Activity，都尝试申请权限
    }else{
        AppLogger.tag("").d("Activity申请通知权限")
        markNotificationPermissionRequested(rootActivity)
        ActivityCompat.requestPermissions(
            rootActivity,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            PermissionUtils.NOTIFY_REQUEST_CODE
        )
    }
    // The grant, if any, arrives later in the NOTIFY_REQUEST_CODE result callback.
    return false
}

// 用于存储权限请求状态的SharedPreferences文件名
private const val PERMISSION_STATE_PREFS = "permission_request_state"

// 权限请求状态的键名
private const val KEY_NOTIFICATION_PERMISSION_REQUESTED = "notification_permission_requested"

/**
 * 用于判断通知权限是否开启
 */
fun Context.isNotificationOpen(): Boolean {
    return NotificationManagerCompat.from(this).areNotificationsEnabled()
}

private fun Activity.toApplicationInfo() {
    try {
        //以下为获取该应用详细信息界面
        val localIntent = Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(localIntent)
    } catch (e: Exception) {
        AppLogger.tag("").d("找不到APP设置的Activity")
        //设置界面
        toSystemConfig(this)
    }
}

/**
 * 跳转到系统通知设置界面
 */
fun Activity.toNotifySetting() {
    try {
        val intent = Intent().apply {
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            // From Android O the package goes in EXTRA_APP_PACKAGE; older releases use the
            // app_package and app_uid extras instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                putExtra(Settings.EXTRA_APP_PACKAGE, this@toNotifySetting.packageName)
                putExtra("android.intent.extra.CHANNEL_ID", this@toNotifySetting.applicationInfo.uid)
            } else {
                putExtra("app_package", this@toNotifySetting.packageName)
                putExtra("app_uid", this@toNotifySetting.applicationInfo.uid)
            }
        }
        startActivity(intent)
    } catch (e: Exception) {
        //以下为获取该应用详细信息界面
        AppLogger.tag("").d("找不到通知权限设置的Activity")
        toApplicationInfo()
    }
}

private fun toSystemConfig(activity: Activity) {
    try {
        val localIntent = Intent(Settings.ACTION_SETTINGS)
        activity.startActivity(localIntent)
    } catch (e: Exception) {
        AppLogger.tag("").d("找不到通知权限设置的Activity")
    }
}

private fun markNotificationPermissionRequested(activity: Activity) {
    val sharedPref = activity.getSharedPreferences(
        PERMISSION_STATE_PREFS,
        Context.MODE_PRIVATE
    )
    // The edit block applies its change asynchronously, without a blocking commit.
    sharedPref.edit {
        putBoolean(KEY_NOTIFICATION_PERMISSION_REQUESTED, true)
    }
}

private fun hasRequestedNotificationPermission(activity: Activity): Boolean {
    val sharedPref = activity.getSharedPreferences(
        PERMISSION_STATE_PREFS,
        Context.MODE_PRIVATE
    )
    return sharedPref.getBoolean(KEY_NOTIFICATION_PERMISSION_REQUESTED, false)
}
