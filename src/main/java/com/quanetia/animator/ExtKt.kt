/*
 * Extension functions that start looping or one-shot view animations on a View: breathing scale
 * and alpha, back-and-forth translation, fade-in with a slide, and fades with an end callback. All
 * of these are built from view Animation objects and started with startAnimation. animatorShowPop
 * instead returns a ValueAnimator that pops a view open from a chosen corner, with per-frame
 * values computed by updateShowPop. The looping helpers call clearAnimation first, so a new call
 * replaces whatever view animation was running.
 */
@file:JvmName("ExtKt")

package com.quanetia.animator

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.quanetia.cookielib.Utils
import com.quanetia.cookielib.show

fun View.breathAnim(
    scale: Float = 1.06f,
    duration: Long = 1600,
) {
    // Scales up to scale and back about the view's center (pivot 0.5 of its own size), forever;
    // with the defaults it goes from 1.0 to 1.06 over 1600 ms, then back.
    clearAnimation()
    ScaleAnimation(
        1f, scale, 1f, scale,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        this.duration = duration
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }.also {
        startAnimation(it)
    }
}

/**
 * 呼吸效果透明式动画
 *
 * @param minAlpha
 * @param maxAlpha
 * @param duration
 */
fun View.alphaBreathAnim(
    minAlpha: Float = 0.3f,
    maxAlpha: Float = 1f,
    duration: Long = 1200,
) {
    clearAnimation()
    AlphaAnimation(minAlpha, maxAlpha).apply {
        this.duration = duration
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
        this.interpolator = LinearInterpolator()
    }.also {
        startAnimation(it)
    }
}

/**
 * 呼吸效果动画。透明度和大小变化同时呈现
 */
fun View.flowBreathAnim() {
    clearAnimation()
    val duration = 1200L
    // With shareInterpolator false, the children keep their own interpolators. Scale uses REVERSE,
    // so it grows to 1.2 and shrinks back over 2400 ms. Alpha uses RESTART, so it fades from 1 to
    // 0.3 every 1200 ms and then jumps back to opaque.
    val animationSet = AnimationSet(false)
    ScaleAnimation(
        1f, 1.2f, 1f, 1.2f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        this.duration = duration
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }.also {
        animationSet.addAnimation(it)
    }
    AlphaAnimation(1f, 0.3f).apply {
        this.duration = duration
        repeatMode = Animation.RESTART
        repeatCount = Animation.INFINITE
    }.also {
        animationSet.addAnimation(it)
    }
    animationSet.duration = duration
    animationSet.interpolator = LinearInterpolator()
    animationSet.repeatCount = Animation.INFINITE
    startAnimation(animationSet)
}

/**
 * 流动动画-横向
 *
 * @param offset 偏移量
 * @param durationMS 时长
 */
fun View.flowHorAnim(offset: Float, durationMS: Long = 1150) {
    clearAnimation()
    // Offset is an absolute pixel distance. REVERSE makes the view slide out by offset and back
    // endlessly, easing at both ends.
    TranslateAnimation(0f, offset, 0f, 0f).apply {
        duration = durationMS
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
        interpolator = AccelerateDecelerateInterpolator()
    }.also { startAnimation(it) }
}

/**
 * 流动动画-纵向
 *
 * @param offset 偏移量
 * @param durationMS 时长
 * @param delay startTime
 */
fun View.flowAnim(offset: Float, durationMS: Long = 1150, delay: Int = -1) {
    clearAnimation()
    TranslateAnimation(0f, 0f, 0f, offset).apply {
        duration = durationMS
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
        interpolator = AccelerateDecelerateInterpolator()
    }.also {
        // A positive delay sets a future startTime instead of starting now, so the loop begins
        // delay ms later; the view is invalidated so that it is drawn and the animation runs.
        // Zero or a negative delay starts at once.
        if (delay > 0) {
            it.startTime = AnimationUtils.currentAnimationTimeMillis() + delay
            animation = it
            invalidate()
        } else {
            startAnimation(it)
        }
    }
}

/**
 * 从上往下淡雅显示
 */
fun View.downAlphaShow(offsetY: Float = -10f, durationMS: Long = 360) {
    // With shareInterpolator true, the duration set on the set applies to both children. The slide
    // from offsetY pixels (default -10, above the final place) and the fade from 0 to 1 therefore
    // end together.
    AnimationSet(true).apply {
        val translate = TranslateAnimation(0f, 0f, offsetY, 0f)
        val alpha = AlphaAnimation(0f, 1f)
        addAnimation(translate)
        addAnimation(alpha)
        this.duration = durationMS
    }.also {
        startAnimation(it)
    }
}

