package com.quanetia.util.logger

import android.content.Context
import timber.log.Timber

typealias Supplier<T> = () -> T

/**
 * Debug level logging.
 */
inline fun logDebug(supplier: () -> String) {
    Timber.d(supplier())
}

inline fun logWarning(supplier: () -> String) {
    Timber.w(supplier())
}

/**
 * Info level goes through Timber.d, so release trees drop it like debug.
 */
inline fun logInfo(supplier: () -> String) {
    Timber.d(supplier())
}

inline fun logVerbose(supplier: () -> String) {
    Timber.v(supplier())
}

inline fun logWtf(supplier: () -> String) {
    Timber.wtf(supplier())
}

fun isFileLoggingEnabled(): Boolean = isFileLoggingEnabled

fun getFileLogger(): FileLogger? = fileLogger

/**
 * Plants a debug tree and turns file logging on when [isDebug] is set, otherwise a [TimberTree].
 */
fun initLogger(context: Context, isDebug: Boolean = true) {
    if (isDebug) {
        Timber.plant(Timber.DebugTree())
        FileLogger.getInstance(context)
        isFileLoggingEnabled = true
    } else {
        Timber.plant(TimberTree())
    }
    Timber.d("initLogger successfully, isDebug = $isDebug")
}
