/*
 * Guide overlay for the weekly mood view. After the base class shows the guide, it places an arrow
 * image and a text bubble relative to the first highlight rectangle, then passes a prompt string
 * and the bubble to textWalkAnim. Both views are created lazily and added only on the first
 * showGuide call, so their size and position are fixed by the highlight given that first time. A
 * touch that starts on the overlay dismisses it.
 */
package com.quanetia.moodtalker.record.widget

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
import com.quanetia.moodtalker.record.R
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import com.quanetia.xindao.feature.views.widgets.guide.BaseGuideLayout
import com.quanetia.xindao.feature.views.widgets.guide.HighlightRectF

/**
 * @desc 周情绪状态 新手引导
 */
class GuideWeekMoodLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseGuideLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val tvContent: AppCompatTextView by lazy { AppCompatTextView(context) }

    private val ivArrow: ImageView by lazy { ImageView(context) }

    /**
     * ACTION_DOWN calls dismiss before the base handling; every other action goes straight to the
     * base class.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dismiss()
                return super.onTouchEvent(event)
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    override fun showGuide(
        window: Window?,
        itemView: List<View>?,
        highlight: List<HighlightRectF>?
    ) {
        super.showGuide(window, itemView, highlight)
        // With no highlight, an empty RectF is used, so the arrow sits 8dp and the bubble 47dp
        // from the top.
        val leftWeekRectF = (highlight?.firstOrNull()?.rectF ?: RectF())
        if (ivArrow.parent == null) {
            val layoutParams = FrameLayout.LayoutParams(50.dp, 48.dp)
            layoutParams.gravity = Gravity.END
            // The arrow starts 8dp below the highlight's bottom and 220dp in from the right edge.
            layoutParams.topMargin = (leftWeekRectF.bottom + 8.dp).toInt()
            layoutParams.rightMargin = 220.dp
            addView(ivArrow, layoutParams)
            ivArrow.rotation = 100F // 角度旋转
            ivArrow.setImageResource(R.drawable.ic_talkheal_guide_arrow)
        }
        if (tvContent.parent == null) {
            tvContent.setPadding(
                33.dp, 80.dp,
                32.dp, tvContent.paddingBottom
            )
            tvContent.setLineHeight(20.dp)
            tvContent.gravity = Gravity.CENTER_VERTICAL
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            tvContent.setTextColor(0xFF0C4257.toInt())
            tvContent.setTypeface(null, Typeface.BOLD)
            tvContent.setBackgroundResource(R.drawable.bg_record_guide_week)
            val params = FrameLayout.LayoutParams(228.dp, 154.dp)
            params.gravity = Gravity.END
            // The 228dp by 154dp bubble is right-aligned and starts 47dp below the highlight's
            // top. The 80dp top padding pushes the text down inside its background.
            params.topMargin = (leftWeekRectF.top + 47.dp).toInt()
            addView(tvContent, params)
        }
        // textWalkAnim is called only when the current activity is a FragmentActivity; otherwise
        // no text is set here.
        context.getCurrentActivity()?.let {
            (it as? FragmentActivity)?.let { activity ->
                activity.textWalkAnim("每天聊一聊，留下自己的情绪轨迹吧！", tvContent)
            }
        }
    }
}
