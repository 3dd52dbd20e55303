/*
 * Statistics router contract: event and error reporting with string maps, a privacy hook, activity
 * pause and resume callbacks, a process-kill callback, and profile sign-in and sign-off.
 */
package com.quanetia.xindao.route.router

import android.app.Activity
import android.content.Context
import com.quanetia.xindao.route.BaseRouter

abstract class FeatureStatisticsRouter : BaseRouter() {

    abstract fun onEvent(key: String, params: MutableMap<String, String>)

    abstract fun onError(key: String, params: MutableMap<String, String>)

    abstract fun onUserPrivacy()

    abstract fun onActivityPause(activity: Activity)

    abstract fun onActivityResume(activity: Activity)

    abstract fun onKillProcess(context: Context)

    /**
     * provider defaults to null, so callers may pass only the user id.
     */
    abstract fun onProfileSignIn(userId: String?, provider: String? = null)

    abstract fun onProfileSignOff()
}
