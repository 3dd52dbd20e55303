/*
 * A LiveEvent that throttles clicks: click posts only when at least intervalMs (360 by default)
 * has passed since the last accepted click.
 */
package com.quanetia.cookielib.livedata

import com.quanetia.cookielib.Logger

open class LiveClick<T> : LiveEvent<T>() {

    private var mLastClickTime: Long = 0
    private var intervalMs = 360

    fun setIntervalMs(intervalMs: Int): LiveClick<T> {
        this.intervalMs = intervalMs
        return this
    }

    @JvmOverloads
    fun click(it: T? = null) {
        Logger.d("LiveClick:$mLastClickTime")

        // If the last time lies in the future, for example after the clock was set back, the click
        // also passes and the timer restarts.
        if (mLastClickTime > System.currentTimeMillis()
            || mLastClickTime + intervalMs <= System.currentTimeMillis()){
            mLastClickTime = System.currentTimeMillis()
            postEvent(it)
        }

    }
}
