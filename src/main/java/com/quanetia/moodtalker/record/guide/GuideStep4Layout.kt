/*
 * Shows the step-four animation under the first item passed to showGuide and starts its asset.
 * Unlike steps one and two, it reads the item's location only when the view is first added. Later
 * calls therefore keep that first translationY even if the item has moved. A touch-down calls
 * dismiss() before the base class handles the event.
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

class GuideStep4Layout @JvmOverloads constructor(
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
            FrameLayout.LayoutParams(250.dp, 200.dp).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }.let {
                addView(asiGuide, it)
            }
            (itemView?.firstOrNull()).apply {
                // A null or empty list writes nothing, which leaves zeros and so selects the
                // fallback below.
                this?.getLocationOnScreen(holeLoc)
            }
            if (holeLoc[1] > 0) {
                // Top of the item plus its measured height: a top of 250 px and a height of 90 px
                // place the view at 340.
                asiGuide.translationY = (holeLoc[1] + (itemView?.firstOrNull()?.measuredHeight ?: 0)).toFloat()
            } else {
                asiGuide.translationY = StatusBarTools.getStatusBarHeightCompat(context) + 300f.dp
            }
        }

        asiGuide.openAssets("record/guide_4.svga")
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
