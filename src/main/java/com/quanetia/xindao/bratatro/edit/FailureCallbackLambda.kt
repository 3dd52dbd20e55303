/*
 * Wraps an optional Boolean callback as an (Int, String) handler that reports false.
 */
package com.quanetia.xindao.bratatro.edit

private class FailureCallbackLambda(private val callback: ((Boolean) -> Unit)?) : (Int, String) -> Unit {

    override fun invoke(code: Int, message: String) {
        // Code and message are ignored; a null callback does nothing.
        callback?.invoke(false)
    }
}
