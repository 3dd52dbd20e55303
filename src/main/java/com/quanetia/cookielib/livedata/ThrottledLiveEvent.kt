/*
 * Event stream that drops any post arriving within intervalMs (360 ms by default) of the last
 * accepted one; setIntervalMs changes the window and returns this for chaining.
 */
package com.quanetia.cookielib.livedata

import com.quanetia.cookielib.LogUtils

/**
 * 避免快速点击引起直接触发两次
 */
open class ThrottledLiveEvent<T> : LiveEvent<T>() {

    private var lastEmitTime = 0L

    private var intervalMs = 360


    /**
     * 发送ThrottledLiveEvent
     * 间隔时间内的重复发送会被忽略
     */
    @JvmOverloads
    fun postThrottled(value: T? = null) {
        LogUtils.debugCaller("LiveClick:$lastEmitTime")
        // Example: last emit at 1000 with interval 360: a post at 1200 is skipped, while one at
        // 1360 passes. A clock reading earlier than lastEmitTime also passes.
        if (lastEmitTime <= System.currentTimeMillis() && lastEmitTime + intervalMs > System.currentTimeMillis()) {
            return
        }
        // Only accepted posts restart the window, so a run of fast posts cannot stretch it.
        lastEmitTime = System.currentTimeMillis()
        postValue(value)
    }

    /**
     * 设置过滤时常 ms 用于优化误差
     */
    fun setIntervalMs(intervalMs: Int): ThrottledLiveEvent<T> {
        this.intervalMs = intervalMs
        return this
    }

}
