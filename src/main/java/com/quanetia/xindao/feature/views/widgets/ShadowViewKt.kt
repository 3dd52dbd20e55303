/*
 * Plays a temporary highlight on a ShadowView: lightTo swaps in highlight colors at once, waits,
 * then fades back to the original colors over 300 ms and restores them when the animation ends. A
 * file-level map keyed by view holds each view's waiting or running animator. cancelLight ends
 * that animator, which runs the same restore path, and isLighting reports whether a map entry
 * exists.
 */
@file:JvmName("ShadowViewKt")

package com.quanetia.xindao.feature.views.widgets

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.collection.ArrayMap
import com.quanetia.cookielib.runOnMainDelay

//记录每个视图正在进行的高亮动画
private val lightAnimators = ArrayMap<ShadowView, Animator>()

/**
 * end() is used so onAnimationEnd runs, restoring colors and removing the entry; on a
 * not-yet-started ValueAnimator, end() still jumps to the end and fires the listeners.
 */
fun ShadowView.cancelLight() {
    lightAnimators[this]?.end()
}

val ShadowView.isLighting: Boolean
    get() = lightAnimators.containsKey(this)

fun ShadowView.lightTo(
    @ColorInt bg: Int,
    @ColorInt shadow: Int,
    @ColorInt border: Int,
    duration: Int = 1000,
    onEnd: (() -> Unit)? = null
) {
    // Ending any earlier highlight first makes the originals captured below the resting colors
    // rather than highlight ones.
    cancelLight()
    val originShadowColor = this.shadowColor
    val originCardBgColor = this.cardBgColor
    // A missing border is treated as transparent 0, so after the restore borderColor is 0 instead
    // of null.
    val originBorderColor = borderColor ?: 0x0
    // A fully opaque shadow gets the alpha of 0x20000000, e.g. 0xFF336699 becomes 0x20336699; any
    // other alpha is kept.
    val alpha = Color.alpha(shadow)
    val shadowLight = Color.argb(
        if (alpha == 0xFF) Color.alpha(0x20000000) else alpha,
        Color.red(shadow),
        Color.green(shadow),
        Color.blue(shadow)
    )
    shadowColor = shadowLight
    cardBgColor = bg
    borderColor = border
    invalidate()
    // The fade always lasts 300 ms; the duration parameter only sets how long the highlight holds
    // before fading.
    val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300)
    val evaluator = ArgbEvaluator()
    animator.addUpdateListener {
        val fraction = it.animatedValue as Float
        // Fraction 0 gives the highlight color and 1 the original, so the view fades back toward
        // its resting look.
        val bgColorNew =
            evaluator.evaluate(fraction, bg, originCardBgColor) as Int
        val shadowColorNew =
            evaluator.evaluate(fraction, shadowLight, originShadowColor) as Int
        val borderColorNew =
            evaluator.evaluate(fraction, border, originBorderColor) as Int
        shadowColor = shadowColorNew
        cardBgColor = bgColorNew
        borderColor = borderColorNew
        invalidate()
    }
    animator.addListener(object : android.animation.Animator.AnimatorListener {
        override fun onAnimationStart(animation: android.animation.Animator) {

        }

        override fun onAnimationEnd(animation: android.animation.Animator) {
            // The entry is removed only if it still belongs to this animator, so a newer
            // highlight's entry survives.
            if (lightAnimators[this@lightTo] == animator) {
                lightAnimators.remove(this@lightTo)
            }
            shadowColor = originShadowColor
            cardBgColor = originCardBgColor
            borderColor = originBorderColor
            invalidate()
            onEnd?.invoke()
        }

        override fun onAnimationCancel(animation: android.animation.Animator) {

        }

        override fun onAnimationRepeat(animation: android.animation.Animator) {

        }
    })
    // The delayed start checks the map first, so a highlight that was ended or replaced during the
    // hold never starts.
    runOnMainDelay({ if (lightAnimators[this@lightTo] == animator) animator.start() }, duration)
    // Registering here makes isLighting true for the whole hold and fade.
    lightAnimators[this@lightTo] = animator
}
