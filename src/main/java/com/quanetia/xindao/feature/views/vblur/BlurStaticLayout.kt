/*
 * Blurs everything its children draw, with the radius either set directly or animated linearly
 * between 0 and maxBlurRadius. Every radius change goes through applyBlur. On Android 12 (API S)
 * and later, applyBlur installs or clears a RenderEffect on this view. On older versions it only
 * invalidates, and dispatchDraw then renders the children into an offscreen bitmap, passes it to
 * renderScriptBlur and draws that bitmap instead. currentBlurRadius is the state both paths read,
 * and release() must be called explicitly to free the bitmap and blur helper.
 */
package com.quanetia.xindao.feature.views.vblur

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.annotation.RequiresApi

/**
 * 静态模糊布局，只能动画模糊和清晰状态
 * 
 * 使用方法：
 * ```xml
 * <BlurStaticLayout
 *     android:layout_width="match_parent"
 *     android:layout_height="match_parent">
 *     <!-- 你的内容 -->
 * </BlurStaticLayout>
 * ```
 * 
 * @suppress 注意：避免在非常复杂 UI 中使用静态模糊，因为文字实际上是被绘制到一张图片上，然后反复模糊，可能影响性能
 */
class BlurStaticLayout @JvmOverloads constructor(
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
            // Only disabling has an immediate effect: turning blur back on leaves the radius at 0
            // until the next animation or setBlurRadius call.
            if (!value) {
                cancelAnimation()
                currentBlurRadius = 0f
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setRenderEffect(null)
                }
                invalidate()
            }
        }

    // 部分版本兼容相关
    private var renderScriptBlur: RenderScriptBlur? = null
    private var internalBitmap: Bitmap? = null
    private var internalCanvas: BlurViewCanvas? = null

    // 画笔复用
    private val blurPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    // 动画
    private var blurAnimator: ValueAnimator? = null

    init {
        // 初始化兼容渲染器（Android 12 以下）
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // On API S and later this stays null, so every call made through it is skipped.
            renderScriptBlur = RenderScriptBlur(context)
        }
    }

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
            // The radius changes at a constant rate; for example, 0 to 25 over 400 ms gives 12.5
            // at 200 ms.
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                currentBlurRadius = animation.animatedValue as Float
                applyBlur()
            }
        }
        animator.start()
        blurAnimator = animator
    }

    /**
     * 应用当前模糊半径
     */
    private fun applyBlur() {
        // While disabled, an animation started afterwards still updates currentBlurRadius, but
        // nothing is applied or redrawn.
        if (!isBlurEnabled) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            applyRenderEffectBlur()
        } else {
            // Below API S the blur happens in dispatchDraw, so a redraw is all this path needs.
            invalidate()
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun applyRenderEffectBlur() {
        // A radius of 0 or less removes the effect, so an animation that ends at 0 leaves the view
        // unfiltered.
        if (currentBlurRadius <= 0) {
            setRenderEffect(null)
            return
        }
        val effect = RenderEffect.createBlurEffect(currentBlurRadius, currentBlurRadius, Shader.TileMode.CLAMP)
        setRenderEffect(effect)
    }

    /**
     * 取消动画
     */
    private fun cancelAnimation() {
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
        // 低版本兼容模糊逻辑（静态模糊）
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // If blur is disabled, the radius is 0 or less, or there are no children, the children
            // are drawn straight to the canvas.
            if (isBlurEnabled && currentBlurRadius > 0 && childCount > 0) {
                val w = width
                val h = height
                // 尺寸无效时不绘制
                if (w <= 0 || h <= 0) {
                    return
                }
                
                // 确保bitmap和canvas已初始化且尺寸正确
                if (internalBitmap == null || internalBitmap?.width != w || internalBitmap?.height != h) {
                    if (internalBitmap != null) {
                        internalBitmap?.recycle()
                    }
                    internalBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    internalCanvas = BlurViewCanvas(internalBitmap!!)
                }

                val internalCanvas = internalCanvas
                if (internalCanvas == null) {
                    return
                }
                
                // 清空bitmap
                internalBitmap?.eraseColor(Color.TRANSPARENT)
                
                // 将子view绘制到bitmap
                super.dispatchDraw(internalCanvas)
                
                // 应用模糊
                renderScriptBlur?.blur(internalBitmap!!, currentBlurRadius)
                
                // 将模糊后的bitmap绘制到目标canvas，需要指定位置
                canvas.drawBitmap(internalBitmap!!, 0f, 0f, blurPaint)
            } else {
                // 没有模糊效果，直接绘制子view
                super.dispatchDraw(canvas)
            }
        } else {
            // Android 12+ 使用 RenderEffect，直接绘制
            super.dispatchDraw(canvas)
        }
    }

    // ==================== 生命周期 ====================

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching only stops the animation; the bitmap and blur helper stay until release() is
        // called.
        cancelAnimation()
    }

    /**
     * 释放所有资源与 Effect，避免持有引用
     */
    fun release() {
        cancelAnimation()
        internalBitmap?.recycle()
        internalBitmap = null
        // After release, the old-version path still allocates a new bitmap when it draws, but it
        // skips the blur because renderScriptBlur is null.
        renderScriptBlur?.destroy()
        renderScriptBlur = null
    }

    // ==================== 外部直接设置模糊值（不自动启动动画） ====================

    fun setBlurRadius(radius: Float) {
        // The radius is not clamped to maxBlurRadius, and a value of 0 or less shows the children
        // unblurred on both paths.
        currentBlurRadius = radius
        applyBlur()
    }
}
