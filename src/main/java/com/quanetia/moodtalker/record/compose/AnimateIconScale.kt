/*
 * Springs the given float to 1 with low stiffness and medium-bouncy damping, so it overshoots 1
 * slightly before settling, and suspends until the spring comes to rest.
 */
package com.quanetia.moodtalker.record.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

suspend fun animateIconScale(iconScale: Animatable<Float, AnimationVector1D>) {
    iconScale.animateTo(1f,
        spring(
            stiffness = Spring.StiffnessLow,
            dampingRatio = Spring.DampingRatioMediumBouncy
        )
    )
}
