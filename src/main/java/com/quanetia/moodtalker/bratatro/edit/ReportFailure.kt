/*
 * Turns any failure call with a code and message into a false result for an optional Boolean
 * callback.
 */
package com.quanetia.moodtalker.bratatro.edit

import kotlin.jvm.functions.Function2

private class ReportFailure(val callback: ((Boolean) -> Unit)?) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, message: String) {
        // Code and message are dropped, and a null callback makes this do nothing.
        callback?.invoke(false)
    }
}
