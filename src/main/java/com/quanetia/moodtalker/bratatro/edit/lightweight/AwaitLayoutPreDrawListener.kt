/*
 * Shares listenerRef with AwaitLayoutCancelHandler, so whichever runs first removes the same
 * listener. On each pre-draw it keeps waiting while the view is not laid out or has a pending
 * layout request, then removes itself and resumes once. Returning true never blocks the frame.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * 等 [view] 完成布局后，移除 [listenerRef] 中保存的监听（即自身）并唤醒 [continuation]。
 */
internal class AwaitLayoutPreDrawListener(
    private val view: View,
    private val listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
    private val continuation: CancellableContinuation<Unit>,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        if (!view.isLaidOut || view.isLayoutRequested) return true
        if (view.viewTreeObserver.isAlive) {
            view.viewTreeObserver.removeOnPreDrawListener(listenerRef.element)
        }
        if (continuation.isActive) continuation.resume(Unit)
        return true
    }
}
