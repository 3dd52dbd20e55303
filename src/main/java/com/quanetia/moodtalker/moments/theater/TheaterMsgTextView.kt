/*
 * Shows a text message inside a speech-bubble background that stretches to fit the label. setData
 * chooses the bubble drawable and uneven horizontal margins by sender, then sets the text.
 * prepareAnimate hides the label so that animateAppear can fade it in over 300 ms. animateContent
 * grows the bubble from its left edge.
 */
package com.quanetia.moodtalker.moments.theater

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.moments.R
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.post.TheaterMessageBean

class TheaterMsgTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), TheaterAnimatableView {

    /**
     * Constrained at 0x0 to all parent edges, so the bubble resizes with the wrapped text plus the
     * label's margins.
     */
    override val bgView: ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
    }

    val contentLabel: TextView = TextView(context)

    init {
        addView(bgView, LayoutParams(0, 0).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })

        contentLabel.setTextColor("#323434".safeColor())
        contentLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        // Adds 2dp between lines on top of the normal spacing, with the multiplier left at 1.
        contentLabel.setLineSpacing(getDp(2f).toFloat(), 1f)
        contentLabel.ellipsize = TextUtils.TruncateAt.END
        contentLabel.gravity = Gravity.CENTER_VERTICAL

        addView(contentLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            matchConstraintMinHeight = getDp(22)
            // The 12dp above and below the text give the bubble its vertical padding.
            topMargin = getDp(12)
            bottomMargin = getDp(12)
        })
    }

    override fun animateContent() {
        bgView.pivotX = 0f
        // This is the same grow-in as the emoji bubble: from 10% scale at the left edge, 16dp
        // down, over 160 ms after a 60 ms delay.
        bgView.pivotY = getDp(16f)
        bgView.scaleX = 0.1f
        bgView.scaleY = 0.1f

        bgView.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(160)
            .setStartDelay(60)
            .start()
    }

    override fun prepareAnimate() {
        contentLabel.alpha = 0f
    }

    override fun animateAppear() {
        contentLabel.animate()
            .alpha(1f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    fun setData(message: TheaterMessageBean) {
        val lp = contentLabel.layoutParams as LayoutParams
        // The larger margin falls on the end side for user-sent bubbles and on the start side for
        // others, matching the self and other drawables.
        if (message.isUserSend()) {
            bgView.setBackgroundResource(R.drawable.theater_bgpop_self)
            lp.marginStart = getDp(14)
            lp.marginEnd = getDp(19)
        } else {
            bgView.setBackgroundResource(R.drawable.theater_bgpop_other)
            lp.marginStart = getDp(20)
            lp.marginEnd = getDp(13)
        }
        // Assigning the params back makes the margin change take effect in the next layout pass.
        contentLabel.layoutParams = lp
        contentLabel.text = message.getShowContent()
    }
}
