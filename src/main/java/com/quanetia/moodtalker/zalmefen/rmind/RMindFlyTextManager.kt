/*
 * Animates single characters flying from a start point to a target inside a container. Each call
 * creates a TextView for one character, adds it invisibly, waits a delay based on its index, then
 * moves it for 2 s along a cubic curve with random jitter while it turns with the curve, fades in
 * and out and pulses in size. The view is removed when the animator ends. Both methods follow this
 * same flow; the second uses smaller horizontal jitter, a smaller end shift and dark text.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.quanetia.util.getDp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.atan2
import kotlin.math.sin

/**
 * Holds no state: every call builds its own view, path and animator, so calls for many characters
 * run independently.
 */
object RMindFlyTextManager {

    /**
     * Math.random() returns values in [0, 1), so each offset lies in [-20, 20) pixels and moves
     * the start and the end by the same amount.
     */
    fun createFlyingTextView(
        lifecycleScope: LifecycleCoroutineScope,
        containerView: ViewGroup,
        char: Char,
        startX: Float,
        startY: Float,
        targetX: Float,
        targetY: Float,
        index: Int
    ) {
        // 添加随机干扰
        val randomOffsetX = (Math.random() * 40 - 20).toFloat()
        val randomOffsetY = (Math.random() * 40 - 20).toFloat()

        // 调整终点
        val adjustedEndX = targetX + randomOffsetX - getDp(8f)
        // The end reuses the start's offsets, so targetX 300 with randomOffsetX 10 gives 310 minus
        // getDp(8f).
        val adjustedEndY = targetY + randomOffsetY - getDp(8f)

        // 创建文本视图
        val textView = TextView(containerView.context).apply {
            text = char.toString()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            // These padding values are raw pixels.
            setPadding(8, 4, 8, 4)
            // 设置初始位置
            x = startX + randomOffsetX
            y = startY + randomOffsetY
            // The view is added before the coroutine waits, so starting transparent keeps it
            // hidden at its start point during the stagger delay.
            alpha = 0f
        }

        // 添加到容器
        containerView.addView(textView)

        // 启动动画协程
        lifecycleScope.launch(Dispatchers.Main) {
            // Index 3 waits 300 ms, so consecutive characters leave 100 ms apart.
            delay(index * 100L) // 逐字飞行的延迟

            // 起点
            val baseStartX = startX + randomOffsetX
            val baseStartY = startY + randomOffsetY

            // 计算控制点
            val controlX = (adjustedEndX - startX) * 2f / 3f + startX
            // This point lies two thirds of the way from the unjittered start to the adjusted end;
            // it is not on the path and only seeds the two real control points.
            val controlY = (adjustedEndY - startY) * 2f / 3f + startY

            val control2X = (controlX - startX) * 0.8f + startX + (Math.random() * 40 - 20).toFloat()
            // Keeping control2Y within 30 of startY makes the curve leave the start close to level
            // before it bends toward the target.
            val control2Y = startY + (Math.random() * 60 - 30).toFloat()

            // This control point sits a fifth of the way from controlX to the end: 200 and 300
            // give 220, plus jitter up to 20 either way.
            val control3X = (adjustedEndX - controlX) * 0.2f + controlX + (Math.random() * 40 - 20).toFloat()
            val control3Y = controlY + (Math.random() * 60 - 30).toFloat()

            val path = Path().apply {
                moveTo(baseStartX, baseStartY)
                cubicTo(
                    control2X, control2Y,
                    control3X, control3Y,
                    adjustedEndX, adjustedEndY
                )
            }

            // With forceClosed false, only the open curve is measured, so pathLength is the arc
            // length from start to end.
            val pathMeasure = PathMeasure(path, false)
            val pathLength = pathMeasure.length

            // These arrays are allocated once per view and filled in place by getPosTan on every
            // frame.
            val pos = FloatArray(2)
            val tan = FloatArray(2)

            // 沿路径的飞行动画
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 2000L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Float
                    // Progress has already passed through the accelerate-decelerate interpolator,
                    // so travel along the path eases in and out. Setting x and y places the view's
                    // top-left corner on the path.
                    pathMeasure.getPosTan(pathLength * progress, pos, tan)

                    // 更新位置
                    textView.x = pos[0]
                    textView.y = pos[1]

                    // 计算旋转角度
                    val angle = Math.toDegrees(atan2(tan[1], tan[0]).toDouble())
                    // View y grows downward, so a rightward tangent gives 0° and a downward one
                    // 90°, which matches the clockwise View.rotation. The sine term adds a tilt
                    // that peaks at 12° when progress is 0.5.
                    textView.rotation = angle.toFloat() + sin(progress * Math.PI).toFloat() * 12f

                    // 透明度动画
                    val alpha = when {
                        progress < 0.1f -> progress / 0.1f
                        // The view fades in over the first 10% and out over the last 20% of eased
                        // progress: 0.05 gives 0.5, 0.9 gives 0.5 and 1.0 gives 0.
                        progress > 0.8f -> (1f - (progress - 0.8f) / 0.2f).coerceIn(0f, 1f)
                        else -> 1f
                    }
                    textView.alpha = alpha

                    // 缩放动画
                    val scalePulse = 0.9f + 0.2f * sin(progress * Math.PI).toFloat()
                    textView.scaleX = scalePulse
                    textView.scaleY = scalePulse
                }

                addListener(object : AnimatorListenerAdapter() {
                    // onAnimationEnd also runs when the animator is cancelled, so the view is
                    // removed in either case.
                    override fun onAnimationEnd(animation: Animator) {
                        // 动画结束后移除视图
                        containerView.removeView(textView)
                    }
                })
                // The Main dispatcher keeps both the view changes and the animator start on the
                // main thread.
                start()
            }
        }
    }

    /**
     * Offsets and control-point X jitter here lie in [-5, 5), and the end shift is getDp(4f).
     */
    fun createTamagotchiFlyingTextView(
        lifecycleScope: LifecycleCoroutineScope,
        containerView: ViewGroup,
        char: Char,
        startX: Float,
        startY: Float,
        targetX: Float,
        targetY: Float,
        index: Int
    ) {
        // 添加随机干扰
        val randomOffsetX = (Math.random() * 10 - 5).toFloat()
        val randomOffsetY = (Math.random() * 10 - 5).toFloat()

        // 调整终点
        val adjustedEndX = targetX + randomOffsetX - getDp(4f)
        val adjustedEndY = targetY + randomOffsetY - getDp(4f)

        // 创建文本视图
        val textView = TextView(containerView.context).apply {
            text = char.toString()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(0xFF0D1211.toInt())
            gravity = Gravity.CENTER
            setPadding(8, 4, 8, 4)
            // 设置初始位置
            x = startX + randomOffsetX
            y = startY + randomOffsetY
            alpha = 0f
        }

        // 添加到容器
        containerView.addView(textView)

        // 启动动画协程
        lifecycleScope.launch(Dispatchers.Main) {
            delay(index * 100L) // 逐字飞行的延迟

            // 起点
            val baseStartX = startX + randomOffsetX
            val baseStartY = startY + randomOffsetY

            // 计算控制点
            val controlX = (adjustedEndX - startX) * 2f / 3f + startX
            val controlY = (adjustedEndY - startY) * 2f / 3f + startY

            // The first control point lies ahead of the start, toward controlX, so the curve heads
            // forward. With startX 0 and controlX 200, control2X is about 160.
            val control2X = (controlX - startX) * 0.8f + startX + (Math.random() * 10 - 5).toFloat()
            // Vertical control-point jitter is still up to 30 here, so these curves bow about as
            // much vertically as in createFlyingTextView.
            val control2Y = startY + (Math.random() * 60 - 30).toFloat()

            val control3X = (adjustedEndX - controlX) * 0.2f + controlX + (Math.random() * 10 - 5).toFloat()
            val control3Y = controlY + (Math.random() * 60 - 30).toFloat()

            val path = Path().apply {
                moveTo(baseStartX, baseStartY)
                cubicTo(
                    control2X, control2Y,
                    control3X, control3Y,
                    adjustedEndX, adjustedEndY
                )
            }

            val pathMeasure = PathMeasure(path, false)
            val pathLength = pathMeasure.length

            val pos = FloatArray(2)
            val tan = FloatArray(2)

            // 沿路径的飞行动画
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 2000L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Float
                    pathMeasure.getPosTan(pathLength * progress, pos, tan)

                    // 更新位置
                    textView.x = pos[0]
                    textView.y = pos[1]

                    // 计算旋转角度
                    val angle = Math.toDegrees(atan2(tan[1], tan[0]).toDouble())
                    // Rotation, fade and scale use the same formulas as createFlyingTextView.
                    textView.rotation = angle.toFloat() + sin(progress * Math.PI).toFloat() * 12f

                    // 透明度动画
                    val alpha = when {
                        progress < 0.1f -> progress / 0.1f
                        progress > 0.8f -> (1f - (progress - 0.8f) / 0.2f).coerceIn(0f, 1f)
                        else -> 1f
                    }
                    textView.alpha = alpha

                    // 缩放动画
                    val scalePulse = 0.9f + 0.2f * sin(progress * Math.PI).toFloat()
                    textView.scaleX = scalePulse
                    textView.scaleY = scalePulse
                }

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // 动画结束后移除视图
                        containerView.removeView(textView)
                    }
                })
                // The end listener is the only cleanup for this view.
                start()
            }
        }
    }
}
