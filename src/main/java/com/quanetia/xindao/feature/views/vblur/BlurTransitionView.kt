/*
 * Blurs its whole content through a RenderEffect on this view, with the radius either set directly
 * or animated linearly between 0 and maxBlurRadius. Each radius change passes through applyBlur,
 * which acts only on Android 12 (API S) and later and only while isBlurEnabled is true. On older
 * versions currentBlurRadius is still tracked, but the content is always drawn sharp because
 * dispatchDraw only forwards to the parent class.
 */
package com.quanetia.xindao.feature.views.vblur

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.annotation.RequiresApi

/**
 * 模糊过渡布局
 * 
 * 使用方法：
 * ```xml
 * <BlurTransitionView
 *     android:layout_width="match_parent"
 *     android:layout_height="match_parent">
 *     <!-- 你的内容 -->
 * </BlurTransitionView>
 * ```
 */
class BlurTransitionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 默认最大模糊半径（可配置）
    var maxBlurRadius: Float = 25f

    // 当前模糊半径（外部只读）
    var currentBlurRadius: Float = 0f
        private set

    // 是否启用模糊（可动态关闭以节省性能）
    var isBlurEnabled: Boolean = true
        set(value) {
            field = value
            // Disabling clears the effect at once; re-enabling leaves the radius at 0 until the
            // next animation or setBlurRadius call.
            if (!value) {
                cancelAnimation()
                currentBlurRadius = 0f
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setRenderEffect(null)
                }
                invalidate()
            }
        }

    // 动画
    private var blurAnimator: ValueAnimator? = null

    /**
     * 内部方法：执行模糊动画
     * @param startRadius 初始模糊半径
     * @param endRadius 结束模糊半径
     * @param duration 动画时长（ms）
     */
    private fun animateBlur(startRadius: Float, endRadius: Float, duration: Long) {
        cancelAnimation()
        val animator = ValueAnimator.ofFloat(startRadius, endRadius).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                currentBlurRadius = animation.animatedValue as Float
                // On API S and later, each animation frame builds a new RenderEffect for the
                // current value.
                applyBlur()
            }
        }
        animator.start()
        blurAnimator = animator
    }

    /**
     * 应用当前模糊半径
     * 仅 Android 12+ 使用 RenderEffect
     */
    private fun applyBlur() {
        if (!isBlurEnabled) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            applyRenderEffectBlur()
        }
    }

    /**
     * Android 12+ 的 RenderEffect 应用
     * 直接应用到View级别
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun applyRenderEffectBlur() {
        // A radius of 0 or less removes the effect, so a blur-to-clear animation leaves the view
        // unfiltered when it ends.
        if (currentBlurRadius <= 0) {
            setRenderEffect(null)
            return
        }

        // Android 12+ 直接使用 RenderEffect
        val effect = RenderEffect.createBlurEffect(
            currentBlurRadius,
            currentBlurRadius,
            Shader.TileMode.CLAMP
        )
        setRenderEffect(effect)
    }

    /**
     * 取消动画
     */
    private fun cancelAnimation() {
        // Only a running animator is cancelled; a finished one is simply replaced by the next
        // animateBlur call.
        blurAnimator?.takeIf { it.isRunning }?.cancel()
    }

    // ==================== 静态模糊相关方法 ====================

    /**
     * 动画模糊到清晰
     * @param duration 动画时长（ms）
     */
    fun animateBlurToClear(duration: Long) {
        animateBlur(maxBlurRadius, 0f, duration)
    }

    /**
     * 动画清晰到模糊
     * @param duration 动画时长（ms）
     */
    fun animateClearToBlur(duration: Long) {
        animateBlur(0f, maxBlurRadius, duration)
    }

    // ==================== 绘制逻辑 ====================

    override fun dispatchDraw(canvas: Canvas) {
        // Android 12+ 使用 RenderEffect，直接绘制
        super.dispatchDraw(canvas)
    }

    // ==================== 生命周期 ====================

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching stops the animation but leaves any RenderEffect in place.
        cancelAnimation()
    }

    /**
     * 释放资源，避免持有引用
     */
    fun release() {
        // The view holds nothing else, so release only stops the animation.
        cancelAnimation()
    }

    // ==================== 外部直接设置模糊值（不自动启动动画） ====================

    fun setBlurRadius(radius: Float) {
        // The value is not clamped to maxBlurRadius, and it has no visible effect below API S.
        currentBlurRadius = radius
        applyBlur()
    }
}
