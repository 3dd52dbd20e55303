/*
 * Extension functions on View that run looping effects (bounce, breathe, pulse, slide) and
 * one-shot fades through the legacy Animation framework, plus a pop-in driven by a ValueAnimator.
 * The four looping effects call clearAnimation first, so a new effect replaces whatever is
 * running. showPop sets the pivot from the requested corner and animates progress from 0 to 0.1,
 * mapping each frame to scale and alpha in applyScaleAlpha. Updates go through a lifecycle-aware
 * listener when an owner is found, and directly through onAnimatorFrame otherwise.
 */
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
import com.quanetia.cookielib.makeVisible

/**
 * ## 上下跳动
 *
 * @param offset 偏移量
 * @param durationMS 每次动画时长
 * @param delay 延时启动
 */
fun View.bounce(offset: Float, durationMS: Long = 1150, delay: Int = -1) {
    clearAnimation()
    val anim = TranslateAnimation(0.0f, 0.0f, 0.0f, offset).apply {
        this.duration =  durationMS
        repeatCount = -1
        repeatMode = Animation.REVERSE
        interpolator = AccelerateDecelerateInterpolator()
    }
    // A positive delay attaches the animation with a future start time instead of starting it;
    // zero or the default -1 starts it at once.
    if (delay > 0) {
        anim.startTime = AnimationUtils.currentAnimationTimeMillis() + delay
        animation = anim
    } else {
        startAnimation(anim)
    }
}

/**
 * ## 呼吸
 */
fun View.breathe() {
    clearAnimation()
    // The 0.5 relative pivots scale around the center, so the view grows 6% evenly on every side.
    ScaleAnimation(1.0f, 1.06f, 1.0f, 1.06f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 1600L
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }.let {
        startAnimation(it)
    }
}

/**
 * ## 闪动
 */
fun View.pulse() {
    clearAnimation()
    val set = AnimationSet(false)

    val scale = ScaleAnimation(1.0f,1.2f,1.0f,1.2f, ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f)
    scale.duration = 1200L
    scale.repeatMode = ScaleAnimation.REVERSE
    scale.repeatCount = ScaleAnimation.INFINITE
    set.addAnimation(scale)

    val alpha = AlphaAnimation(1.0f, 0.3f)
    scale.duration = 1200L
    alpha.repeatMode = AlphaAnimation.RESTART
    alpha.repeatCount = AlphaAnimation.INFINITE
    set.addAnimation(alpha)

    set.duration = 1200L
    set.interpolator = LinearInterpolator()
    set.repeatCount = AnimationSet.INFINITE

    startAnimation(set)
}

/**
 * ## 左右移动
 *
 * @param offset X轴偏移的距离
 * @param durationMS 每次动画时长
 */
fun View.slide(offset: Float, durationMS: Long = 1150) {
    clearAnimation()

    // Only X moves: a positive offset slides right and back, reversing forever.
    TranslateAnimation(0.0f, offset, 0.0f, 0.0f).apply {
        this.duration =  durationMS
        repeatCount = -1
        repeatMode = Animation.REVERSE
        interpolator = AccelerateDecelerateInterpolator()
    }.let {
        startAnimation(it)
    }
}

fun View.fadeTo(to: Float, durationMS: Long = 300L, onEnd: ((view: View) -> Unit)? = null) {
    // The fade always begins at full opacity, whatever the view's current alpha is, so a view at
    // 0.5 jumps to 1.0 before fading.
    AlphaAnimation(1.0f, to).apply {
        duration = durationMS
        if (onEnd != null) {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    onEnd(this@fadeTo)
                }
            })
        }
    }.let {
        startAnimation(it)
    }
}

fun View.fadeBetween(startAlpha: Float, duration: Long = 300L, to: Float = 1.0f, onEnd: ((view: View) -> Unit)? = null) {
    // Unlike fadeTo, the caller chooses the start alpha; the default end of 1.0 makes this a
    // fade-in.
    AlphaAnimation(startAlpha, to).apply {
        this.duration = duration
        if (onEnd != null) {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    onEnd(this@fadeBetween)
                }
            })
        }
    }.let {
        startAnimation(it)
    }
}

private fun View.onAnimatorFrame(animator: ValueAnimator) {
    // The animator is built with ofFloat, so the cast holds and the value lies in 0..0.1.
    val progress = animator.animatedValue as Float
    applyScaleAlpha(progress)
}

/**
 * 传入进度，0.0f~0.1f，0 开始显示，0.1f 完全显示
 */
private fun View.applyScaleAlpha(progress: Float) {
    // At progress 0: scaleX 0.8, scaleY 0.7, alpha 0.5. At 0.05, scaleX overshoots to 1.1 and then
    // shrinks back toward 1.0. Meanwhile scaleY and alpha rise linearly toward 1.0.
    if (progress < 0.1f) {
        scaleX = if (progress < 0.05f) {
            0.8f + 6 * progress
        } else {
            1.1f - (progress - 0.05f) * 2
        }
        scaleY = 0.7f + progress * 3
        alpha = 0.5f + 5 * progress
    }
}

fun View.showPop(from: PivotPosition = PivotPosition.LEFT_TOP, durationMS: Int = 300, needStart: Boolean = true): Animator? {
    if (visibility != View.VISIBLE) {
        makeVisible()
    }
    // Corners other than the top left need the measured size, so with zero width or height null is
    // returned, after the view has already been made visible.
    if (width * height == 0 && from != PivotPosition.LEFT_TOP) {
        return null
    }
    // Pivots are in view pixels; any other PivotPosition value keeps the current pivot.
    when (from) {
        PivotPosition.LEFT_TOP -> {
            pivotX = 0f
            pivotY = 0f
        }
        PivotPosition.LEFT_BOTTOM -> {
            pivotX = 0f
            pivotY = height.toFloat()
        }
        PivotPosition.RIGHT_TOP -> {
            pivotX = width.toFloat()
            pivotY = 0f
        }
        PivotPosition.RIGHT_BOTTOM -> {
            pivotX = width.toFloat()
            pivotY = height.toFloat()
        }
        else -> {
        }
    }
    val animator = ValueAnimator.ofFloat(0f, 0.1f)
    // findFragment throws when the view is not inside a fragment, and the catch then looks for an
    // owner through the context.
    val owner = try {
        FragmentManager.findFragment<Fragment>(this)
    } catch (e: Exception) {
        Utils.scanForActivity(context)
    }

    if (owner is LifecycleOwner) {
        animator.addUpdateListener(SafeUpdateListener<Float>(owner = owner, update = { applyScaleAlpha(it) }))
    } else {
        animator.addUpdateListener { onAnimatorFrame(it) }
    }

    animator.interpolator = DecelerateInterpolator()
    animator.duration = durationMS.toLong()
    // With needStart false, the caller gets an unstarted animator and must start it.
    if (needStart) animator.start()

    return animator
}
