/*
 * Springs a rotation value back to 0 and suspends until it settles; a damping ratio of 0.7, below
 * 1, lets it overshoot slightly first.
 */
package com.quanetia.moodtalker.record.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

/**
 * 以弹簧动画将旋转角度恢复到 0。
 */
private suspend fun animateRotationBackToZero(rotationAnim: Animatable<Float, AnimationVector1D>) {
    rotationAnim.animateTo(0f, animationSpec = spring(dampingRatio = 0.7f, stiffness = 150f))
}
