/*
 * Adds one animation view just under the first item passed to showGuide and starts the step-one
 * asset, after the base class has handled the window, items and highlights. The view and a
 * location buffer are created lazily and reused on every call. A touch-down calls dismiss().
 */
package com.quanetia.moodtalker.record.guide

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import com.quanetia.cookielib.statusbar.StatusBarTools
import com.quanetia.util.dp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.feature.views.widgets.guide.BaseGuideLayout
import com.quanetia.xindao.feature.views.widgets.guide.HighlightRectF

class GuideStep1Layout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseGuideLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val asiGuide by lazy { AssetsSVGAImageView(context) }
    private val holeLoc by lazy { IntArray(2) }

    override fun showGuide(window: Window?, itemView: List<View>?, highlight: List<HighlightRectF>?) {
        super.showGuide(window, itemView, highlight)
        // A view can have only one parent, so this check adds the animation view once however
        // often showGuide runs.
        if (asiGuide.parent == null) {
            FrameLayout.LayoutParams(220.dp, 145.dp).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }.let {
                addView(asiGuide, it)
            }
        }
        (itemView?.firstOrNull()).apply {
            // With a null or empty list nothing is written, so holeLoc keeps its last values,
            // which are zeros at first.
            this?.getLocationOnScreen(holeLoc)
        }
        if (holeLoc[1] > 0) {
            // Top of the item plus its height, for example a top of 300 px and a height of 120 px
            // give 420.
            asiGuide.translationY = (holeLoc[1] + (itemView?.firstOrNull()?.measuredHeight ?: 0)).toFloat()
        } else {
            asiGuide.translationY = StatusBarTools.getStatusBarHeightCompat(context) + 280f.dp
        }
        asiGuide.openAssets("record/guide_1.svga")
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dismiss()
                // Consumes the press here instead of passing it to the base class.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
