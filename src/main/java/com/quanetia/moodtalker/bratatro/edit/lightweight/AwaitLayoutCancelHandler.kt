/*
 * Removes whatever listener listenerRef holds when invoked, so the ref must be filled before
 * cancellation can arrive; the isAlive check avoids touching a dead observer, which throws.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

/** 协程被取消时，把 [listenerRef] 中保存的监听从 [view] 的 ViewTreeObserver 上移除。 */
internal class AwaitLayoutCancelHandler(
    private val view: View,
    private val listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>,
) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        if (view.viewTreeObserver.isAlive) {
            view.viewTreeObserver.removeOnPreDrawListener(listenerRef.element)
        }
    }
}
