/*
 * On any failure call, reports false to the callback first, then posts 0 to the view model's
 * retryState; both arguments are ignored.
 */
package com.quanetia.moodtalker.bratatro.edit

import kotlin.jvm.functions.Function2

private class ResetCallback(val callback: (Boolean) -> Unit, val viewModel: SpeechVM) :
    Function2<Int, String, Unit> {
    override fun invoke(p1: Int, p2: String) {
        callback(false)
        viewModel.retryState.post(0)
    }
}
