/*
 * Adapts a one-argument handler by discarding its value and calling callback().
 */
package com.quanetia.moodtalker.zalmefen.rmind

internal class InvokeCallback(
    private val callback: () -> Unit,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        callback()
    }
}
