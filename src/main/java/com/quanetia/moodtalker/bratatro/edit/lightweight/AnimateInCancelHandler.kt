/*
 * Invoked with any throwable or null, it cancels the view's ViewPropertyAnimator and ignores the
 * argument.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.view.View

/** 协程被取消时停止 [view] 上正在执行的属性动画。 */
internal class AnimateInCancelHandler(private val view: View) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        view.animate().cancel()
    }
}
