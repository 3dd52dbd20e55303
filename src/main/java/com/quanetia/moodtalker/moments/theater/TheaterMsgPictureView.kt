/*
 * Shows a picture message as a slightly tilted photo with a white border, on a card background
 * with a small arrow beside it. For user-sent messages, setData mirrors the background and arrow
 * and flips the tilt. It then sizes the photo container from the picture's dimensions and loads
 * the image. Unlike the emoji and text views, animateContent scales this whole layout rather than
 * only its background. prepareAnimate and animateAppear fade only the photo container.
 */
package com.quanetia.moodtalker.moments.theater

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.story.AntiAliasFrameLayout
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.post.TheaterMessageBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.ruffian.library.widget.RImageView
import kotlin.math.min

class TheaterMsgPictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TheaterAnimatableView {

    override val bgView: ImageView = ImageView(context).apply {
        setBackgroundResource(R.drawable.theater_msg_pic_bg)
        scaleType = ImageView.ScaleType.FIT_XY
    }

    val pictureView: RImageView = RImageView(context)
    val arrowView: ImageView = ImageView(context)
    /**
     * Wraps the picture so that the tilt and the fade apply to the picture and its border
     * together; pictureView fills it completely.
     */
    val imgContainer: AntiAliasFrameLayout = AntiAliasFrameLayout(context)

    init {
        addView(bgView, LayoutParams(0, 0).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })

        arrowView.setImageResource(R.drawable.theater_msg_pic_arrow)
        // Only constrained vertically here, 28dp below the top; setData attaches it to the start
        // or end edge.
        addView(arrowView, LayoutParams(getDp(17), getDp(21)).apply {
            topToTop = LayoutParams.PARENT_ID
            topMargin = getDp(28)
        })

        pictureView.scaleType = ImageView.ScaleType.CENTER_CROP
        imgContainer.addView(pictureView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
        // A colour int of -1 is opaque white, drawn as a 1dp frame around the picture.
        pictureView.helper.setBorderColorNormal(-1)
        pictureView.helper.setBorderWidthNormal(getDp(1))

        addView(imgContainer, LayoutParams(getDp(122), getDp(122)).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            // The 15dp margins on every side leave a band of the card background visible around
            // the photo.
            setMargins(getDp(15), getDp(15), getDp(15), getDp(15))
        })
        imgContainer.rotation = 2f
    }

    override fun animateContent() {
        // With the pivot on the left edge, 16dp down, the whole view grows from 10% to full size
        // around that point over 160 ms, after a 60 ms delay.
        pivotX = 0f
        pivotY = getDp(16f)
        scaleX = 0.1f
        scaleY = 0.1f

        animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(160)
            .setStartDelay(60)
            .start()
    }

    override fun prepareAnimate() {
        imgContainer.alpha = 0f
    }

    override fun animateAppear() {
        imgContainer.animate()
            .alpha(1f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    fun setData(message: TheaterMessageBean) {
        val arrowLp = arrowView.layoutParams as LayoutParams

        if (message.isUserSend()) {
            // Both branches set every mirrored property, so a view reused for a message from the
            // other sender never keeps the previous orientation.
            bgView.scaleX = -1f

            arrowLp.startToStart = LayoutParams.UNSET
            arrowLp.endToEnd = LayoutParams.PARENT_ID
            // Clears the -1dp start offset that the other-sender branch may have set.
            arrowLp.marginStart = 0
            imgContainer.rotation = -2f
            arrowView.scaleX = -1f
        } else {
            bgView.scaleX = 1f

            arrowLp.startToStart = LayoutParams.PARENT_ID
            arrowLp.endToEnd = LayoutParams.UNSET
            arrowLp.marginStart = getDp(-1)
            imgContainer.rotation = 2f
            arrowView.scaleX = 1f
        }
        // Assigning the params back triggers a relayout, so the arrow's new side takes effect.
        arrowView.layoutParams = arrowLp

        val pvWidth = message.pictureVO?.width ?: 0
        val pvHeight = message.pictureVO?.height ?: 0
        // Zero, missing or square sizes reset the container to the default 122dp square.
        // The shorter side is capped at 122dp and the longer side follows the ratio. Example at
        // density 3: 1000x500 gives height min(500, 366) = 366 and width 732. 300x600 gives width
        // 300 and height 600.
        if (pvWidth > 0 && pvHeight > 0 && pvWidth != pvHeight) {
            val ratio = pvWidth.toFloat() / pvHeight
            var newWidth = 0f
            var newHeight = 0f
            // This is the landscape case; equal sides never reach it, because squares take the
            // default size below.
            if (pvWidth > pvHeight) {
                newHeight = min(pvHeight.toFloat(), getDp(122f).toFloat())
                newWidth = ratio * newHeight
            } else {
                newWidth = min(pvWidth.toFloat(), getDp(122f).toFloat())
                newHeight = newWidth / ratio
            }
            imgContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = newWidth.toInt()
                height = newHeight.toInt()
            }
        } else {
            imgContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = getDp(122)
                height = getDp(122)
            }
        }

        // Loads markPath rather than a plain path; a missing pictureVO passes null here.
        pictureView.loadImageSilent(message.pictureVO?.markPath)
    }
}
