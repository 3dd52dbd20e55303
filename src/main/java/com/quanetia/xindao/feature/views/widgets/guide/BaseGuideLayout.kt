/*
 * Shows a guide overlay over a whole window. showGuide adds this layout at full size to the
 * window's decor view. It places a lazily created GuideLayout beneath every other child and hands
 * it the cover views and highlight areas. dismiss detaches the layout and notifies the listener,
 * so it only has an effect after showGuide has attached it.
 */
package com.quanetia.xindao.feature.views.widgets.guide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

open class BaseGuideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    interface OnDismissListener {
        fun onDismiss(guideLayout: BaseGuideLayout?)
    }

    private var listener: OnDismissListener? = null

    val holeView by lazy { GuideLayout(context) }

    fun dismiss() {
        // When the layout is not attached, nothing happens and the listener is not called.
        if (parent != null) {
            (parent as? ViewGroup)?.also {
                it.removeView(this)
            }
            listener?.onDismiss(this)
        }
    }

    fun setDismissListener(listener: OnDismissListener?) {
        this.listener = listener
    }

    open fun showGuide(
        window: Window?,
        itemView: List<View>? = null,
        highlight: List<HighlightRectF>? = null
    ) {
        // A null window, or a decor view that is not a ViewGroup, makes this call do nothing.
        // Calling it while the layout is still attached makes addView throw, because the view
        // already has a parent.
        window?.decorView
            ?.takeIf { it is ViewGroup }
            ?.also {
                (it as ViewGroup).addView(
                    this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                )
                // 将 holeView 添加到本布局的最底层
                if (holeView.parent == null) {
                    // dismiss removes only this layout and leaves holeView inside it, so this
                    // check stops holeView from being added twice when the guide is shown again.
                    val params = LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                    )
                    addView(holeView, 0, params)
                }

                // Null lists leave the holeView's earlier cover views and highlights as they were.
                itemView?.also { itemView1 ->
                    holeView.setCoverViews(itemView1)
                }
                highlight?.also { holeView.setHighlight(it) }
            }
    }
}
