/*
 * Mirrors the given ImageView horizontally by setting its scaleX to -1.
 */
package com.quanetia.moodtalker.travel.widget

import android.widget.ImageView

private object MeetEventViewFlipImage : Function1<ImageView, Unit> {

    override fun invoke(imageView: ImageView) {
        imageView.scaleX = -1f
    }
}
