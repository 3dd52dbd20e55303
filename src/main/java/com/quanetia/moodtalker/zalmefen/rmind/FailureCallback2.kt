package com.quanetia.moodtalker.zalmefen.rmind

/** 失败回调，回传 false */
internal class FailureCallback2(
    private val callback: (Boolean) -> Unit,
) : (Int, String) -> Unit {
    /**
     * The error code and message are dropped; callers only learn that it failed.
     */
    override fun invoke(p1: Int, p2: String) {
        callback(false)
    }
}
