/*
 * Shows an emoji message as an 82dp rounded image centred over a bubble background that fills the
 * layout. setData picks the bubble drawable and horizontal margins by sender, then loads the
 * image. prepareAnimate hides the emoji so that animateAppear can fade it back in over 300 ms.
 * animateContent separately grows the bubble from a tenth of its size.
 */
package com.quanetia.moodtalker.moments.theater

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.moments.R
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.post.TheaterMessageBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.ruffian.library.widget.RImageView

class TheaterMsgEmojiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), TheaterAnimatableView {

    /**
     * Stretched with FIT_XY and constrained at 0x0 to every parent edge, so the bubble always
     * matches the layout's own size.
     */
    override val bgView: ImageView = ImageView(context)

    val emojiView: RImageView = RImageView(context)

    init {
        bgView.scaleType = ImageView.ScaleType.FIT_XY
        addView(bgView, LayoutParams(0, 0).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })

        emojiView.scaleType = ImageView.ScaleType.CENTER_CROP
        emojiView.helper.setCornerRadius(getDp(13f))
        addView(emojiView, LayoutParams(getDp(82), getDp(82)).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topMargin = getDp(3)
            bottomMargin = getDp(3)
        })
    }

    override fun animateContent() {
        // The pivot sits on the left edge, 16dp down, so the bubble expands right and down from
        // that point after a 60 ms delay.
        bgView.pivotX = 0f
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
        emojiView.alpha = 0f
    }

    override fun animateAppear() {
        emojiView.animate()
            .alpha(1f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    fun setData(message: TheaterMessageBean) {
        // The sender decides which side gets the wider 11dp margin and which gets 4dp, so the
        // emoji sits off-centre inside the chosen bubble drawable.
        val lp = emojiView.layoutParams as LayoutParams
        if (message.isUserSend()) {
            bgView.setBackgroundResource(R.drawable.theater_bgpop_self)
            lp.marginStart = getDp(4)
            lp.marginEnd = getDp(11)
        } else {
            bgView.setBackgroundResource(R.drawable.theater_bgpop_other)
            lp.marginStart = getDp(11)
            lp.marginEnd = getDp(4)
        }
        // Assigning the edited params back makes the view request a new layout; changing them in
        // place alone would not.
        emojiView.layoutParams = lp
        emojiView.loadImageSilent(message.emojiPictureUrl)
    }
}
