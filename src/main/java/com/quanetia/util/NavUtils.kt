/*
 * Answers two questions about the navigation bar. checkDeviceHasNavigationBar starts from the
 * framework's config_showNavigationBar boolean, then lets the qemu.hw.mainkeys system property
 * override it; the property is read by reflection on SystemProperties. getNavigationBarHeight
 * subtracts the app-usable display height from the real display height, and falls back to the
 * framework's navigation_bar_height dimension if that throws.
 */
package com.quanetia.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

object NavUtils {
    @SuppressLint("PrivateApi")
    fun checkDeviceHasNavigationBar(context: Context): Boolean {
        val rs = context.resources
        val id =
            rs.getIdentifier("config_showNavigationBar", "bool", "android")
        // An id of 0 means the resource was not found, so the starting answer is false.
        var hasNavigationBar = (id > 0 && rs.getBoolean(id))
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val m = systemPropertiesClass.getMethod("get", String::class.java)
            val navBarOverride = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String

            // A value of "1" forces no bar and "0" forces one. Any other value keeps the resource
            // answer, and a reflection failure is only printed.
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

    fun getNavigationBarHeight(context: Context): Int {
        val ctx = context.applicationContext
        return try {
            val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display: Display = windowManager.defaultDisplay
            val realDisplayMetrics = DisplayMetrics()
            display.getRealMetrics(realDisplayMetrics)
            val realHeight: Int = realDisplayMetrics.heightPixels
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
            val displayHeight: Int = displayMetrics.heightPixels
            // Example: a real height of 2400 and a usable height of 2274 give 126.
            realHeight - displayHeight
        } catch (e: Exception) {
            val resources = ctx.resources
            val resourceId = resources.getIdentifier(
                "navigation_bar_height",
                "dimen", "android"
            )
            resources.getDimensionPixelSize(resourceId)
        }
    }
}
