/*
 * Plays the portrait board's opening sequence as one suspend function, so each step starts only
 * after the previous delay or animateAndAwait returns. It waits on the talk's timing, starts the
 * board and animal assets, and slides in the tag. It then brings in the two bubbles and the
 * titles, and finally sets entranceFinished before rendering the bubbles.
 */
package com.quanetia.moodtalker.bratatro.edit.portrait

import android.os.SystemClock
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.view.isVisible
import com.quanetia.moodtalker.bratatro.R
import kotlinx.coroutines.delay

private suspend fun PortraitSketchFrag.runEntranceAnimation(
    forceImmediate: Boolean,
    talkStartedAt: Long?,
) {
    // Waits until 6400 ms after talkStartedAt: a start at 1000 with now at 5000 gives 2400 ms, and
    // any later time gives 0. Throws when talkStartedAt is null unless forceImmediate is set.
    delay(if (forceImmediate) 0L else (requireNotNull(talkStartedAt) + 6400L - SystemClock.elapsedRealtime()).coerceAtLeast(0L))
    if (viewModel.isMute) {
        viewModel.portraitBoardExpanded.postValue(true)
    }
    boardEntranceAnimationStarted = true
    updateImageryLocation(32)
    binding.drawBoard.setLoops(1)
    binding.drawBoard.setKeepHolderMs(0L)
    binding.drawBoard.openAssets("bratatro/portrait_start_page.pag", autoPlay = true)
    delay(500L)
    binding.drawBoard.setImageResource(R.drawable.portrait_bg_dialog)

    binding.vTag
        .animateAndAwait(
            duration = 320L,
            interpolator = DecelerateInterpolator(),
        ) {
            alpha(1f)
            translationY(0f)
        }
    binding.drawAnimal.apply {
        isVisible = true
        setLoops(1)
        openAssets("bratatro/portrait_start_animal.pag", autoPlay = true)
    }

    delay(6000L)
    // A null bubble is skipped, and the 160 ms gap staggers the two entrances.
    bottomLeftBubble?.playEntrance(PortraitSketchFrag.BubbleOrigin.RIGHT_TOP, true)
    delay(160L)
    topRightBubble?.playEntrance(PortraitSketchFrag.BubbleOrigin.LEFT_BOTTOM)

    binding.titleTop.animateAndAwait(
        duration = 420L,
        interpolator = OvershootInterpolator(0.8f),
    ) {
        alpha(1f)
        translationY(0f)
    }
    binding.titleBottom.animateAndAwait(
        duration = 420L,
        interpolator = OvershootInterpolator(1.15f),
    ) {
        alpha(1f)
        scaleX(1f)
        scaleY(1f)
    }
    binding.titleLine.startAnimation()
    delay(binding.titleLine.animDuration)
    // Set only after the title line's animation duration has elapsed.
    entranceFinished = true
    renderCurrentBubbles()
}
