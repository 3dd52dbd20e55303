/*
 * Declares a background view and three animation steps for theater views.
 */
package com.quanetia.moodtalker.moments.theater

import android.view.View

interface TheaterAnimatableView {
    val bgView: View
    fun prepareAnimate()
    fun animateAppear()
    fun animateContent()
}
