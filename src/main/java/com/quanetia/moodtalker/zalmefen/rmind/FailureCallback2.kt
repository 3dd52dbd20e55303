/*
 * Failure handler that ignores the code and message and always passes false to its required
 * callback.
 */
package com.quanetia.moodtalker.zalmefen.rmind

/** 失败回调，回传 false */
internal class FailureCallback2(
    private val callback: (Boolean) -> Unit,
) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        callback(false)
    }
}
