/*
 * Reads and writes debug switches in the mdr_app_info preferences via SpUtil, and each setter
 * writes the key its getter reads.
 */
package com.quanetia.xindao.route.util

import android.content.Context
import com.quanetia.cookielib.SpUtil

val isDevelopMode: Boolean
    get() = false

// The stored flag is read but network debugging always stays off.
val isNetDebug: Boolean
    get() {
        SpUtil.getSp("mdr_app_info", "debug@isNetDebug", false)
        return false
    }

fun setNetDebug(value: Boolean) {
    SpUtil.putSp("mdr_app_info", "debug@isNetDebug", value)
}

/**
 * Reads the same key as the isAppDebug property, but through the given Context.
 */
fun isAppDebug(context: Context): Boolean {
    return SpUtil.getSp(context, "mdr_app_info", "debug@isAppDebug", false)
}

val isAppDebug: Boolean
    get() = SpUtil.getSp("mdr_app_info", "debug@isAppDebug", false)

fun setAppDebug(value: Boolean) {
    SpUtil.putSp("mdr_app_info", "debug@isAppDebug", value)
}
