/*
 * Helpers that install LayoutTransition animators on a ViewGroup so children slide and fade when
 * they are added or removed. addFloatLayoutAnimation also sets a layout animation for the
 * container's first layout pass, then hands off to setLayoutTransition. Both transition setters
 * return early when that same transition object is already installed, so repeated calls leave the
 * existing animators unchanged.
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
import com.quanetia.util.getDp

fun addFloatLayoutAnimation(container: ViewGroup, transition: LayoutTransition, dur: Long = 600L) {
    val set = AnimationSet(false)
    set.duration = dur
    // Each child starts 50 dp below its final position and rises while fading in.
    set.addAnimation(TranslateAnimation(0f, 0f, getDp(50f), 0f))
    set.addAnimation(AlphaAnimation(0f, 1f))
    val controller = LayoutAnimationController(set)
    // The delay is a fraction of the animation duration between successive children: with the
    // default 600 ms, each child starts 360 ms after the one before it.
    controller.delay = 0.6f
    controller.order = LayoutAnimationController.ORDER_NORMAL
    container.layoutAnimation = controller
    container.setLayoutAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationStart(animation: Animation?) {
            // Sets the container to fully opaque once the children begin animating, so a caller
            // may keep it at alpha 0 until then.
            container.alpha = 1f
        }
    })
    setLayoutTransition(container, transition)
}

fun setLayoutTransition(container: ViewGroup, transition: LayoutTransition) {
    if (container.layoutTransition == transition) {
        return
    }
    // 父容器不跟随动画
    transition.setAnimateParentHierarchy(false)
    container.layoutTransition = transition

    //APPEARING  add
    var animator =
        ObjectAnimator.ofFloat(null, "translationY", getDp(50f), 0f)
            .setDuration(transition.getDuration(LayoutTransition.APPEARING))
    // The null target is filled in by LayoutTransition with each appearing child, and the duration
    // is read from the transition's current APPEARING setting.
    transition.setAnimator(LayoutTransition.APPEARING, animator)

    animator =
        ObjectAnimator.ofFloat(null, "alpha", 1f, 0f).setDuration(transition.getDuration(LayoutTransition.DISAPPEARING))
    // Removed children only fade out from 1 to 0, with no movement.
    transition.setAnimator(LayoutTransition.DISAPPEARING, animator)
}

/**
 * 控制列表增加减少时 控件变化
 */
fun LinearLayout.setLinearTransition(
    itemHeight: Float,
    transition: LayoutTransition
) {
    if (layoutTransition == transition) {
        return
    }
    // 父容器不跟随动画
    transition.setAnimateParentHierarchy(false)
    layoutTransition = transition

    // 条目APPEARING时，向上平移进入
    transition.setDuration(LayoutTransition.APPEARING, 600)
    // A new item starts one item height below its slot and slides up into place over 600 ms.
    var animator = ObjectAnimator.ofFloat(null, "translationY", itemHeight, 0f).setDuration(600)
    transition.setAnimator(LayoutTransition.APPEARING, animator)

    // 条目DISAPPEARING时，向上平移退出
    transition.setDuration(LayoutTransition.DISAPPEARING, 600)
    // A removed item slides up by its own height as it leaves.
    animator = ObjectAnimator.ofFloat(null, "translationY", 0f, -itemHeight).setDuration(600)
    transition.setAnimator(LayoutTransition.DISAPPEARING, animator)

    // 如果多个Item同时被添加或者被删除，可以指定他们的延时，这样就会有一种层叠式的view 添加效果
    transition.setStagger(LayoutTransition.APPEARING, 0)
    // All four stagger values are zero, so items added or removed together animate at the same
    // time.
    transition.setStagger(LayoutTransition.DISAPPEARING, 0)
    transition.setStagger(LayoutTransition.CHANGE_APPEARING, 0)
    transition.setStagger(LayoutTransition.CHANGE_DISAPPEARING, 0)
}
