package com.quanetia.cookielib

/**
 * Short-named log calls (d/e/w/i with or without a tag), written through [LogUtils]; without a
 * tag the calling class and method name the entry.
 */
object Logger {

    @JvmStatic
    fun d(message: String) = LogUtils.debugCaller(message)

    @JvmStatic
    fun d(tag: String, message: String) = LogUtils.debugTagged(tag, message)

    @JvmStatic
    fun e(message: String) = LogUtils.errorCaller(message)

    @JvmStatic
    fun e(tag: String, message: String) = LogUtils.errorTagged(tag, message)

    @JvmStatic
    fun w(message: String) = LogUtils.warnCaller(message)

    @JvmStatic
    fun w(tag: String, message: String) = LogUtils.warnTagged(tag, message)

    @JvmStatic
    fun i(tag: String, message: String) = LogUtils.infoTagged(tag, message)

    @JvmStatic
    fun printException(e: Throwable) = LogUtils.logException(e)
}
