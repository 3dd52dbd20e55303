/*
 * Guide overlay that, after the base layout shows, places a down arrow and a two-line caption
 * above the first highlighted rect and closes on the first touch. Both views are added only on the
 * first showGuide call, so later calls keep their original positions. The caption's animation is
 * cleared when the layout detaches.
 */
package com.quanetia.moodtalker.bratatro.widget

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.quanetia.animator.flowAnim
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.views.widgets.guide.BaseGuideLayout
import com.quanetia.xindao.feature.views.widgets.guide.HighlightRectF

class GuideMemoryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseGuideLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val tvContent by lazy { AppCompatTextView(context) }

    private val ivArrow by lazy { ImageView(context) }

    override fun onDetachedFromWindow() {
        tvContent.clearAnimation()
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Dismiss runs on ACTION_DOWN, before the gesture completes; the event still goes to the
        // base class either way.
        if (event.action == MotionEvent.ACTION_DOWN) {
            // 按下即关闭引导
            dismiss()
            return super.onTouchEvent(event)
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
        // With no highlight the rect is empty at the origin, so both top margins come out
        // negative.
        val rect = highlight?.firstOrNull()?.rectF ?: RectF()
        if (ivArrow.parent == null) {
            val arrowParams = FrameLayout.LayoutParams(getDp(20), getDp(54)).apply {
                // The arrow is 54 dp tall and starts 65 dp above the rect, leaving an 11 dp gap;
                // it is centred on the rect, e.g. a 200 px wide rect with a 40 px arrow gives
                // rect.left + 80.
                topMargin = (rect.top - getDp(65)).toInt()
                leftMargin = ((rect.width() - getDp(20)) / 2 + rect.left).toInt()
            }
            addView(ivArrow, arrowParams)
            ivArrow.setImageResource(R.drawable.ic_talkheal_guide_arrow_down)
        }

        if (tvContent.parent == null) {
            tvContent.lineHeight = getDp(21)
            tvContent.gravity = Gravity.CENTER
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            tvContent.setTextColor(Color.WHITE)
            tvContent.setTypeface(null, Typeface.BOLD)
            tvContent.text = "快来看看你们的\n共同回忆"

            val contentParams = FrameLayout.LayoutParams(getDp(120), getDp(48)).apply {
                // The 48 dp caption ends 72 dp above the rect, 7 dp above the arrow's top.
                topMargin = (rect.top - getDp(120)).toInt()
                leftMargin = ((rect.width() - getDp(120)) / 2 + rect.left).toInt()
            }
            addView(tvContent, contentParams)
            tvContent.flowAnim(getDp(3f))
        }

    }
}
