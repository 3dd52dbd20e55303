/*
 * Reads the application context from LibConfig on every access and keeps a single Handler on the
 * main looper, created on the first post. The thread checks compare the calling thread's looper
 * with the main looper.
 */
package com.quanetia.cookielib

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The application context and the main-thread helpers that the live data classes use.
 */
object AppConstants {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    val context: Context
        get() = LibConfig.getApp()

    @JvmStatic
    fun getAppContext(): Context = context

    @JvmStatic
    fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun assertMainThread(methodName: String) {
        // Off the main thread, check throws IllegalStateException naming methodName.
        check(isMainThread()) { "Cannot invoke $methodName on a background thread" }
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delay: Int) {
        // delay is in milliseconds, and the runnable always runs on the main thread, whatever
        // thread posts it.
        mainHandler.postDelayed(runnable, delay.toLong())
    }

    @JvmStatic
    fun getColor(@ColorRes color: Int) = ContextCompat.getColor(context, color)
}
