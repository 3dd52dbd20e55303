/*
 * Places the step-two animation relative to the first item passed to showGuide and then starts its
 * asset. The position is worked out again on every call from a reused location buffer, while the
 * view itself is added once. A touch-down calls dismiss() and still hands the event to the base
 * class.
 */
package com.quanetia.moodtalker.record.guide

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import com.quanetia.cookielib.statusbar.StatusBarTools
import com.quanetia.util.dp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.feature.views.widgets.guide.BaseGuideLayout
import com.quanetia.xindao.feature.views.widgets.guide.HighlightRectF

class GuideStep2Layout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseGuideLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val asiGuide by lazy { AssetsSVGAImageView(context) }
    private val holeLoc by lazy { IntArray(2) }


    override fun showGuide(window: Window?, itemView: List<View>?, highlight: List<HighlightRectF>?) {
        super.showGuide(window, itemView, highlight)
        if (asiGuide.parent == null) {
            // No gravity is set, so the view starts at the top-left and only its translations move
            // it.
            FrameLayout.LayoutParams(230.dp, 540.dp).let {
                addView(asiGuide, it)
            }
        }
        (itemView?.firstOrNull()).apply {
            this?.getLocationOnScreen(holeLoc)
        }
        if (holeLoc[1] > 0) {
            asiGuide.translationY = holeLoc[1].toFloat() +  36.dp
        } else {
            asiGuide.translationY = StatusBarTools.getStatusBarHeightCompat(context) + 200f.dp
        }
        // The x is used even in the fallback case, where it is zero or left over from an earlier
        // call; an item at x 100 puts the view at 100 plus 60f.dp.
        asiGuide.translationX  = holeLoc[0] + 60f.dp
        asiGuide.openAssets("record/guide_2.svga")
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dismiss()
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
