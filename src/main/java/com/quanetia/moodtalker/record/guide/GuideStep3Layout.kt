/*
 * Shows the step-three animation centred near the bottom of the guide layout and starts its asset
 * on each showGuide call. Where the given items sit plays no part in placing it. The view is
 * created lazily and added once. A touch-down calls dismiss(), and the event still goes to the
 * base class.
 */
package com.quanetia.moodtalker.record.guide

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import com.quanetia.util.dp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.feature.views.widgets.guide.BaseGuideLayout
import com.quanetia.xindao.feature.views.widgets.guide.HighlightRectF

class GuideStep3Layout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseGuideLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val asiGuide by lazy { AssetsSVGAImageView(context) }


    override fun showGuide(window: Window?, itemView: List<View>?, highlight: List<HighlightRectF>?) {
        super.showGuide(window, itemView, highlight)
        if (asiGuide.parent == null) {
            FrameLayout.LayoutParams(250.dp, 420.dp).apply {
                // Bottom-centre gravity together with the 82.dp bottom margin fixes the position,
                // so no translation is set.
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                bottomMargin = 82.dp
            }.let {
                addView(asiGuide, it)
            }
        }
        asiGuide.openAssets("record/guide_3.svga")
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The base class's onTouchEvent result decides whether the press is consumed.
                dismiss()
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

}
