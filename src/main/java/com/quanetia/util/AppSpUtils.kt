/*
 * Reads and writes app-level preferences, all kept in the single "mdr_app_info" preference file
 * through PreferenceUtils.
 */
package com.quanetia.util

import com.quanetia.cookielib.PreferenceUtils

object AppSpUtils {

    fun <T> getSp(key: String, defaultObject: T): T = PreferenceUtils.getValue("mdr_app_info", key, defaultObject)

    fun putSp(key: String, value: Any) = PreferenceUtils.putValue("mdr_app_info", key, value)
}
