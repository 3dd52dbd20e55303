package com.quanetia.moodtalker.chat

import android.view.animation.Animation
import androidx.core.view.isVisible
import animation.AnimationListenerAdapter
import com.quanetia.cookielib.makeInvisible
import com.quanetia.cookielib.makeVisible
import kotlinx.coroutines.delay

suspend fun ChatImageryFrag.toggleVisible(animation: Boolean) {
    // Fading out waits 10 ms and showing waits 160 ms before anything changes on the view.
    delay(if (animation) 10L else 160L)
    if (animation) {
        // Only a view that is currently shown gets faded out
        if (targetView?.isVisible == false) {
            return
        }
        targetView?.clearAnimation()
        fadeAnimation.duration = 300L
        // Setting the listener replaces any earlier one on the shared fadeAnimation, so only this
        // call hides the view when the fade ends.
        fadeAnimation.setAnimationListener(object : AnimationListenerAdapter() {
            override fun onAnimationEnd(animation: Animation) {
                targetView?.makeInvisible()
            }
        })
        targetView?.startAnimation(fadeAnimation)
    } else {
        // Dropping the listener and clearing stops a running fade so the view stays shown.
        fadeAnimation.setAnimationListener(null)
        targetView?.clearAnimation()
        targetView?.makeVisible()
    }
}
