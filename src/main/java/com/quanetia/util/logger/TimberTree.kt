/*
 * Timber tree that forwards every call above DEBUG priority to Logger.log, plus the attached
 * throwable for WARN and ERROR.
 */
package com.quanetia.util.logger

import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.VERBOSE
import android.util.Log.WARN
import timber.log.Timber

class TimberTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == VERBOSE || priority == DEBUG) {
            return
        }
        Logger.log(priority, tag, message)
        // At INFO or ASSERT priority, a throwable is not passed on; only the message reaches
        // Logger.
        when {
            t == null -> return
            priority == WARN -> {
                Logger.logWarning(t)
            }
            priority == ERROR -> {
                Logger.logError(t)
            }
        }
    }


}
