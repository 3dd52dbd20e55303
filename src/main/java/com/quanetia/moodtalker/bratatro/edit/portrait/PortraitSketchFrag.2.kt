package com.quanetia.moodtalker.bratatro.edit.portrait

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.OneShotPreDrawListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

private suspend fun View.animateAndAwait(
    duration: Long,
    interpolator: TimeInterpolator?,
    properties: ViewPropertyAnimator.() -> Unit
) = suspendCancellableCoroutine<Unit> { continuation ->
    animate().cancel()
    // The view's property animator is shared, so an earlier start delay would carry over without
    // this reset.
    val animation = animate()
        .setStartDelay(0L)
        .setDuration(duration)
        .setInterpolator(interpolator)
    animation.properties()
    animation.withEndAction {
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
    continuation.invokeOnCancellation {
        animation.cancel()
    }
    animation.start()
}

private suspend fun View.animateParabolaAndAwait(
    start: PointF,
    end: PointF,
    durationMs: Long,
    arcHeight: Float,
    endScale: Float? = null
) = suspendCancellableCoroutine<Unit> { continuation ->
    // Control point of the quadratic Bezier curve, raised above the midpoint by arcHeight
    val controlX = (start.x + end.x) / 2f
    // y grows downward, so a positive arcHeight bows the path up. With both ends at y=100 and
    // arcHeight=80, controlY is 20 and the middle of the path reaches y=60.
    val controlY = (start.y + end.y) / 2f - arcHeight
    val halfW = width / 2f
    val halfH = height / 2f
    val startScaleX = scaleX
    val startScaleY = scaleY
    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = durationMs
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { valueAnimator ->
            val t = valueAnimator.animatedValue as Float
            val oneMinusT = 1f - t
            val bx = oneMinusT * oneMinusT * start.x + 2 * oneMinusT * t * controlX + t * t * end.x
            val by = oneMinusT * oneMinusT * start.y + 2 * oneMinusT * t * controlY + t * t * end.y
            // x and y set the top-left corner, so half the size is subtracted to move the view's
            // centre along the curve. halfW and halfH are read once, so a size change mid-flight
            // is not followed.
            x = bx - halfW
            y = by - halfH
            if (endScale != null) {
                // Scale follows the same eased t as the position, starting from the scale read at
                // launch.
                val scale = startScaleX + (endScale - startScaleX) * t
                scaleX = scale
                scaleY = startScaleY + (endScale - startScaleY) * t
            }
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // onAnimationEnd also fires after cancel(), when the continuation is no longer
                // active; the check stops a second resume.
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
        })
    }
    continuation.invokeOnCancellation {
        animator.cancel()
    }
    animator.start()
}

private suspend fun View.awaitLaidOut() {
    if (width > 0 && height > 0) return
    suspendCancellableCoroutine<Unit> { continuation ->
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Zero-size layout passes are ignored and the listener stays attached.
                if (right > left && bottom > top) {
                    v.removeOnLayoutChangeListener(this)
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            }
        }
        addOnLayoutChangeListener(listener)
        requestLayout()
        continuation.invokeOnCancellation {
            removeOnLayoutChangeListener(listener)
        }
    }
}

private suspend fun View.awaitNextPreDraw() = suspendCancellableCoroutine<Unit> { continuation ->
    val listener = OneShotPreDrawListener.add(this) {
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
    continuation.invokeOnCancellation {
        listener.removeListener()
    }
}

private fun View.centerIn(ancestor: View): PointF {
    // offsetDescendantRectToMyCoords throws unless this view is a descendant of ancestor.
    val transformed = ancestor as? ViewGroup
    return if (transformed != null) {
        val rect = Rect(0, 0, width, height)
        transformed.offsetDescendantRectToMyCoords(this, rect)
        PointF(rect.exactCenterX(), rect.exactCenterY())
    } else {
        val origin = originIn(ancestor)
        PointF(origin.x + width / 2f, origin.y + height / 2f)
    }
}

private fun View.originIn(ancestor: View): PointF {
    val start = IntArray(2)
    val end = IntArray(2)
    getLocationInWindow(start)
    ancestor.getLocationInWindow(end)
    return PointF(
        (start[0] - end[0]).toFloat(),
        (start[1] - end[1]).toFloat()
    )
}
