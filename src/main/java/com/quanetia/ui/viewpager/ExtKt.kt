/*
 * Attaches a view-controller adapter to a ViewPager, and moves a ViewPager2 to a target page by
 * driving a fake drag from a ValueAnimator, so the caller chooses duration and easing. The start
 * callback begins the drag, each update feeds the pixel change since the last frame, and the end
 * callback finishes it.
 */
@file:JvmName("ExtKt")

package com.quanetia.ui.viewpager

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.quanetia.cookielib.arch.controller.ViewControllerPagerAdapter

fun ViewPager.bindAdapter(pagerAdapter: ViewControllerPagerAdapter) {
    adapter = pagerAdapter
}

/**
 * 通过模拟拖动切换页面，可指定动画时长和插值器
 */
@Suppress("DEPRECATION")
fun ViewPager2.setCurrentItem(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width
) {
    var previousValue = 0
    // The target offset is one page width per page moved. For example, width 1080 from page 1 to
    // page 3 gives 2160, and moving back gives a negative value.
    ValueAnimator.ofInt(0, pagePxWidth * (item - currentItem))
        .apply {
            addUpdateListener { valueAnimator ->
                val currentValue = valueAnimator.animatedValue as Int
                val currentPxToDrag = (currentValue - previousValue).toFloat()
                // Negated so that a growing animated offset drags toward higher pages.
                fakeDragBy(-currentPxToDrag)
                previousValue = currentValue
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    beginFakeDrag()
                }

                override fun onAnimationEnd(animation: Animator?) {
                    endFakeDrag()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            setInterpolator(interpolator)
            setDuration(duration)
        }.start()
}
