/*
 * Invoking it tells the wrapped InterruptCallback to stop its request; with a null callback,
 * nothing happens.
 */
package com.quanetia.xindao.feedback

import com.alibaba.sdk.android.feedback.impl.InterruptCallback

internal class StopRequestAction(
    private val callback: InterruptCallback?
) : () -> Unit {
    override fun invoke() {
        callback?.stopRequest()
    }
}
