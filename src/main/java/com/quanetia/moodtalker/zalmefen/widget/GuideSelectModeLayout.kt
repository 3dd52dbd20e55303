/*
 * Overlays a select-mode guide with a bear image, a pointing arrow, a small side arrow and a text
 * bubble, all placed relative to the first highlight rectangle. showGuide lets the base class set
 * up the overlay, then adds each view only once and starts textWalkAnim with the guide sentence on
 * tvContent. Any touch down on the overlay dismisses it.
 */
package com.quanetia.moodtalker.zalmefen.widget

import android.content.Context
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
import androidx.fragment.app.FragmentActivity

import com.quanetia.cookielib.getCurrentActivity
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import com.quanetia.xindao.feature.views.widgets.guide.BaseGuideLayout
import com.quanetia.xindao.feature.views.widgets.guide.HighlightRectF

/**
 * @des 选择模式指引
 */
class GuideSelectModeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseGuideLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Child views are created lazily; a null parent shows the view has not been added yet.
     */
    private val ivBear by lazy {
        ImageView(context)
    }

    private val tvContent by lazy {
        AppCompatTextView(context)
    }

    private val ivArrow by lazy {
        ImageView(context)
    }

    private val ivPopArrow by lazy {
        ImageView(context)
    }

    /**
     * Every ACTION_DOWN dismisses the guide, and the event is still passed to the base handler.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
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
        // With no highlight an empty RectF is used, so every top margin below becomes negative,
        // e.g. the bear at -142dp.
        val rectF: RectF = highlight?.firstOrNull()?.rectF ?: RectF()
        // Margins are fixed when a view is first added, so later calls keep the first positions
        // even if the highlight moved.
        if (ivBear.parent == null) {
            ivBear.setImageResource(R.drawable.ic_greet_bear)
            FrameLayout.LayoutParams(getDp(56), getDp(105)).apply {
                // The 105dp-tall bear ends 37dp above the highlight (142 - 105); with top 600 px
                // at density 3 its margin is 600 - 426 = 174 px.
                topMargin = (rectF.top - getDp(142)).toInt()
            }.let {
                addView(ivBear, it)
            }
        }
        if (ivArrow.parent == null) {
            FrameLayout.LayoutParams(getDp(54), getDp(54)).apply {
                // The 54dp arrow ends exactly at the highlight's top edge.
                topMargin = (rectF.top - getDp(54)).toInt()
                // Centres the arrow over the highlight: left 100, width 300 and 54dp = 162 px give
                // 100 + (300 - 162) / 2 = 169 px.
                leftMargin = (rectF.left + (rectF.width() - getDp(54)) / 2).toInt()
            }.let {
                addView(ivArrow, it)
            }
            ivArrow.setImageResource(R.drawable.ic_talkheal_pop_guide_arrow)
        }
        if (ivPopArrow.parent == null) {
            FrameLayout.LayoutParams(getDp(20), getDp(20)).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                // Centred horizontally, then pushed left by the 123dp right margin; its 20dp
                // height sits between 107dp and 87dp above the highlight, inside the bubble's
                // band.
                topMargin = (rectF.top - getDp(107)).toInt()
                rightMargin = getDp(123)
            }.let {
                addView(ivPopArrow, it)
            }
            ivPopArrow.rotation = -90f
            ivPopArrow.setImageResource(R.drawable.ic_content_arrow)
        }
        if (tvContent.parent == null) {
            tvContent.setPadding(
                getDp(25),
                tvContent.paddingTop,
                getDp(25),
                tvContent.paddingBottom
            )
            tvContent.setLineHeight(getDp(20))
            tvContent.gravity = Gravity.CENTER_VERTICAL
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            // Fully opaque ARGB colour.
            tvContent.setTextColor(0xFF0C4257.toInt())
            tvContent.setTypeface(null, Typeface.BOLD)
            tvContent.setBackgroundResource(R.drawable.bg_content_rect)
            FrameLayout.LayoutParams(getDp(233), getDp(69)).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                // The 69dp bubble spans from 127dp to 58dp above the highlight, clearing the arrow
                // below it.
                topMargin = (rectF.top - getDp(127)).toInt()
            }.let {
                addView(tvContent, it)
            }
        }
        (getCurrentActivity(context) as? FragmentActivity)?.textWalkAnim(
            text = "不想聊天时，让我们用读心术看透你的想法，快来试试！",
            tvText = tvContent
        )
    }
}
