/*
 * When the card show animation ends, slides five camera-related views of the dialog upward and
 * then hands off to CardShowEndRunnable. All five share the same offset, 500 ms duration and
 * decelerate curve, so they move as one block.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.animation.Animator
import android.view.animation.DecelerateInterpolator

class CardShowAnimEndListener(private val dialog: DailyMoodSumDialog) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }

    override fun onAnimationEnd(animation: Animator) {

        // This is the negative full height of cameraView: a 300 px tall view gives -300, which
        // moves each view up by exactly that height.
        val setPadding = -dialog.binding.cameraView.height.toFloat()
        dialog.binding.cameraView.animate().translationY(setPadding)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(500L).start()
        dialog.binding.cameraCoverView.animate().translationY(setPadding)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(500L).start()
        dialog.binding.cameraGradientView.animate().translationY(setPadding)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(500L).start()
        // Only the next animation carries the end action; the others finish at about the same time
        // because they have the same duration.
        dialog.binding.cardCameraCoverView.animate().translationY(setPadding)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(500L).start()
        //不做淡出
        dialog.binding.cardCameraGradientView.animate().translationY(setPadding)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(500L)
            .withEndAction(CardShowEndRunnable(dialog))
                .start()
    }

    override fun onAnimationCancel(animation: Animator) {
        // no-op
    }

    override fun onAnimationStart(animation: Animator) {
        // no-op
    }
}
