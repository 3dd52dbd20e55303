package com.quanetia.util

import android.app.Activity
import android.content.Context
import com.quanetia.cookielib.Utils

object ActivityCompatHelper {

    /** The activity that [context] is or wraps, or null. */
    fun scanForActivity(context: Context?): Activity? = Utils.scanForActivity(context)

    /** True when there is no activity, or it is finishing or destroyed. */
    fun isDestroy(activity: Activity?): Boolean = activity == null || activity.isFinishing || activity.isDestroyed
}
