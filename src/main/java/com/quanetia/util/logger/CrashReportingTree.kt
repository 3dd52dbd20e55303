/*
 * A Timber tree that drops VERBOSE and DEBUG logs, forwards every other message to
 * FakeCrashLibrary, and passes a throwable on only for ERROR or WARN.
 */
package com.quanetia.util.logger

import android.util.Log
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {
    public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG) return

        FakeCrashLibrary.log(priority, tag, message)

        t?.let {
            when (priority) {
                Log.ERROR -> FakeCrashLibrary.logError(it)
                Log.WARN  -> FakeCrashLibrary.logWarning(it)
            }
        }
    }
}
