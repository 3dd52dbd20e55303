package com.quanetia.moodtalker.zalmefen.rmind

/**
 * Discards error code and message and always reports false to the callback.
 */
internal class FailureCallback(
    private val callback: (Boolean) -> Unit,
) : Function2<Int, String, Unit> {

    override fun invoke(p1: Int, p2: String) {
        callback(false)
    }
}
