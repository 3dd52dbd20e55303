package com.quanetia.moodtalker.bratatro.edit.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.quanetia.xindao.entity.speech.HealingThoughtRewriteBean

/**
 * The thought-rewrite card: the rewrite method, the original negative thought (struck through
 * once the animation runs) and the rewritten thought, which fades in below it.
 */
class ThoughtRewriteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val tvMethod = label(14f, Color.parseColor("#767A78"))
    private val tvOriginal = label(16f, Color.parseColor("#979B9B"))
    private val tvRewrite = label(18f, Color.parseColor("#323434"))
    private var animator: AnimatorSet? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(tvMethod)
        addView(tvOriginal)
        addView(tvRewrite)
    }

    private fun label(size: Float, color: Int) = TextView(context).apply {
        textSize = size
        setTextColor(color)
        gravity = Gravity.CENTER
        setPadding(0, 8, 0, 8)
    }

    /** Shows the data at rest: the original readable, the rewrite not yet shown. */
    fun submitData(data: HealingThoughtRewriteBean) {
        tvMethod.text = data.method.orEmpty()
        tvOriginal.text = data.original.orEmpty()
        tvRewrite.text = data.rewrite.orEmpty()
        tvOriginal.paintFlags = tvOriginal.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        tvOriginal.alpha = 1f
        tvRewrite.alpha = 0f
    }

    /** Strikes the original through and fades it back, then fades the rewrite in. */
    fun startAnimation() {
        cancelAnimation()
        tvOriginal.paintFlags = tvOriginal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        animator = AnimatorSet().apply {
            playSequentially(
                ObjectAnimator.ofFloat(tvOriginal, ALPHA, 1f, 0.4f).setDuration(400),
                ObjectAnimator.ofFloat(tvRewrite, ALPHA, 0f, 1f).setDuration(600)
            )
            start()
        }
    }

    fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    /**
     * Keeps the card between [top] and [maxY] (both from this view's own top): the card starts at
     * [top], and the rewrite, the last line, ends above [maxY].
     */
    fun setContentBounds(top: Int, maxY: Int) {
        setPadding(paddingLeft, top.coerceAtLeast(0), paddingRight, paddingBottom)
        if (maxY > top) post {
            tvRewrite.maxHeight = (maxY - top - tvMethod.height - tvOriginal.height).coerceAtLeast(0)
        }
    }
}
