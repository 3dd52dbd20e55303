/*
 * Measures the pixel bounds of the view's right-hand digits into one cached rectangle, from which
 * subclasses read size and centre points.
 */
package com.quanetia.xindao.feature.views.widgets.animator

import android.graphics.Rect

abstract class BoundsAnimator : AnimatedNumberView() {

    private val textBounds = Rect()

    fun textHeight(): Int = textBounds.height()

    fun centerX(): Float =
        view.compoundPaddingLeft + view.leftDigitsWidth + textBounds.width() / 2F

    fun centerY(): Float =
        textTop() + textBounds.top + textBounds.height() / 2F

    fun textWidth(): Int = textBounds.width()

    /**
     * Ignores newNumber and measures the current rightDigits, refilling textBounds in place.
     */
    override fun measureText(newNumber: Int) {
        view.paint
            .getTextBounds(view.rightDigits, 0, view.rightDigits.length, textBounds)
    }
}
