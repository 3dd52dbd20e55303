/*
 * Registers on this animator a SafeUpdateListener built from the owner and callback.
 */
package com.quanetia.animator

import android.animation.ValueAnimator
import androidx.lifecycle.LifecycleOwner

fun <T> ValueAnimator.addSafeUpdateListener(owner: LifecycleOwner, update: ((T) -> Unit)?) =
    addUpdateListener(SafeUpdateListener(owner, update))
