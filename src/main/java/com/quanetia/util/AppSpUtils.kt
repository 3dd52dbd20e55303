package com.quanetia.util

import com.quanetia.cookielib.SpUtil

object AppSpUtils {

    /**
     * Every key shares the "mdr_app_info" preferences file, so keys must be unique across callers.
     */
    fun <T> getSp(key: String, defaultObject: T): T = SpUtil.getSp("mdr_app_info", key, defaultObject)

    fun putSp(key: String, value: Any) = SpUtil.putSp("mdr_app_info", key, value)
}
