/*
 * Measures and detects the on-screen navigation bar. getNavigationBarHeight subtracts the usable
 * display height from the full physical height, and reads the platform dimension resource instead
 * if that throws. hasNavigationBar reads the framework boolean config, then lets the
 * qemu.hw.mainkeys system property, read through reflection, override it.
 */
package com.quanetia.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import android.annotation.SuppressLint

object NavigationBarUtils {
    /**
     * 获取虚拟按键的高度
     */
    fun getNavigationBarHeight(context: Context): Int {
        val applicationContext = context.applicationContext
        var result = 0
        try {
            val windowManager = applicationContext.getSystemService(
                Context.WINDOW_SERVICE
            ) as WindowManager
            val display = windowManager.defaultDisplay
            val realDisplayMetrics = DisplayMetrics()
            display.getRealMetrics(realDisplayMetrics)
            val realHeight = realDisplayMetrics.heightPixels
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
            val displayHeight = displayMetrics.heightPixels
            // For example, a full height of 2340 and a usable height of 2208 give 132 pixels.
            result = realHeight - displayHeight
        } catch (e: Exception) {
            // If measuring throws, the platform's navigation_bar_height dimension is read instead.
            val resources = applicationContext.resources
            val identifier = resources.getIdentifier(
                "navigation_bar_height",
                "dimen", "android"
            )
            result = resources.getDimensionPixelSize(identifier)
        }
        return result
    }

    @SuppressLint("PrivateApi")
    fun hasNavigationBar(context: Context): Boolean {
        var hasNavigationBar = false
        val resources = context.resources
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        // A zero id means the framework has no such resource, so the default of false stands.
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id)
        }
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val m = systemPropertiesClass.getMethod("get", String::class.java)
            val navBarOverride = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String
            // A property value of 1 forces false and 0 forces true; any other value keeps the
            // resource result.
            if ("1" == navBarOverride) {
                hasNavigationBar = false
            } else if ("0" == navBarOverride) {
                hasNavigationBar = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hasNavigationBar
    }
}
