/*
 * An ImageView that reveals its content gradually by clipping drawing to a rounded rectangle
 * anchored at the top-left. That rectangle grows across the width or down the height in proportion
 * to progress. Direction, duration and corner radius are read from XML attributes. progress can be
 * set directly or driven by a ValueAnimator from startAnimation or animateFromTo. Only one
 * animator is kept at a time, and each new one cancels the previous. showImmediately and
 * hideImmediately jump to either end, and detaching stops any animation.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.quanetia.moodtalker.bratatro.R

/**
 * 按动画进度逐步显示内容的 ImageView
 * 根据动画进度从方向上(左->右或上->下)裁剪绘制区域
 */
class LinearDrawImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        const val DIRECTION_HORIZONTAL = 0  // 从左到右
        const val DIRECTION_VERTICAL = 1    // 从上到下
    }

    // 动画进度 [0f, 1f]
    var progress = 0f
        set(value) {
            // Out-of-range values fall into draw's early returns; for example, 1.3 becomes 1 and
            // draws unclipped.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    // 动画方向
    var direction = DIRECTION_HORIZONTAL
        set(value) {
            field = value
            invalidate()
        }

    // 动画时长 (毫秒)
    var animDuration = 800L

    // 裁剪路径
    private val clipPath = Path()
    private val rectF = RectF()

    // 圆角半径(可选)
    var cornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    // 当前动画
    private var animator: ValueAnimator? = null

    init {
        // 从 XML 属性中读取配置
        context.obtainStyledAttributes(
            attrs,
            R.styleable.LinearDrawImageView, 0, 0
        ).apply {
            direction = getInt(R.styleable.LinearDrawImageView_drawDirection, DIRECTION_HORIZONTAL)
            // The duration attribute is read as milliseconds.
            animDuration = getInt(R.styleable.LinearDrawImageView_drawAnimDuration, 800).toLong()
            // getDimension returns pixels, already converted from dp or other units.
            cornerRadius = getDimension(R.styleable.LinearDrawImageView_drawCornerRadius, 0f)
        }.recycle()
    }

    /**
     * Overriding draw rather than onDraw makes the clip cover the background and foreground as
     * well as the image.
     */
    override fun draw(canvas: Canvas) {
        // 如果进度为0,不绘制
        if (progress <= 0f) {
            // 不绘制任何内容
            return
        }

        // 如果进度为1,正常绘制
        if (progress >= 1f) {
            // At full progress no clip is applied, so cornerRadius only shapes the partial reveal.
            super.draw(canvas)
            return
        }

        // 计算裁剪区域
        rectF.set(0f, 0f, width.toFloat(), height.toFloat())
        // Reset on every frame because addRoundRect appends to the path.
        clipPath.reset()

        // Only the two direction constants add a shape; any other value leaves the path empty, and
        // nothing shows until progress reaches 1.
        when (direction) {
            DIRECTION_HORIZONTAL -> {
                // 从左到右:根据进度计算裁剪宽度
                val clipWidth = width * progress
                // For example, a width of 200 at progress 0.25 clips to the left 50 pixels at full
                // height, with the moving edge rounded as well.
                clipPath.addRoundRect(
                    0f, 0f, clipWidth, height.toFloat(),
                    cornerRadius, cornerRadius, Path.Direction.CW
                )
            }

            DIRECTION_VERTICAL -> {
                // 从上到下:根据进度计算裁剪高度
                val clipHeight = height * progress
                clipPath.addRoundRect(
                    0f, 0f, width.toFloat(), clipHeight,
                    cornerRadius, cornerRadius, Path.Direction.CW
                )
            }
        }

        // 保存画布状态
        canvas.save()

        // 应用裁剪路径
        canvas.clipPath(clipPath)

        // 绘制 ImageView
        super.draw(canvas)

        // 恢复画布状态
        canvas.restore()
    }

    /**
     * 开始动画
     * @param customDuration 自定义动画时长 (可选,为空时使用 animDuration)
     */
    fun startAnimation(customDuration: Long? = null) {
        // Cancelling first keeps two animators from fighting over progress; the reveal then
        // restarts from 0 whatever the current value is.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // A null value falls back to animDuration, which is the XML value or 800.
            duration = customDuration ?: animDuration
            interpolator = DecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                progress = valueAnimator.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * 从指定进度开始动画
     * @param fromProgress 起始进度
     * @param toProgress 目标进度
     * @param customDuration 自定义动画时长 (可选,为空时使用 animDuration)
     */
    fun animateFromTo(
        fromProgress: Float,
        toProgress: Float,
        customDuration: Long? = null
    ) {
        animator?.cancel()
        // The ends are not clamped here, but the setter clamps each frame. For example, animating
        // from 0.5 to 2 reaches full reveal before the animator ends.
        animator = ValueAnimator.ofFloat(fromProgress, toProgress).apply {
            duration = customDuration ?: animDuration
            interpolator = DecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                progress = valueAnimator.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * 停止动画
     */
    fun stopAnimation() {
        // Cancelling leaves progress where it was, so the view can stay partly revealed.
        animator?.cancel()
    }

    /**
     * 立即显示(进度设为1)
     */
    fun showImmediately() {
        animator?.cancel()
        // The animator is cancelled first so that its next frame cannot overwrite the new value.
        progress = 1f
        invalidate()
    }

    /**
     * 立即隐藏(进度设为0)
     */
    fun hideImmediately() {
        animator?.cancel()
        progress = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animator from driving a view that is no longer attached.
        stopAnimation()
    }
}
