/*
 * Supplies the status bar and navigation bar heights in pixels as Store values. Each height is
 * read from the platform's resources, first through reflection on the internal dimen class and
 * then by public identifier lookup. The status height prefers a value saved in app storage when it
 * is above minHeight. resetStatusHeight clamps, saves and republishes a new value. The lazy
 * heights are declared above the Stores that read them during construction.
 */
package com.quanetia.xindao.feature.base.viewmodel

import com.quanetia.cookielib.getApp
import com.quanetia.cookielib.livedata.Store
import com.quanetia.storage.appValue
import com.quanetia.storage.saveAppValue

class StatusListenerVM: BaseViewModel() {

    // 最小高度
    private val minHeight = 1

    // 上一次的高度
    private var lastHeight = 0

    // 状态栏高度
    private val phoneStatHeight by lazy { getStatusBarHeight() }

    // 记录下的状态栏高度
    val statusHeight = Store(getStatusDefault().takeIf { it > minHeight } ?: phoneStatHeight)

    // 导航高度
    private val phoneNavHeight by lazy { getNavigationBarHeight() }

    // 导航高度
    val navBarHeight = Store(phoneNavHeight)

    /**
     * Tries three sources in turn and moves on only while the result is still at most minHeight;
     * it returns 0 if none gives more.
     */
    private fun getNavigationBarHeight(): Int {
        var navigationBarHeight = 0
        try {
            val c = Class.forName("com.android.internal.R\$dimen")
            val obj = c.newInstance()
            val field = c.getField("navigation_bar_height")
            // The field holds a resource id, read here through its string form.
            val x = Integer.parseInt(field[obj].toString())
            navigationBarHeight = getApp().resources.getDimensionPixelSize(x)
        } catch (e1: Exception) {
            // pass
        }
        if (navigationBarHeight <= minHeight) {
            val resourceId = getApp().resources.getIdentifier(
                "navigation_bar_height",
                "dimen", "android"
            )
            if (resourceId > 0) {
                navigationBarHeight = getApp().resources.getDimensionPixelSize(resourceId)
            }
        }
        if (navigationBarHeight <= minHeight) {
            val resources = getApp().resources
            val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
            if (id > 0 && resources.getBoolean(id)) { // Check for device has NavBar option
                val resourceId =
                    resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    navigationBarHeight = resources.getDimensionPixelSize(resourceId)
                }
            }
        }
        return navigationBarHeight
    }

    private fun getStatusBarHeight(): Int {
        var statusBarHeight1 = 0
        try {
            val c = Class.forName("com.android.internal.R\$dimen")
            val obj = c.newInstance()
            val field = c.getField("status_bar_height")
            val x = Integer.parseInt(field[obj].toString())
            statusBarHeight1 = getApp().resources.getDimensionPixelSize(x)
        } catch (e1: Exception) {
            // pass
        }
        if (statusBarHeight1 <= minHeight) {
            val resourceId = getApp().resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight1 = getApp().resources.getDimensionPixelSize(resourceId)
            }
        }
        // Also records the device height as lastHeight.
        return statusBarHeight1.also { lastHeight = it }
    }

    private fun getStatusDefault(): Int = appValue(KEY_STATUS, 0)

    fun resetStatusHeight(height: Int) {
        // Clamps to minHeight..phoneStatHeight; with a device height of 72, 100 becomes 72 and 0
        // becomes 1. If the device height is 0, the result is always 1.
        val newHeight = height.coerceAtMost(phoneStatHeight).coerceAtLeast(minHeight)
        // Writes to storage only when the value changed, but still posts it, so observers get it
        // either way.
        if (getStatusDefault() != newHeight) {
            saveAppValue(KEY_STATUS, newHeight)
        }
        statusHeight.postValue(newHeight)
        lastHeight = newHeight
    }

    fun onMultiWindowMode(inMultiWindowMode: Boolean) {
        // do nothing
    }

    companion object {

        // key 为 screenConf@{value}
        private const val KEY_STATUS = "screenConf@statusHeight"
    }
}
