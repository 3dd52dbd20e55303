/*
 * Helpers that check whether an activity is finishing or destroyed, find an Activity behind a
 * Context and query an activity's fragment manager; each check builds on isActivityGone.
 */
package com.quanetia.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

object ActivityUtils {

    private const val MIN_FRAGMENT_COUNT = 1

    /**
     * True only when the back stack holds exactly one entry and the activity is still running.
     */
    fun isSingleFragment(activity: FragmentActivity): Boolean =
        !isActivityGone(activity) && activity.supportFragmentManager.backStackEntryCount == MIN_FRAGMENT_COUNT

    /**
     * Unwraps baseContext one step at a time until an Activity turns up; a context that is neither
     * an Activity nor a wrapper ends the search with null.
     */
    fun getActivity(context: Context?): Activity? = when {
        context == null -> null
        context is Activity -> context
        context is ContextWrapper -> getActivity(context.baseContext)
        else -> null
    }

    fun isActivityGone(activity: Activity?): Boolean = activity == null || activity.run { isFinishing || isDestroyed }

    fun isFragmentMissing(activity: FragmentActivity, fragmentTag: String?): Boolean {
        // A finishing or destroyed activity reports false here, so the fragment counts as present.
        if (isActivityGone(activity)) return false
        return activity.supportFragmentManager.findFragmentByTag(fragmentTag) == null
    }

    /**
     * Unlike getActivity, only one wrapper level is unwrapped, and any context without an Activity
     * there counts as alive.
     */
    fun isActivityAlive(context: Context): Boolean = context.let {
        when (it) {
            is Activity -> !isActivityGone(it)
            is ContextWrapper -> {
                val base = it.baseContext
                when (base) {
                    is Activity -> !isActivityGone(base)
                    else -> true
                }
            }
            else -> true
        }
    }

}
