/*
 * Clips its children to a circle. startLoad stores the centre and animates fraction, and each
 * animation frame invalidates the view. dispatchDraw then clips drawing to a circle whose radius
 * is that fraction of the full radius.
 */
package com.quanetia.xindao.feature.base.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.widget.FrameLayout
import kotlin.math.hypot

/**
 * 以圆形从 [startLoad] 给定的点展开（进入）或收拢（退出）内容的容器，[BaseAct] 的缩放转场用它。
 */
class CircleExplodeLayout(context: Context) : FrameLayout(context) {

    private val clip = Path()
    private var center: PointF? = null
    private var fraction = 1f

    /**
     * 播放展开（[enter] 为 true）或收拢动画，返回动画时长（毫秒）；[point] 为空时不播放，返回 0。
     */
    fun startLoad(point: PointF?, enter: Boolean = true): Long {
        center = point ?: return 0L
        ValueAnimator.ofFloat(if (enter) 0f else 1f, if (enter) 1f else 0f).apply {
            duration = DURATION
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidate()
            }
        }.start()
        return DURATION
    }

    override fun dispatchDraw(canvas: Canvas) {
        val c = center
        // With no centre yet, or a fully open circle, the children draw unclipped.
        if (c == null || fraction >= 1f) return super.dispatchDraw(canvas)
        // The full radius reaches the farthest corner; e.g. centre (100, 100) in a 400×300 view
        // gives hypot(300, 200) ≈ 360.6, and half that at fraction 0.5.
        val radius = hypot(maxOf(c.x, width - c.x), maxOf(c.y, height - c.y)) * fraction
        clip.reset()
        clip.addCircle(c.x, c.y, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    private companion object {
        const val DURATION = 400L
    }
}
