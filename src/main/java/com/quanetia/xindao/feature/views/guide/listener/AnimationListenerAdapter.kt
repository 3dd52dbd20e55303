package com.quanetia.xindao.feature.views.guide.listener

import android.view.animation.Animation

/** An [Animation.AnimationListener] whose callbacks do nothing, so that a caller overrides only the ones it needs. */
open class AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
