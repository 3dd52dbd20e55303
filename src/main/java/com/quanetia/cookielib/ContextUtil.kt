package com.quanetia.cookielib

/**
 * The installed app's package facts.
 */
object ContextUtil {

    /**
     * The app's version name, or "" when the package manager doesn't know it.
     */
    @JvmStatic
    fun getVersionName(): String = try {
        getApp().packageManager.getPackageInfo(getApp().packageName, 0).versionName.orEmpty()
    } catch (e: Exception) {
        ""
    }
}
