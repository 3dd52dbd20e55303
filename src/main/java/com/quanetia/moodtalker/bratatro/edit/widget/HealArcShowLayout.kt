/*
 * Reveals this layout's children through a pie-shaped clip that grows from a start angle, read
 * from XML along with direction and default duration. jumpTo and animateTo change currentSweep and
 * invalidate; dispatchDraw then builds a wedge from the view centre and clips child drawing to it.
 * Once a sweep reaches 360, isFullCircle stays set and children draw unclipped until reset.
 * Detaching cancels any running animator.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import kotlin.math.sqrt

/**
 * 弧形展示布局
 * 用于展示弧形从起始点开始绘制的动画
 *
 */
class HealArcShowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The angle is in degrees, using the canvas convention where 0 points right; the default -90
     * starts the wedge at the top.
     */
    var startAngle: Float = -90f
        set(value) {
            field = value
            invalidate()
        }

    var currentSweep: Float = 0f
        private set

    var isClockwise: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Used by animateTo when no duration is passed; changing it does not affect an animation
     * already running.
     */
    var animDuration: Long = 1000

    private val clipPath = Path()
    private val arcRect = RectF()
    /**
     * This stays true once a sweep of 360 or more is reached; only reset clears it.
     */
    private var isFullCircle = false
    private var onCompleteListener: (() -> Unit)? = null
    private var sweepAnimator: ValueAnimator? = null


    init {
        // 读取 XML 属性
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HealArcShowLayout, 0, 0)
        startAngle = ta.getFloat(R.styleable.HealArcShowLayout_arc_startAngle, -90f)
        isClockwise = ta.getBoolean(R.styleable.HealArcShowLayout_arc_clockwise, true)
        animDuration = ta.getInt(R.styleable.HealArcShowLayout_arc_animDuration, 1000).toLong()
        ta.recycle()
    }

    /**
     * 直接跳转到指定角度
     */
    fun jumpTo(targetSweep: Float) {
        sweepAnimator?.cancel()
        currentSweep = targetSweep
        if (targetSweep >= 360f) isFullCircle = true
        invalidate()
    }

    /**
     * 动画到指定角度
     */
    fun animateTo(
        targetSweep: Float,
        duration: Long? = null,
        onComplete: (() -> Unit)? = null
    ) {
        // This is captured before cancel because cancelling fires the old animator's end listener,
        // which snaps currentSweep to the old target. For example, a run stopped at 120° on its
        // way to 360° continues from 120°.
        val fromSweep = currentSweep
        sweepAnimator?.cancel()
        onCompleteListener = onComplete

        sweepAnimator = ValueAnimator.ofFloat(fromSweep, targetSweep).apply {
            this.duration = duration ?: this@HealArcShowLayout.animDuration
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                currentSweep = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // This runs on normal completion and also after cancel, so a cancelled run
                    // still jumps to its target and invokes the callback stored at that moment.
                    currentSweep = targetSweep
                    if (targetSweep >= 360f) isFullCircle = true
                    invalidate()
                    onCompleteListener?.invoke()
                }
            })
            start()
        }
    }

    /**
     * 停止动画
     */
    fun stopAnimation() {
        sweepAnimator?.cancel()
        sweepAnimator = null
    }

    /**
     * 重置布局
     */
    fun reset() {
        stopAnimation()
        currentSweep = 0f
        isFullCircle = false
        invalidate()
    }

    /**
     * 剪裁子 View（利用 dispatchDraw 确保子 View 被裁剪）
     */
    public override fun dispatchDraw(canvas: Canvas) {
        if (isFullCircle) {
            super.dispatchDraw(canvas)
            return
        }

        // Zero or negative sweep draws no children at all, keeping them hidden before the first
        // animation.
        if (currentSweep <= 0f) return

        val cx = width / 2f
        val cy = height / 2f
        // The radius is half the diagonal, so the wedge reaches the corners; a 300×400 view gives
        // cx 150, cy 200, radius 250.
        val radius = sqrt(cx * cx + cy * cy)

        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius)
        clipPath.reset()
        // Starting at the centre and closing the path makes a pie slice rather than a chord
        // segment.
        clipPath.moveTo(cx, cy)

        // 根据是顺时针还是逆时针，调整 sweep 的正负号
        // 顺时针是正值，逆时针是负值
        val sweepValue = if (isClockwise) currentSweep else -currentSweep
        // With forceMoveTo false, a line joins the centre to the arc's start point.
        clipPath.arcTo(arcRect, startAngle, sweepValue, false)
        clipPath.close()

        // Save and restore keep the clip from affecting anything drawn after the children.
        canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    /**
     * 释放资源
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This stops the update listener from invalidating the view after it leaves the window.
        stopAnimation()
    }
}
