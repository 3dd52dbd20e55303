/*
 * Success handler that ignores the result, passes true to the callback, then records event
 * DXK0001.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import com.quanetia.xindao.route.util.event

/** 成功回调，回传 true 并上报事件 */
internal class SuccessCallback(
    private val callback: (Boolean) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // The callback runs before the event, so a throw here skips the event.
        callback(true)
        event("DXK0001")
    }
}
