/*
 * Reports any (code, msg) failure as false to an optional Boolean callback.
 */
package com.quanetia.moodtalker.zalmefen.startalk

class SelectFailureCallback(private val callback: ((Boolean) -> Unit)?) : (Int, String) -> Unit {

    override fun invoke(code: Int, msg: String) {
        // A null callback makes this a no-op.
        callback?.invoke(false)
    }

}
