/*
 * ConstraintLayout that, while clipping is enabled, draws its children only inside a circle,
 * giving a circular reveal or collapse. startLoad picks a center and maximum radius from the
 * screen size; a ValueAnimator then sets curRadius and invalidates on every frame. dispatchDraw
 * clips to a circle built from centerPoint and curRadius, and with clipping off drawing passes
 * straight through.
 */
package com.quanetia.xindao.feature.base.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.quanetia.util.floatDp
import com.quanetia.xindao.feature.base.utils.phoneScreenHeight
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max

class CexConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val screenHeight = phoneScreenHeight()
    private val screenWidth = phoneScreenWidth()

    /**
     * Layer bounds for drawing below API 28; starts at screen size and follows the view size after
     * onSizeChanged.
     */
    private val mRectF by lazy {
        RectF(0f, 0f, screenWidth.toFloat(), screenHeight.toFloat())
    }
    private var clipEnable = false
    private val startRadius by lazy {
        resources.floatDp(8f)
    }
    private var maxRadius = 0f
    private var curRadius = 0f
    private val centerPoint = PointF()
    /**
     * 2·cos(45°) equals √2 ≈ 1.414, the divisor for the radii in startLoad.
     */
    private val ratio by lazy {
        2f * cos(PI / 4).toFloat()
    }
    private var mPath = Path()

    override fun dispatchDraw(canvas: Canvas) {
        if (!clipEnable) {
            super.dispatchDraw(canvas)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dispatchDraw28(canvas)
        } else {
            dispatchDraw27(canvas)
        }
    }

    private fun dispatchDraw27(canvas: Canvas) {
        canvas.saveLayer(mRectF, null)
        canvas.clipPath(genPath())
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    private fun dispatchDraw28(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(genPath())
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    private fun genPath(): Path {
        mPath.reset()
        mPath.addCircle(centerPoint.x, centerPoint.y, curRadius, Path.Direction.CW)
        return mPath
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mRectF.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    private var loadAnim: ValueAnimator? = null
    private val animListener by lazy {
        ValueAnimator.AnimatorUpdateListener {
            (it.animatedValue as? Float)?.let { rr ->
                curRadius = rr
                invalidate()
            }
        }
    }

    fun setClipEnable(enable: Boolean) {
        clipEnable = enable
        invalidate()
    }

    /**
     * A null point keeps the previous center and only changes the radius.
     */
    fun setCurRadius(point: PointF?, rr: Float) {
        point?.let {
            centerPoint.set(it.x, it.y)
        }
        curRadius = rr
        invalidate()
    }

    fun startLoad(point: PointF? = null, expand: Boolean = true): Long {
        // A call during a running animation is ignored and reports zero duration.
        if (loadAnim?.isRunning == true) return 0L
        // 基于中心点水平/垂直坐标
        val cw = screenWidth / 2f
        val ch = screenHeight / 2f
        if (point == null) {
            centerPoint.set(cw, ch)
            // Centered on screen: a 2000 px tall screen gives 2000 / 1.414 ≈ 1414.
            maxRadius = screenHeight * 1f / ratio
        } else {
            centerPoint.set(point)
            // The larger distance to top or bottom is doubled: point.y = 500 on a 2000 px screen
            // gives 1500 × 2 / 1.414 ≈ 2121.
            maxRadius = max(screenHeight - point.y, point.y) * 2 / ratio
        }
        loadAnim?.cancel()
        val from = if (expand) startRadius else maxRadius
        val to = if (expand) maxRadius else 0f

        // Expanding takes 0.21 ms per pixel of growth, at least 600 ms; growing from about 24 px
        // to 2121 px gives 440, raised to 600.
        val duration = if (expand) {
            ((maxRadius - startRadius) * 0.21f).coerceAtLeast(600f).toLong()
        } else {
            460L
        }
        loadAnim = ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration
            interpolator = AccelerateInterpolator()
        }
        loadAnim?.addUpdateListener(animListener)
        loadAnim?.start()
        return duration
    }
}
