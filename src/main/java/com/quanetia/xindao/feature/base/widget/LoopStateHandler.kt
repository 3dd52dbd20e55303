package com.quanetia.xindao.feature.base.widget

import com.quanetia.widgets.svga.PagAnimationView

/**
 * Stops looping on the given view and passes `state == 1` to the callback.
 */
class LoopStateHandler(private val view: PagAnimationView, private val callback: (Boolean) -> Unit) :
    Function1<Int, Unit> {
    override fun invoke(state: Int) {
        handle(state)
    }

    fun handle(state: Int) {
        // Runs before the callback, so the callback sees the view with its loop count already
        // reset.
        view.setLoops(0)
        // Any state other than 1, including 0 or negatives, is reported as false.
        callback(state == 1)
    }
}
