/*
 * Error overlay that inflates mdr_mindtravel_view_error into itself and forwards retry-button taps
 * to onRetryClick. showWithAnimation and hideWithAnimation move it between hidden and shown by
 * animating alpha together with both scale axes.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import kotlin.jvm.JvmOverloads

/**
 * 异常页面视图组件
 */
class HealingMindTravelErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // 重试按钮点击回调
    var onRetryClick: (() -> Unit)? = null

    // 重试按钮
    private val retryButton by lazy {
        // The lookup is deferred until first access. That happens in setupUI, after init has
        // inflated the layout, so the button exists by then.
        findViewById<Button>(R.id.btn_retry)
    }

    /**
     * Inflation must precede setupUI, otherwise retryButton would resolve before the layout
     * exists.
     */
    init {
        inflate(context, R.layout.mdr_mindtravel_view_error, this)
        setupUI()
    }

    /**
     * 设置UI
     */
    private fun setupUI() {
        // 重试按钮点击事件
        retryButton?.setOnClickListener {
            // The callback is read at click time, so it may be assigned any time after
            // construction.
            onRetryClick?.invoke()
        }
    }

    /**
     * Fades out and shrinks to 10% over 300 ms. Visibility becomes GONE only in onAnimationEnd, so
     * the view keeps its space until the animation finishes.
     */
    fun hideWithAnimation() {
        val fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.1f)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.1f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(fadeOut, scaleX, scaleY)
        animatorSet.duration = 300
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }
        })
        animatorSet.start()
    }

    /**
     * Start values are set before the view becomes VISIBLE, so no frame shows it at full size.
     */
    fun showWithAnimation() {
        alpha = 0f
        scaleX = 0.1f
        scaleY = 0.1f
        visibility = View.VISIBLE
        val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        // From here on these locals shadow the view's scaleX/scaleY properties; the assignments
        // above ran before that shadowing.
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.1f, 1f)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.1f, 1f)


        val animatorSet = AnimatorSet()
        animatorSet.playTogether(fadeIn, scaleX, scaleY)
        animatorSet.duration = 360
        // Overshoot tension 0.8 makes the scale run slightly past 1 and then settle back over the
        // 360 ms.
        animatorSet.interpolator = OvershootInterpolator(0.8f)
        animatorSet.start()
    }
}
