/*
 * Adds a start-guide overlay on top of BaseGuideLayout. showGuide lets the base class show the
 * guide, then attaches an arrow image and a text bubble near the bottom center the first time it
 * runs, and starts animations on both on every call. Any touch-down on the overlay dismisses it
 * before normal touch handling continues.
 */
package com.quanetia.moodtalker.bratatro.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.toColorInt
import com.quanetia.animator.flowAnim
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import com.quanetia.xindao.feature.views.widgets.guide.BaseGuideLayout
import com.quanetia.xindao.feature.views.widgets.guide.HighlightRectF

class StartGuideLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : BaseGuideLayout(context, attributeSet, defStyle, defStyleRes) {

    private val ivArrow by lazy {
        ImageView(context)
    }

    private val popView by lazy {
        TextView(context)
    }

    /**
     * Dismissing on ACTION_DOWN means the first touch anywhere closes the guide, and the event is
     * still passed on to the superclass.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            dismiss()
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun showGuide(
        window: Window?,
        itemView: List<View>?,
        highlight: List<HighlightRectF>?
    ) {
        super.showGuide(window, itemView, highlight)
        // The parent checks add each lazy view only once, so a later showGuide call reuses them
        // instead of adding duplicates.
        if (ivArrow.parent == null) {
            val lp = FrameLayout.LayoutParams(54.dp, 54.dp)
            lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            lp.bottomMargin = 260.dp
            addView(ivArrow, lp)
            ivArrow.setImageResource(R.drawable.ic_talkheal_pop_guide_arrow)
        }

        if (popView.parent == null) {
            val lp = FrameLayout.LayoutParams(184.dp, 156.dp)
            lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            // The arrow is 54dp tall with a 260dp bottom margin, which puts its top 314dp from the
            // bottom, so this bubble starts 4dp above it.
            lp.bottomMargin = 318.dp
            addView(popView, lp)
            popView.setBackgroundResource(R.drawable.ic_talkheal_pop_guide_start)
            popView.setGravity(Gravity.CENTER_HORIZONTAL)
            popView.setTextColor("#0C4257".toColorInt())
            popView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            // Starts the text 115dp below the bubble's top edge while keeping the other existing
            // paddings.
            popView.setPadding(popView.paddingLeft, 115.dp, popView.paddingRight, popView.paddingBottom)

        }

        // With no lifecycle owner the text animation is skipped, while the arrow animation below
        // still runs.
        lifecycleOwner()?.textWalkAnim("开始聊愈吧", popView)
        ivArrow.flowAnim(3f.dp, 800)
    }

}
