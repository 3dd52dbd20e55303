/*
 * Suspends for 800 ms, then plays the selected-star PAG asset on the mine light-ball view and
 * pulses the tvMine label, growing it to 1.1x over 200 ms and shrinking it back over another 200
 * ms.
 */
package com.quanetia.moodtalker.memory.astrology

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.quanetia.cookielib.show
import kotlinx.coroutines.delay

suspend fun playMineAnimation(frag: BrataTroAstrologyTestFrag) {
    delay(800)
    frag.binding.pavMineLightBall.show()
    frag.binding.pavMineLightBall.openAssets("memory/memory_astrology_test_selected.pag")
    frag.binding.pavMineLightBall.setLoops(1)

    val mineScaleX1 = ObjectAnimator.ofFloat(frag.binding.tvMine, "scaleX", 1f, 1.1f)
    val mineScaleY1 = ObjectAnimator.ofFloat(frag.binding.tvMine, "scaleY", 1f, 1.1f)
    val mineScaleX2 = ObjectAnimator.ofFloat(frag.binding.tvMine, "scaleX", 1.1f, 1f)
    val mineScaleY2 = ObjectAnimator.ofFloat(frag.binding.tvMine, "scaleY", 1.1f, 1f)
    val bounceOut = AnimatorSet()
    bounceOut.playTogether(mineScaleX1, mineScaleY1)
    bounceOut.duration = 200
    val bounceIn = AnimatorSet()
    bounceIn.playTogether(mineScaleX2, mineScaleY2)
    bounceIn.duration = 200

    val emphasisAnimatorSet = AnimatorSet()
    // playSequentially starts the shrink only after the grow ends, so the label is back at its
    // normal scale after 400 ms in total.
    emphasisAnimatorSet.playSequentially(bounceOut, bounceIn)
    emphasisAnimatorSet.start()
}
