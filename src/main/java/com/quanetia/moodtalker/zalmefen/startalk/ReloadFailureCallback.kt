/*
 * Reports any (code, msg) failure as false to an optional Boolean callback.
 */
package com.quanetia.moodtalker.zalmefen.startalk

class ReloadFailureCallback(private val callback: ((Boolean) -> Unit)?) : (Int, String) -> Unit {

    override fun invoke(code: Int, msg: String) {
        // With a null callback the failure is silently dropped.
        callback?.invoke(false)
    }

}
