/*
 * Reports any (code, msg) failure as false to a Boolean callback, ignoring both arguments.
 */
package com.quanetia.moodtalker.zalmefen.startalk

class FailureCallback(private val callback: (Boolean) -> Unit) : (Int, String) -> Unit {

    override fun invoke(code: Int, msg: String) {
        callback(false)
    }

}
