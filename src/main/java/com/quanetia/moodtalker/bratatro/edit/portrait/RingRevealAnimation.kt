/*
 * Waits 180 ms, then fades the orb's ring to full opacity over 180 ms, and returns once that
 * finishes.
 */
package com.quanetia.moodtalker.bratatro.edit.portrait

import android.view.animation.DecelerateInterpolator
import kotlinx.coroutines.delay

private suspend fun PortraitSketchFrag.awaitRingReveal(orb: PortraitSketchFrag.CollapseOrb) {
    delay(180L)
    orb.ring.animateAndAwait(
        duration = 180L,
        interpolator = DecelerateInterpolator(),
    ) {
        alpha(1f)
    }
}
