/*
 * Invoking it tells the wrapped InterruptCallback to go on with its request; with a null callback,
 * nothing happens.
 */
package com.quanetia.xindao.feedback

import com.alibaba.sdk.android.feedback.impl.InterruptCallback

internal class GoOnRequestAction(
    private val callback: InterruptCallback?
) : () -> Unit {
    override fun invoke() {
        callback?.goOnRequest()
    }

}
