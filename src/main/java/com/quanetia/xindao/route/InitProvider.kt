/*
 * Declares lifecycle hooks that routed modules can override: two app-level setup hooks (one named
 * for IO), home-screen create, start and destroy hooks, activity start and stop hooks, and
 * release. Every hook is empty by default, so a subclass overrides only the ones it needs.
 */
package com.quanetia.xindao.route

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.quanetia.xindao.route.util.isMainProcess
import org.kodein.di.DI

abstract class InitProvider : BaseRouter() {

    fun isMainProcess(context: Context): Boolean = context.isMainProcess()

    open fun initWithApp(app: Application, kodein: DI, debug: Boolean) {

    }

    open fun initWithAppOnIO(app: Application, kodein: DI, debug: Boolean) {

    }

    open fun refreshOnHomeActStart(activity: Activity) {

    }

    open fun initOnHomeCreate(activity: FragmentActivity) {

    }

    open fun onHomeDestroy() {
    }

    open fun onActivityStarted(activity: Activity) {
    }

    open fun onActivityStopped(activity: FragmentActivity) {
    }

    open fun onRelease() {
    }
}
