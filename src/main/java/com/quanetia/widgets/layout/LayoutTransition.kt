/*
 * Configures how a container animates children being added or removed. applyLinearTransition and
 * applyTransition install the given LayoutTransition only if it is not already set, turn off
 * animation of parent views, and then replace its appearing and disappearing animators.
 * animateContainerLayout adds a slide-up fade-in layout animation for the children, then calls
 * applyTransition.
 */
package com.quanetia.widgets.layout

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LayoutAnimationController
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import com.quanetia.util.dp

fun applyLinearTransition(container: LinearLayout, itemHeight: Float, transition: LayoutTransition) {
    // If this transition is already on the container, its animators stay as they are.
    if (container.layoutTransition == transition) return

    transition.setAnimateParentHierarchy(false)
    container.layoutTransition = transition
    val lp = LayoutTransition.APPEARING
    transition.setDuration(lp, 600L)
    // LayoutTransition binds the null target to each child, so a new item starts one itemHeight
    // lower and slides up to 0.
    transition.setAnimator(
        lp,
        ObjectAnimator
            .ofFloat(null, "translationY", itemHeight, 0f)
            .setDuration(600L)
    )
    val dis = LayoutTransition.DISAPPEARING
    transition.setDuration(dis, 600L)
    // A removed item slides up by one itemHeight as it leaves.
    transition.setAnimator(
        dis,
        ObjectAnimator
            .ofFloat(null, "translationY", 0f, -itemHeight)
            .setDuration(600L)
    )
    // A stagger of zero makes all affected children animate together, not one after another.
    transition.setStagger(LayoutTransition.APPEARING, 0L)
    transition.setStagger(LayoutTransition.DISAPPEARING, 0)
    transition.setStagger(LayoutTransition.CHANGE_APPEARING, 0)
    transition.setStagger(LayoutTransition.CHANGE_DISAPPEARING, 0)
}

/**
 * 给 ViewGroup 设置 LayoutTransition
 */
fun applyTransition(container: ViewGroup, transition: LayoutTransition) {
    if (container.layoutTransition == transition) return

    transition.setAnimateParentHierarchy(false)
    container.layoutTransition = transition

    // 入场动画：从下方 50dp 偏移移入
    transition.setAnimator(
        LayoutTransition.APPEARING,
        ObjectAnimator
            .ofFloat(null, "translationY", 50f.dp, 0f)
            .setDuration(transition.getDuration(LayoutTransition.APPEARING))
    )

    // 退场动画：淡出
    transition.setAnimator(
        LayoutTransition.DISAPPEARING,
        ObjectAnimator
            .ofFloat(null, "alpha", 1f, 0f)
            .setDuration(transition.getDuration(LayoutTransition.DISAPPEARING))
    )
}

/**
 * 给 container 的子 View 设置上移淡入的布局动画
 */
fun animateContainerLayout(container: ViewGroup, transition: LayoutTransition, dur: Long = 600L) {
    val animationSet = AnimationSet(false).apply {
        this.duration = dur

        addAnimation(TranslateAnimation(0f, 0f, 50f.dp, 0f))

        addAnimation(AlphaAnimation(0f, 1f))
    }

    container.layoutAnimation = LayoutAnimationController(animationSet).apply {
        // The delay is a fraction of the animation duration, so with dur 600 each child starts 360
        // ms after the one before it.
        delay = 0.6f
        order = LayoutAnimationController.ORDER_NORMAL
    }

    container.layoutAnimationListener = object : Animation.AnimationListener {
        // This makes a container hidden at alpha 0 visible once the layout animation begins.
        override fun onAnimationStart(animation: Animation?) {
            // 动画开始时把容器 alpha 设为 1f
            container.alpha = 1f
        }

        override fun onAnimationEnd(animation: Animation?) {}

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    // 同时设置 LayoutTransition
    applyTransition(container, transition)
}
