/*
 * Shows a full-screen overlay on top of a window's decor view. It holds one lazily created
 * GuideLayout child at index 0 and passes cover views and highlights to it. show attaches the
 * overlay and sets up the child, and dismiss detaches the overlay and hands that same child to the
 * registered listener.
 */
package com.quanetia.moodtalker.record.guide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

open class BaseGuideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    protected val holeView: GuideLayout by lazy { GuideLayout(context) }

    // Attaches this layout on top of the window's decor view
    open fun show(window: Window?, views: List<View>? = null, highlights: List<Highlight>? = null) {
        val rootView = window?.decorView as? ViewGroup ?: return
        rootView.addView(this, -1, -1)
        // The lazy child stays in place across dismiss, so it is added only on the first show.
        if (holeView.parent == null) {
            addView(holeView, 0, LayoutParams(-1, -1))
        }
        views?.let {
            holeView.setCoverViews(it)
        }
        highlights?.let {
            holeView.setHighlight(it)
        }
    }

    fun dismiss() {
        // Dismissing an overlay that is not attached does nothing, and the listener is not called.
        if (parent != null) {
            (parent as? ViewGroup)?.removeView(this)
            dismissListener?.onDismiss(holeView)
        }
    }

    private var dismissListener: DismissListener? = null
    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    interface DismissListener {

        fun onDismiss(guideLayout: GuideLayout?)
    }
}
