/*
 * Lets a single-finger vertical drag, made while ssiv is at or below its minimum scale, move the
 * view's content with the finger and shrink ssiv in the lower half, then animates scroll and scale
 * back on release. x1 and y1 hold the down point, and each move measures from it, so moveAndScale
 * receives the whole drag offset rather than a per-event step. intercept marks a taken-over drag
 * until release. Every event except such a drag move also reaches super.dispatchTouchEvent.
 */
package com.github.piasy.biv.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.annotation.Keep
import kotlin.math.abs

/**
 * 支持纵向滑动位移缩放、松手回弹的 imageview
 */
@Keep
class GestureBigImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BigImageView(context, attrs, defStyleAttr) {
    var minSize = .5f
    private var mAlpha = 1.0f
    private fun setMalpha(number: Float) {
        mAlpha = number
    }

    var locationX: Int = 0
    var locationY: Int = 0

    private var x1: Float = 0f
    private var y1: Float = 0f
    private var x2: Float = 0f
    private var y2: Float = 0f
    var isClickClose = false
    private var intercept = false
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> { //按下动作
                // Keeps the parent from intercepting, so drags inside a scrolling container reach
                // this view.
                this.parent?.requestDisallowInterceptTouchEvent(true)
                x1 = event.x
                y1 = event.y
            }
            MotionEvent.ACTION_UP -> {
                this.parent.requestDisallowInterceptTouchEvent(true)
                x2 = event.x
                y2 = event.y
                // Each animator calls scrollTo with both fields on every frame, so together they
                // bring the content back to 0,0.
                ObjectAnimator.ofInt(this, "locationX", locationX, 0).apply {
                    addUpdateListener { scrollTo(locationX, locationY) }
                }.start()
                ObjectAnimator.ofInt(this, "locationY", locationY, 0).apply {
                    addUpdateListener { scrollTo(locationX, locationY) }
                }.start()
                if (ssiv.scaleX < 1) {
                    ObjectAnimator.ofFloat(ssiv, "scaleX", ssiv.scaleX, 1f).start()
                    ObjectAnimator.ofFloat(ssiv, "scaleY", ssiv.scaleY, 1f).start()
                }
                ObjectAnimator.ofFloat(this, "malpha", mAlpha, 1.0f).start()
                val handled = super.dispatchTouchEvent(event)
                intercept = false
                // Below 0.6 with one pointer the release is reported as consumed.
                if (ssiv.scaleX < 0.6f && event.pointerCount == 1) {
                    return true
                }
                return handled
            }
            MotionEvent.ACTION_MOVE -> {
                x2 = event.x
                y2 = event.y

                // Touch slop filters out jitter, and needing one pointer at minimum zoom leaves
                // pinch and zoomed-in panning to ssiv.
                if (abs(y1 - y2) > ViewConfiguration.get(context).scaledTouchSlop && event.pointerCount == 1 && ssiv.scale <= ssiv.minScale) {
                    intercept = true
                    moveAndScale(event, x1 - x2, y1 - y2)
                    return true
                } else if ((event.pointerCount > 1 || abs(x1 - x2) > ViewConfiguration.get(context).scaledTouchSlop )   ) {
                    if (!intercept) {
                        return super.dispatchTouchEvent(event)
                    }

                } else if (ssiv.scale > 1) {
                    return super.dispatchTouchEvent(event)
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    private fun moveAndScale(event: MotionEvent, offsetX: Float, offsetY: Float): Boolean {
        locationY = offsetY.toInt()
        locationX = offsetX.toInt()
        this.scrollTo(locationX, locationY)

        // Scale falls from 1 at mid-height toward 0 at the bottom edge and is clamped to 0.5. With
        // height 1000, y 600 gives 400 / 500 = 0.8, and y 800 gives 0.4, which is raised to 0.5. A
        // finger in the upper half leaves the scale as it was.
        if (event.y > this.height / 2) {
            var scale = (this.height - event.y) / (this.height / 2)
            if (scale <= 0.5f) scale = 0.5f
            ssiv.scaleX = scale
            ssiv.scaleY = scale
            setMalpha(scale)
        }
        return false
    }
}