/**
 * 横向位移淡雅显示
 */
fun View.horAlphaShow(offsetX: Float = 10f, duration: Long = 360) {
    AnimationSet(true).apply {
        // Starts offsetX pixels to the side (default 10, to the right) and moves into place as it
        // fades in.
        val translate = TranslateAnimation(offsetX, 0f, 0f, 0f)
        val alpha = AlphaAnimation(0f, 1f)
        addAnimation(translate)
        addAnimation(alpha)
        this.duration = duration
    }.also {
        startAnimation(it)
    }
}

/**
 * 由透明切换到显示
 *
 * @param duration 时长
 */
fun View.alphaShow(
    fromAlpha: Float,
    duration: Long = 300,
    to: Float = 1f,
    onEnd: ((View) -> Unit)? = null
) {
    AlphaAnimation(fromAlpha, to).apply {
        this.duration = duration
        // The listener is only attached when onEnd is given, and it passes back the view the
        // animation ran on.
        onEnd?.let { onEnd ->
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) = Unit
                override fun onAnimationRepeat(animation: Animation) = Unit
                override fun onAnimationEnd(animation: Animation) {
                    onEnd.invoke(this@alphaShow)
                }
            })
        }
    }.also {
        startAnimation(it)
    }
}

fun View.alphaHide(to: Float, duration: Long = 300, onEnd: ((View) -> Unit)? = null) {
    // No fillAfter is set, so after the end the view is drawn with its own alpha again rather than
    // at to.
    AlphaAnimation(1f, to).apply {
        this.duration = duration
        onEnd?.let { onEnd ->
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) = Unit
                override fun onAnimationRepeat(animation: Animation) = Unit
                override fun onAnimationEnd(animation: Animation) {
                    onEnd.invoke(this@alphaHide)
                }
            })
        }
    }.also {
        startAnimation(it)
    }
}


fun View.animatorShowPop(
    from: Direct = Direct.LEFT_TOP,
    durationMS: Int = 300,
    needStart: Boolean = true
): Animator? {
    if (visibility != View.VISIBLE) {
        this.show()
    }
    // Corner pivots need the measured size, so a view with zero width or height gets null. The
    // exception is LEFT_TOP, whose pivot is 0,0 and needs no size.
    if (width * height != 0 || from == Direct.LEFT_TOP) {
        when (from) {
            Direct.LEFT_TOP -> {
                pivotX = 0f
                pivotY = 0f
            }
            Direct.LEFT_BOTTOM -> {
                pivotX = 0f
                pivotY = height.toFloat()
            }
            Direct.RIGHT_TOP -> {
                pivotX = width.toFloat()
                pivotY = 0f
            }
            Direct.RIGHT_BOTTOM -> {
                pivotX = width.toFloat()
                pivotY = height.toFloat()
            }
        }
    } else {
        return null
    }
    return ValueAnimator.ofFloat(0f, 0.1f).apply {
        // findFragment throws when the view is not inside a fragment. In that case the result of
        // Utils.scanForActivity on the view's context is used, and it may be null.
        val lifecycleOwner: LifecycleOwner? = try {
            FragmentManager.findFragment<Fragment>(this@animatorShowPop)
        } catch (e: Exception) {
            Utils.scanForActivity(this@animatorShowPop.context)
        }
        if (lifecycleOwner != null) {
            // With an owner, the update goes through SafeUpdateListener; without one, a plain
            // listener updates the view directly.
            addUpdateListener(SafeUpdateListener<Float>(lifecycleOwner) {
                updateShowPop(this@animatorShowPop, it)
            })
        } else {
            addUpdateListener {
                updateShowPop(this@animatorShowPop, it.animatedValue as Float)
            }
        }
        interpolator = DecelerateInterpolator()
        duration = durationMS.toLong()
        // With needStart false, the caller gets an unstarted animator to start or combine itself.
        if (needStart) {
            start()
        }
    }
}

private fun updateShowPop(view: View, f: Float) {
    // The animator runs f from 0 to 0.1. scaleX rises from 0.8 to 1.1 by f = 0.05, then eases
    // toward 1.0. Over the same run, scaleY goes from 0.7 toward 1.0 and alpha from 0.5 toward
    // 1.0, both linearly.
    if (f < 0.1f) {
        var scale: Float
        if (f < 0.05) {
            scale = f * 6 + 0.8f
            view.scaleX = scale
        } else {
            scale = 1.1f - (f - 0.05f) * 2
            view.scaleX = scale
        }
        view.scaleY = 3 * f + 0.7f
        view.alpha = 5 * f + 0.5f
    }
}
