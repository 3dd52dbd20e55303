/*
 * Plays a page flip between two views in one Activity: an inflated out-animator runs on sourcePage
 * while an in-animator runs on targetPage, and both are started in the same call. reverse picks
 * the mirrored pair of animator resources. onStart fires when the in-animation starts, and onEnd
 * when the out-animation ends.
 */
@file:JvmName("FlipAnimExtKt")

package com.quanetia.animator

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Activity
import android.view.View

/**
 * 页面转场-FlipAnim
 * !!!注意 该方法会修改targetPage对象投影属性，分别关联sourcePage，targetPage
 *
 * @param [sourcePage] 当前显示的view
 * @param [targetPage] 需要显示的view
 * @param [reverse] 是否反向
 * @param [onStart] 动画开始回调
 * @param [onEnd] 动画结束回调
 */
fun Activity.startFlipAnim(
    sourcePage: View,
    targetPage: View,
    reverse: Boolean = false,
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null
) {
    val outAnim = AnimatorInflater.loadAnimator(
        this,
        if (reverse) R.animator.mdr_animator_flip_left_out else R.animator.mdr_animator_flip_right_out
    ) as AnimatorSet
    outAnim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke()
        }
    })

    val imAnim = AnimatorInflater.loadAnimator(
        this,
        if (reverse) R.animator.mdr_animator_flip_right_in else R.animator.mdr_animator_flip_left_in
    ) as AnimatorSet
    imAnim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            onStart?.invoke()
        }

    })
    // Scaling the camera distance by screen density keeps the 3D rotation's perspective about the
    // same across densities; both pages are given this distance.
    val scale = resources.displayMetrics.density * 16000
    sourcePage.cameraDistance = scale
    targetPage.cameraDistance = scale
    outAnim.setTarget(sourcePage)
    imAnim.setTarget(targetPage)
    outAnim.start()
    imAnim.start()
}
