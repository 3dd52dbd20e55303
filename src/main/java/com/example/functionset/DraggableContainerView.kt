/*
 * Pans and zooms the first child of a FrameLayout by writing scale and translation onto it, with
 * its pivot at the top-left corner. Touches pass through onInterceptTouchEvent, which claims
 * multi-finger gestures and single-finger moves past 8 px. They then reach onTouchEvent, which
 * feeds a ScaleGestureDetector built with a ScaleListener and this view, shifts translateX and
 * translateY, clamps them and applies them. Stationary presses go to handleSingleTap, where two
 * quick taps call resetZoom, which may animate the child back to scale 1 and centered.
 * currentScale and the two translations are the shared state, and clampPosition must run before
 * applyTransform.
 */
package com.example.functionset

import gesture.ScaleListener

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import kotlin.jvm.JvmOverloads
import kotlin.math.max

/**
 * 可拖动、缩放的容器视图，支持双指缩放和拖动操作
 * @param context 上下文
 * @param attrs 属性集
 * @param defStyleAttr 默认样式
 */
class DraggableContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 缩放手势检测器
    private val scaleGestureDetector = ScaleGestureDetector(context, ScaleListener(this))

    // 当前缩放比例
    private var currentScale = 1f

    // 动态最小缩放比例：填充满容器的缩放比例
    private val dynamicMinScale: Float
        get() {
            val contentView = getContentView() ?: return 0.1f // 默认值
            // Falls back to 0.1 when there is no child or any size is still zero before layout,
            // which also keeps the ratios below from dividing by zero.
            if (containerWidth == 0 || containerHeight == 0 || 
                contentView.width == 0 || contentView.height == 0) return 0.1f // 默认值
            
            val scaleX = containerWidth.toFloat() / contentView.width.toFloat()
            val scaleY = containerHeight.toFloat() / contentView.height.toFloat()
            // Taking the larger ratio makes the scaled content cover the container on both axes.
            // For example, a 1080x1920 container with 540x1920 content gives max(2, 1) = 2.
            // setScale lowers this bound to maxScale (2) when it exceeds it.
            return max(scaleX, scaleY)
        }

    // 最大缩放比例
    private val maxScale = 2f

    // 缩放因子
    private val zoomFactor = 0.7f

    // 单击检测相关（简易）
    private var lastTapTime = 0L
    /**
     * Two taps whose timestamps differ by less than this many milliseconds count as a double tap.
     */
    private val doubleTapInterval = 200L // 双击时间间隔

    // 双击重置控制
    private var enableDoubleTapZoomInReset = true   // 放大状态双点是否触发重置
    /**
     * Read only by resetZoom; at a scale of exactly 1 neither flag is consulted and a reset always
     * runs.
     */
    private var enableDoubleTapZoomOutReset = true  // 缩小状态双点是否触发重置

    // 当前平移位移
    private var translateX = 0f
    /**
     * Offset in container pixels of the child's top-left corner, because applyTransform pivots at
     * 0,0.
     */
    private var translateY = 0f

    // 上一次触摸位置
    private var lastTouchX = 0f
    /**
     * Shared by interception and touch handling; each move applies only the distance from this
     * point, then overwrites it.
     */
    private var lastTouchY = 0f

    // 动画持续时间
    private val animationDuration = 300L

    // 拖拽状态
    private var isDragging = false
    /**
     * isDragging gates panning in onTouchEvent; hasMoved, once set by any pan step, stops the
     * release from counting as a tap.
     */
    private var hasMoved = false // 是否有过移动操作

    // 容器尺寸
    private var containerWidth = 0
    /**
     * Cached in onLayout and zero until the first changed layout, so clampPosition and
     * dynamicMinScale see an empty container before it.
     */
    private var containerHeight = 0

    // 调试标签
    private val TAG = "DraggableContainerView"

    // 拦截事件判断：支持双指和单指拖动
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 检查触摸点数量
        val pointerCount = ev.pointerCount
        
        // 如果是多点触摸（双指），直接拦截
        if (pointerCount > 1) {
            // Claimed at once, so children never see a pinch and all its events go to onTouchEvent
            // and the scale detector.
            Log.d(TAG, "拦截双指操作")
            return true
        }
        
        // The down point is recorded here so the move threshold and the first pan delta are
        // measured from it.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x
                lastTouchY = ev.y
                isDragging = false
                hasMoved = false
            }
            MotionEvent.ACTION_MOVE -> {
                // For example, a down at (100,100) and a move to (105,109) gives a vertical
                // distance of 9, which exceeds 8; the gesture is intercepted and later events come
                // to onTouchEvent.
                val distanceX = kotlin.math.abs(ev.x - lastTouchX)
                val distanceY = kotlin.math.abs(ev.y - lastTouchY)
                
                // 如果移动距离超过阈值，开始拖动，拦截事件
                if (distanceX > 8 || distanceY > 8) {
                    isDragging = true
                    return true
                }
            }
        }
        // Returning false leaves taps and small moves with the child.
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs only when bounds change; at scale 1 the child is centered, e.g. a 1080x1920
        // container and a 540x960 child give translations of 270 and 480.
        if (changed) {
            containerWidth = width
            containerHeight = height
            
            val contentView = getContentView()
            if (contentView != null) {
                val imageWidth = contentView.width
                val imageHeight = contentView.height
                
                // 未缩放时将内容视图居中
                if (currentScale == 1f) {
                    val newTranslateX = (containerWidth - imageWidth) / 2f
                    val newTranslateY = (containerHeight - imageHeight) / 2f
                    translateX = newTranslateX
                    translateY = newTranslateY
                    applyTransform()
                }
            }
        }
    }

    // 触摸事件处理：支持缩放、拖动和双击检测
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event first; the branches below handle single-finger panning
        // separately.
        scaleGestureDetector.onTouchEvent(event)
        
        // Masking strips the pointer index bits so ACTION_POINTER_UP matches whichever finger
        // lifts.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // This DOWN arrives only when no child took it; when dragging began through
                // interception, isDragging and the last touch point were already set there.
                if (event.pointerCount == 1) {
                    lastTouchX = event.x
                    lastTouchY = event.y
                    isDragging = true
                    hasMoved = false
                }
            }
            
            MotionEvent.ACTION_MOVE -> {
                // For example, a last point of (100,100) and a move to (130,90) adds 30 and -10 to
                // the translations before clamping.
                if (event.pointerCount == 1 && isDragging) {
                    val deltaX = event.x - lastTouchX
                    val deltaY = event.y - lastTouchY
                    
                    // 标记已经发生了移动操作
                    hasMoved = true
                    
                    // 调整平移
                    translateX += deltaX
                    translateY += deltaY
                    
                    // 边界限制
                    clampPosition()
                    // Clamping first means the child is never drawn out of bounds, even for one
                    // frame.
                    applyTransform()
                    
                    lastTouchX = event.x
                    lastTouchY = event.y
                }
            }
            
            MotionEvent.ACTION_POINTER_UP -> {
                // When one of two fingers lifts, tracking restarts from the finger that stays, so
                // the next single-finger move doesn't jump by the distance between them.
                if (event.pointerCount == 2) {
                    val remainingIndex = if (event.actionIndex == 0) 1 else 0
                    lastTouchX = event.getX(remainingIndex)
                    lastTouchY = event.getY(remainingIndex)
                }
            }
            
            // hasMoved is set only by pan steps, so a press and release without panning counts as
            // a tap.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                // 只有当触摸点少于2个且没有发生过移动操作时才触发双击检测
                if (event.pointerCount == 1 && !hasMoved) {
                    Log.d(TAG, "处理双击检测（纯点击）")
                    handleSingleTap()
                }
            }
        }
        return true
    }

    // 单击检测相关
    fun handleSingleTap() {
        val ts = System.currentTimeMillis()
        Log.d(TAG, "处理单击事件，当前时间: $ts, 上次点击时间: $lastTapTime")
        
        // The lastTapTime check skips a cleared time; e.g. taps at t and t+150 reset, while a
        // second tap at t+250 starts a new pair.
        if (ts - lastTapTime < doubleTapInterval && lastTapTime > 0) {
            // 双击触发重置状态的位置、大小（带动画）
            Log.d(TAG, "双击检测成功，时间间隔: ${ts - lastTapTime}ms")
            resetZoom()
            // Cleared so a third quick tap starts a new pair rather than triggering another reset.
            lastTapTime = 0 // 重置点击时间
        } else {
            // 记录第一次点击时间
            lastTapTime = ts
            Log.d(TAG, "第一次点击，记录时间: $ts")
            
            // 延迟重置，避免影响双击检测
            postDelayed({
                // Clears only if no newer tap has replaced the timestamp since this was posted.
                if (lastTapTime == ts) {
                    Log.d(TAG, "双击超时，重置点击时间")
                    lastTapTime = 0
                }
            }, doubleTapInterval)
        }
    }

    // 设置放大状态下双击是否触发重置
    fun setEnableDoubleTapZoomInReset(enable: Boolean) {
        enableDoubleTapZoomInReset = enable
    }

    // 设置缩小状态下双击是否触发重置
    fun setEnableDoubleTapZoomOutReset(enable: Boolean) {
        enableDoubleTapZoomOutReset = enable
    }

    /**
     * 设置双击时间间隔阈值（毫秒）
     * @param threshold 双击时间间隔
     */
    fun setDoubleTapTimeThreshold(threshold: Long) {
        // 注意：实际使用时需要将doubleTapInterval改为var
        // 这里只是提供接口，实际实现需要调整变量声明
        Log.d(TAG, "设置双击时间阈值为: ${threshold}ms")
    }

    // 获取当前缩放比例
    fun getCurrentScale(): Float {
        return currentScale
    }

    // 获取最大缩放比例
    fun getMaxScale(): Float {
        return maxScale
    }

    // 获取最小缩放比例
    fun getMinScale(): Float {
        // Returns the raw cover ratio, which can exceed getMaxScale; only setScale lowers it to
        // maxScale.
        return dynamicMinScale
    }

    // 获取底层内容视图
    fun getContentView(): View? {
        // Only the first child is ever transformed; any other children are left as laid out.
        return if (childCount > 0) getChildAt(0) else null
    }

    // 边界检测与位置限制
    fun clampPosition() {
        // An oversized axis keeps translation between the container size minus the scaled size and
        // 0, so no gap shows; e.g. a 1080-wide child at scale 2 in a 1080 container allows -1080
        // to 0. A smaller axis is centered: 540 at scale 1.5 gives 810 and an offset of 135.
        val contentView = getContentView() ?: return
        
        val scaledImageWidth = contentView.width * currentScale
        val scaledImageHeight = contentView.height * currentScale

        val effectiveWidth = containerWidth.toFloat()
        val effectiveHeight = containerHeight.toFloat()

        // X轴边界限制
        if (scaledImageWidth > effectiveWidth) {
            val minTx = effectiveWidth - scaledImageWidth
            val maxTx = 0f
            translateX = translateX.coerceIn(minTx, maxTx)
        } else {
            // 图片宽度小于容器，强制居中
            val centerX = (effectiveWidth - scaledImageWidth) / 2f
            translateX = centerX
        }

        // Y轴边界限制
        if (scaledImageHeight > effectiveHeight) {
            val minTy = effectiveHeight - scaledImageHeight
            val maxTy = 0f
            translateY = translateY.coerceIn(minTy, maxTy)
        } else {
            // 图片高度小于容器，强制居中
            val centerY = (effectiveHeight - scaledImageHeight) / 2f
            translateY = centerY
        }
    }

    // 应用变换
    fun applyTransform() {
        // A zero pivot makes translation the position of the top-left corner and makes the scaled
        // size grow right and down, matching clampPosition's arithmetic.
        getContentView()?.apply {
            pivotX = 0f
            pivotY = 0f
            scaleX = currentScale
            scaleY = currentScale
            translationX = translateX
            translationY = translateY
        }
    }

    /**
     * 设置缩放比例
     * @param scale 目标缩放比例，范围在minScale和maxScale之间
     */
    fun setScale(scale: Float) {
        // 确保缩放比例在有效范围内
        currentScale = scale.coerceIn(minOf(dynamicMinScale, maxScale), maxScale)
        
        // 边界限制
        clampPosition()
        
        // 应用变换（立即生效，无动画）
        applyTransform()
    }

    /**
     * 重置缩放和位置
     * 按当前缩放状态决定是否以动画将内容视图恢复原始大小并居中
     */
    fun resetZoom() {
        // 根据当前状态决定是否执行重置
        val shouldReset = when {
            // Above 1 uses the zoom-in flag and below 1 the zoom-out flag.
            currentScale > 1f -> enableDoubleTapZoomInReset   // 放大状态
            currentScale < 1f -> enableDoubleTapZoomOutReset  // 缩小状态
            else -> true                                      // 正常状态总是重置
        }
        
        if (shouldReset) {
            Log.d(TAG, "执行动画重置，当前缩放: $currentScale")
            animateReset()
        } else {
            Log.d(TAG, if (currentScale > 1f) "放大状态但禁用放大后重置" else "缩小状态但禁用缩小后重置")
        }
    }

    /**
     * 动画重置
     */
    fun animateReset() {
        val contentView = getContentView() ?: return
        
        // 计算目标位置（居中显示）
        val targetScale = 1f
        // Same centering as onLayout, so a reset returns the child to its first-layout position.
        val targetTranslateX = (containerWidth - contentView.width) / 2f
        val targetTranslateY = (containerHeight - contentView.height) / 2f
        
        // 创建动画器
        val scaleAnimator = ValueAnimator.ofFloat(currentScale, targetScale)
        // Three separate animators share duration and interpolator; each writes one field and
        // reapplies the whole transform, and clampPosition is not called while they run.
        val translateXAnimator = ValueAnimator.ofFloat(translateX, targetTranslateX)
        val translateYAnimator = ValueAnimator.ofFloat(translateY, targetTranslateY)
        
        // 设置动画持续时间
        scaleAnimator.duration = animationDuration
        translateXAnimator.duration = animationDuration
        translateYAnimator.duration = animationDuration
        
        // 设置插值器
        val interpolator = DecelerateInterpolator()
        scaleAnimator.interpolator = interpolator
        translateXAnimator.interpolator = interpolator
        translateYAnimator.interpolator = interpolator
        
        // 添加更新监听器
        scaleAnimator.addUpdateListener { animator ->
            currentScale = animator.animatedValue as Float
            applyTransform()
        }
        
        translateXAnimator.addUpdateListener { animator ->
            translateX = animator.animatedValue as Float
            applyTransform()
        }
        
        translateYAnimator.addUpdateListener { animator ->
            translateY = animator.animatedValue as Float
            applyTransform()
        }
        
        // 启动动画
        scaleAnimator.start()
        // All three start back to back, so scale and both translations move toward their targets
        // together.
        translateXAnimator.start()
        translateYAnimator.start()
    }
}
