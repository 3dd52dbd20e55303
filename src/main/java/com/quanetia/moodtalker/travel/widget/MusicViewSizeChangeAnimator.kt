/*
 * Receives each animated value, sets it as the MusicView's scaleY, derives scaleX from it and logs
 * both.
 */
package com.quanetia.moodtalker.travel.widget

import com.quanetia.cookielib.LogUtils

// Scales X along with the animated Y scale, mapped linearly by progress
private class MusicViewSizeChangeAnimator(
    private val fromValue: Float,
    private val range: Float,
    private val scale: Float,
    private val offset: Float,
    private val view: MusicView
): Function1<Float, Unit> {

    override fun invoke(value: Float) {
        // For example, fromValue 1, range 0.5, scale 0.4, offset 1 and value 1.25 give ratio 0.5
        // and scaleX 1.2.
        val ratio = (value - fromValue) / range
        val xValue = ratio * scale + offset
        LogUtils.errorCaller("sizeChangeAnim-- $value $ratio $scale $offset $xValue")
        view.scaleX = xValue
        view.scaleY = value
    }
}
