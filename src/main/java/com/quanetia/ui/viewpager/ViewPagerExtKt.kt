/*
 * Pager helpers: an animated page change for ViewPager2 built on fake dragging, and a ViewPager
 * adapter setter. A ValueAnimator runs over the whole pixel distance, begins the fake drag when it
 * starts, feeds each frame to fakeDragBy and ends the drag when it finishes.
 */
package com.quanetia.ui.viewpager

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.quanetia.cookielib.arch.controller.ViewControllerAdapter
import kotlin.jvm.internal.Ref

fun ViewPager2.smoothSetCurrentItem(item: Int, duration: Long, interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(), pagePxWidth: Int = width) {
    // Example: width 1080, current item 1 and target 3 give 2160 px, while a lower target gives a
    // negative distance.
    val pxToDrag = pagePxWidth * (item - currentItem)
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    // Starts at 0, matching the animator's start value, so the first frame's delta is measured
    // from there.
    val previousValue = Ref.IntRef()
    // Drags the pager by the pixel delta since the last animation frame
    animator.addUpdateListener { valueAnim: ValueAnimator ->
        val currentValue = valueAnim.animatedValue as Int
        val currentPxToDrag = (currentValue - previousValue.element).toFloat()
        fakeDragBy(-currentPxToDrag)
        previousValue.element = currentValue
    }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            endFakeDrag()
        }

        override fun onAnimationStart(animation: Animator) {
            beginFakeDrag()
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        // ValueAnimator still calls onAnimationEnd after a cancel, which ends the fake drag.
        override fun onAnimationCancel(animation: Animator) {
        }

    })
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}

fun ViewPager.setAdapter(pagerAdapter: ViewControllerAdapter) {
    adapter = pagerAdapter
}
