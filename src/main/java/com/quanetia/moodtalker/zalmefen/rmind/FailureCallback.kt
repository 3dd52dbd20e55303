/*
 * Adapts a (code, message) failure handler into callback(false), ignoring both arguments.
 */
package com.quanetia.moodtalker.zalmefen.rmind

internal class FailureCallback(
    private val callback: (Boolean) -> Unit,
) : Function2<Int, String, Unit> {

    override fun invoke(code: Int, message: String) {
        callback(false)
    }
}
