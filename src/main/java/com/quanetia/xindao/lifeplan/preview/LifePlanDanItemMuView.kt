/*
 * Shows one review item as a tappable title that expands into a content card. A tap on the title
 * plays a PAG animation and fades the title out, then fades the card in after a delay. A tap on
 * the card reverses this. The isAnimating and isExpanded flags gate both transitions, so a tap
 * during a transition is ignored. onExpandedChanged reports each settled state. setData fills the
 * texts, and setExpandedImmediate sets either state without animation.
 */
package com.quanetia.xindao.lifeplan.preview

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.ui.setOnClick
import com.quanetia.util.TimeUtils
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.lifeplan.LifePlanStageReviewItemBean
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.lifeplan.R
import kotlin.jvm.JvmOverloads

class LifePlanDanItemMuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val cardContentView by lazy { findViewById<View>(R.id.cardContentView) }

    val pag by lazy { findViewById<PagAnimationView>(R.id.pag) }

    val timeTv by lazy { findViewById<TextView>(R.id.timeTv) }

    val iconIv by lazy { findViewById<TextView>(R.id.iconIv) }

    val contentTv by lazy { findViewById<TextView>(R.id.contentTv) }

    val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }

    /**
     * Changes only when a transition finishes, or directly in setExpandedImmediate.
     */
    private var isExpanded = false
    /**
     * Set at the start of expand or collapse and cleared in its end action, so overlapping taps
     * cannot start a second transition.
     */
    private var isAnimating = false
    private var itemData: LifePlanStageReviewItemBean? = null

    var onExpandedChanged: ((Boolean) -> Unit)? = null

    init {
        View.inflate(context, R.layout.mdr_lifeplan_view_danmu_item, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listeners are attached again on every attach to a window, not once at construction.
        titleTv.setOnClick { expand() }
        cardContentView.setOnClick { collapse() }
    }

    private fun expand() {
        // An item whose summary is null or empty never expands, so its card is never shown.
        if (isAnimating || isExpanded || itemData?.summary.isNullOrEmpty()) return
        titleTv.vibrateEffect()
        isAnimating = true
        // Both views stay unclickable for the whole transition. At the end only the card becomes
        // clickable again, and the title stays locked until a collapse finishes.
        titleTv.isClickable = false
        cardContentView.isClickable = false
        pag.alpha = 1f
        pag.openAssets("lifeplan_day_expand.pag")
        titleTv.animate().alpha(0f).setDuration(250L).start()
        // Fade the card in once the expand animation has had time to play
        postDelayed(
            {
                cardContentView.show()
                cardContentView.animate().alpha(1f).setDuration(250L)
                    .withEndAction {
                        isAnimating = false
                        isExpanded = true
                        cardContentView.isClickable = true
                        // The callback fires only after the fade ends, not when the tap happens.
                        onExpandedChanged?.invoke(true)
                    }
                    .start()
            },
            600L
        )
    }

    private fun collapse() {
        if (isAnimating || !isExpanded) return
        cardContentView.vibrateEffect()
        isAnimating = true
        titleTv.isClickable = false
        cardContentView.isClickable = false
        titleTv.animate().alpha(1f).setDuration(500L).start()
        // The animation layer disappears at once while the card and title cross-fade over 500 ms.
        pag.alpha = 0f
        cardContentView.animate().alpha(0f).setDuration(500L)
            .withEndAction {
                isAnimating = false
                isExpanded = false
                // Clearing the image after the fade means the next expand starts from a freshly
                // opened asset.
                pag.setImageResource(0)
                titleTv.isClickable = true
                cardContentView.hide()
                onExpandedChanged?.invoke(false)
            }
            .start()
    }

    /**
     * The fields, alpha values and clickability match what the end actions of expand and collapse
     * leave behind.
     */
    fun setExpandedImmediate(expanded: Boolean) {
        if (expanded) {
            isAnimating = false
            isExpanded = true
            titleTv.alpha = 0f
            titleTv.isClickable = false
            cardContentView.show()
            cardContentView.alpha = 1f
            cardContentView.isClickable = true
            pag.alpha = 0f
        } else {
            isAnimating = false
            isExpanded = false
            titleTv.alpha = 1f
            titleTv.isClickable = true
            cardContentView.alpha = 0f
            cardContentView.isClickable = false
            cardContentView.hide()
            pag.alpha = 0f
            pag.setImageResource(0)
        }
    }

    fun setData(data: LifePlanStageReviewItemBean?) {
        itemData = data
        // Shows the completion date as month and day only, in a Chinese pattern.
        timeTv.text = TimeUtils.date2String(data?.completionTime, "M月d日")
        iconIv.text = data?.summaryEmoji
        contentTv.text = data?.summary
        titleTv.text = SpannableStringBuilder().apply {
            // Spans cover only the text appended so far, so in "Day.3 Run" just "Day.3" is bold
            // and 13sp. A null dayNum shows "Day.1", and a null topic leaves a trailing space.
            append("Day." + (data?.dayNum ?: 1))
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(13, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" ")
            append(data?.dailyTopic ?: "")
        }
    }
}
