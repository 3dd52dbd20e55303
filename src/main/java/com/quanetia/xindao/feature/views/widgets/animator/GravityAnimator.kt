/*
 * Animates a change of number by sliding the measured right-hand digits along the axis that
 * gravity picks while fading them out and back in. startAnimation turns the text bounds into an
 * offset, passes keyframes 0, offset, -offset, 0 to animateOffsets, and starts an alpha animator
 * through 255, 0, 0, 0, 255. setDuration keeps both animators on one duration, and draw applies
 * the values that onAnimationUpdate stores.
 */
package com.quanetia.xindao.feature.views.widgets.animator

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.text.TextPaint
import android.view.Gravity
import android.view.View

class GravityAnimator : BoundsAnimator {

    private var alpha = 255

    private var translation = 0F

    var gravity: Int
    private val alphaAnimator = ValueAnimator()

    constructor(gravity: Int) : super() {
        this.gravity = gravity
    }

    constructor() : super() {
        gravity = Gravity.BOTTOM
    }

    override fun onAnimationUpdate(fraction: Float, animatedValue: Any) {
        translation = animatedValue as Float
        // Alpha comes from the separate animator, so this relies on startAnimation having started
        // both together.
        alpha = alphaAnimator.animatedValue as Int
        super.onAnimationUpdate(fraction, animatedValue)
    }

    private fun computeOffset(newNumber: Int): Float {
        val gravityOffset = when (gravity) {
            Gravity.TOP -> -verticalOffset(newNumber)

            Gravity.BOTTOM -> verticalOffset(newNumber)

            Gravity.LEFT -> -horizontalOffset(newNumber)
            Gravity.START -> {
                // In right-to-left layouts the start edge is on the right, so the sign matches
                // RIGHT.
                if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                    horizontalOffset(newNumber)
                else
                    -horizontalOffset(newNumber)
            }

            Gravity.RIGHT -> horizontalOffset(newNumber)
            Gravity.END -> {
                if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                    -horizontalOffset(newNumber)
                else
                    horizontalOffset(newNumber)
            }
            else -> {
                if (Gravity.isHorizontal(gravity))
                    horizontalOffset(newNumber)
                else
                    verticalOffset(newNumber)
            }
        }
        // The offset is halved. With BOTTOM gravity, a rising number and text 40 px tall, the
        // offset is 20; a falling number gives -20.
        return gravityOffset / 2F
    }

    override fun startAnimation(newNumber: Int) {
        val offset = computeOffset(newNumber)
        animateOffsets(0F, offset, -offset, 0F)
        alphaAnimator.setIntValues(0xFF, 0, 0, 0, 0xFF)
        alphaAnimator.start()
        super.startAnimation(newNumber)
    }

    private fun horizontalOffset(newNumber: Int): Int =
        (if (newNumber > view.number) textWidth() else -textWidth())

    private fun verticalOffset(newNumber: Int): Int =
        (if (newNumber > view.number) textHeight() else -textHeight())

    override fun setDuration(duration: Long) {
        super.setDuration(duration)
        alphaAnimator.duration = duration
    }

    override fun draw(canvas: Canvas, paint: TextPaint) {
        paint.alpha = alpha
        canvas.save()
        // Only exact TOP or BOTTOM move along y; every other gravity shifts along x.
        if (gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {
            canvas.translate(0F, translation)
        } else {
            canvas.translate(translation, 0F)
        }
        super.draw(canvas, paint)
        canvas.restore()
        // Reset so that later text drawn with the same paint is opaque.
        paint.alpha = 255
    }
}
