/*
 * Failure handler that drops the code and message and reports false to an optional callback.
 */
package com.quanetia.moodtalker.zalmefen.rmind

/** 失败回调，回调存在时回传 false */
internal class ErrorCallback(
    private val callback: ((Boolean) -> Unit)?,
) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        // When the callback is null, nothing happens.
        callback?.invoke(false)
    }
}
