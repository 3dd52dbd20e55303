/*
 * Tracks server time as an offset from the monotonic boot clock once calibrated, and falls back to
 * device wall-clock time before that.
 */
package com.quanetia.xindao.entity

import android.os.SystemClock
import androidx.annotation.Keep

@Keep
data class TimeProvider(var diffTime: Long, var isServerTime: Boolean = false) {

    fun calibrationTime(serverTime: Long) {
        // For example, a server time of 1000 at an elapsed time of 400 gives an offset of 600.
        diffTime = serverTime - SystemClock.elapsedRealtime()
        isServerTime = true
    }

    fun getServerTime(): Long = if (isServerTime) {
        diffTime + SystemClock.elapsedRealtime()
    } else {
        System.currentTimeMillis()
    }

    val serverTime: Long
        @JvmName("serverTimeValue") get() = getServerTime()

}
