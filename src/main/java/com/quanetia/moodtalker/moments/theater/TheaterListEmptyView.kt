/*
 * Shows the empty state of the theater list. A fixed-size card holds a title with an underline
 * bar, a description and a button, and an icon is laid over the top of the card. Button taps are
 * passed to onHealClick. animateAppear first sets every part to a hidden or offset start state,
 * then eases each one in with staggered delays.
 */
package com.quanetia.moodtalker.moments.theater

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.moments.R
import com.quanetia.util.dp
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.RView

/** 剧场列表 - 空状态 */
class TheaterListEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is the card container. The title, description and button are its children, so scaling
     * it in animateAppear also scales them.
     */
    val bgView = FrameLayout(context)
    val iconView = ImageView(context)
    /**
     * Stacks the underline bar behind the title label.
     */
    val titleView = ConstraintLayout(context)
    val titleLine = RView(context)
    val titleLabel = TextView(context)
    val descLabel = TextView(context)
    val btnHeal = RTextView(context)

    /**
     * This is null by default, and a tap then does nothing.
     */
    var onHealClick: ((View) -> Unit)? = null

    init {
        bgView.setBackgroundResource(R.drawable.theater_list_empty_bg)
        addView(
            bgView,
            LayoutParams(331.dp, 271.dp).apply {
                topMargin = 62.dp
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
        )

        iconView.setImageResource(R.drawable.theater_list_empty_icon)
        // Added after the card, so it is drawn above it. It spans the top 116dp while the card
        // starts at 62dp, so its lower 54dp overlaps the card.
        addView(
            iconView,
            LayoutParams(331.dp, 116.dp).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
        )

        titleLabel.text = "去聊愈，解锁碎碎念群聊"
        titleLabel.setTextColor(safeColor("#0D1211"))
        titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        titleLabel.typeface = Typeface.DEFAULT_BOLD
        titleLabel.gravity = Gravity.CENTER
        titleLine.helper.setBackgroundColorNormal(safeColor("#5262BC9E"))
        titleLine.helper.setCornerRadius(3f.dp)
        // The bar is added before the label, so the label draws on top of it. Width 0 with left
        // and right constraints stretches the bar across the whole titleView, 6dp tall and 1dp
        // above its bottom.
        titleView.addView(
            titleLine,
            ConstraintLayout.LayoutParams(0, 6.dp).apply {
                leftToLeft = 0
                rightToRight = 0
                bottomToBottom = 0
                bottomMargin = 1.dp
            }
        )
        titleView.addView(
            titleLabel,
            ConstraintLayout.LayoutParams(-2, 24.dp).apply {
                // titleView wraps to the label width plus these 12dp of margin, so the underline
                // extends 6dp past each end of the text.
                setMargins(6.dp, 0, 6.dp, 0)
                leftToLeft = 0
                rightToRight = 0
                topToTop = 0
                bottomToBottom = 0
            }
        )
        // The title takes 62dp to 86dp within the card, and the description starts at 116dp.
        bgView.addView(
            titleView,
            LayoutParams(-2, -2).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                topMargin = 62.dp
            }
        )

        descLabel.text = "和小动物聊愈后，即可解锁\n每日陪伴你的碎片生活"
        descLabel.setTextColor(safeColor("#323434"))
        descLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        descLabel.setLineSpacing(6f.dp, 1f)
        descLabel.gravity = Gravity.CENTER
        bgView.addView(
            descLabel,
            LayoutParams(-2, -2).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                topMargin = 116.dp
            }
        )

        btnHeal.text = "去聊愈"
        btnHeal.typeface = Typeface.DEFAULT_BOLD
        btnHeal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        btnHeal.setTextColor(Color.WHITE)
        btnHeal.gravity = Gravity.CENTER
        btnHeal.helper.setBackgroundColorNormal(safeColor("#43B7AF"))
        btnHeal.helper.setCornerRadius(22f.dp)
        // Anchored to the card bottom, the button's top sits at 271 − 35 − 44 = 192dp within the
        // card.
        bgView.addView(
            btnHeal,
            LayoutParams(255.dp, 44.dp).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                bottomMargin = 35.dp
            }
        )

        btnHeal.setOnClickListener { onHealClick?.invoke(it) }
    }

    fun animateAppear() {
        // Start values are set on every call, so calling it again replays the animation from the
        // same state.
        bgView.alpha = 0f
        bgView.scaleX = 0.9f
        bgView.scaleY = 0.9f
        iconView.alpha = 0f
        iconView.translationY = 20f.dp
        titleView.alpha = 0f
        titleView.translationY = 20f.dp
        titleLine.alpha = 0f
        descLabel.alpha = 0f
        descLabel.translationY = 20f.dp
        btnHeal.alpha = 0f
        btnHeal.translationY = 20f.dp

        // One interpolator is shared by all six animations.
        val interpolator = DecelerateInterpolator(1.5f)

        // The delays are 0, 100, 150, 200 and 250ms, each animation lasts 400ms, and the whole
        // sequence ends at 650ms.
        bgView.animate()
            .alpha(1f).scaleX(1f).scaleY(1f)
            .setDuration(400).setStartDelay(0)
            .setInterpolator(interpolator).start()

        iconView.animate()
            .alpha(1f).translationY(0f)
            .setDuration(400).setStartDelay(100)
            .setInterpolator(interpolator).start()

        titleView.animate()
            .alpha(1f).translationY(0f)
            .setDuration(400).setStartDelay(150)
            .setInterpolator(interpolator).start()

        descLabel.animate()
            .alpha(1f).translationY(0f)
            .setDuration(400).setStartDelay(200)
            .setInterpolator(interpolator).start()

        // The bar sits inside titleView, so its alpha multiplies with titleView's. It stays hidden
        // until its own fade starts at 250ms.
        titleLine.animate()
            .alpha(1f)
            .setDuration(400).setStartDelay(250)
            .setInterpolator(interpolator).start()

        btnHeal.animate()
            .alpha(1f).translationY(0f)
            .setDuration(400).setStartDelay(250)
            .setInterpolator(interpolator).start()
    }
}
