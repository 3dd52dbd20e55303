package com.quanetia.appstore

import android.graphics.drawable.Drawable

/**
 * description: 应用信息
 *
 * appName: 应用名
 * appIcon: 应用图标
 * packageName: 包名
 */
data class AppInfo(
    var appName: String? = null,
    var appIcon: Drawable? = null,
    var packageName: String? = null,
    var versionCode: Int = 0,
    var versionName: String? = null
)
