/*
 * Stores two debug flags in the mdr_app_info preferences, false when unset; the properties read
 * and write them, while the functions only read.
 */
package com.quanetia.xindao.route.util

import android.content.Context
import com.quanetia.cookielib.PreferenceUtils

var isNetDebug: Boolean
    @JvmName("netDebug") get() {
        return PreferenceUtils.getValue("mdr_app_info", "debug@isNetDebug", false)
    }
    set(value) {
        PreferenceUtils.putValue("mdr_app_info", "debug@isNetDebug", value)
    }

var isAppDebug: Boolean
    @JvmName("appDebug") get() {
        return PreferenceUtils.getValue("mdr_app_info", "debug@isAppDebug", false)
    }
    set(value) {
        PreferenceUtils.putValue("mdr_app_info", "debug@isAppDebug", value)
    }

/**
 * Reads the same key as isAppDebug, but through the given Context.
 */
fun isAppDebug(context: Context): Boolean {
    return PreferenceUtils.getValueInContext(context, "mdr_app_info", "debug@isAppDebug", false)
}

fun isNetDebug(): Boolean = isNetDebug

fun isAppDebug(): Boolean = isAppDebug

fun isAppDebugFromSp(): Boolean = isAppDebug

/**
 * Hard-coded false, independent of the stored flags.
 */
fun isDevelopMode(): Boolean = false
