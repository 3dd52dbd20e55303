package com.quanetia.moodtalker.record

// Forwards only the result code; the message argument is ignored.
internal class ResultCallback(private val callback: ((Int) -> Unit)?) : (Int, String) -> Unit {
    /**
     * The message argument is dropped; a null callback makes this a no-op.
     */
    override fun invoke(code: Int, message: String) {
        callback?.invoke(code)
    }
}
