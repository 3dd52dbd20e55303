/*
 * Saves and reads app info values through PreferenceUtils, all under the single group name held in
 * KEY.
 */
package com.quanetia.util

import com.quanetia.cookielib.PreferenceUtils

object AppInfoStore {

    private const val KEY = "mdr_app_info"

    fun put(key: String, value: Any) {
        PreferenceUtils.putValue(KEY, key, value)
    }

    fun <T> get(key: String, defaultObject: T): T = PreferenceUtils.getValue(KEY, key, defaultObject)

}
