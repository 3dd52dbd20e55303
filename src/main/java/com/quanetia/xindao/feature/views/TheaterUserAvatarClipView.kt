/*
 * Draws the image only inside a fixed polygon designed for a height of 68 units and scaled to the
 * view's real height. The path is rebuilt whenever the size changes or the flip flag toggles.
 * onDraw applies the clip before the image is drawn.
 */
package com.quanetia.xindao.feature.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.jvm.JvmOverloads

class TheaterUserAvatarClipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var isFlippedHorizontally: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                scaleX = if (field) -1f else 1f
                // Before layout, width and height are 0, so updatePath returns early and
                // onSizeChanged builds the path later.
                updatePath(width, height) // 根据翻转状态更新路径
                invalidate()
            }
        }

    private val path = Path()

    private fun updatePath(w: Int, h: Int) {
        if (w == 0 || h == 0) return
        // Example: h = 136px gives scale 2, so (60, 29) becomes (120, 58).
        val scale = h / 68f
        path.reset()
        // Only this first point uses the real width; every other point scales with height alone.
        path.moveTo(w.toFloat(), 0f)
        path.lineTo(60 * scale, 29 * scale)
        path.lineTo(56 * scale, 55 * scale)
        path.lineTo(10 * scale, 52 * scale)
        path.lineTo(0f, 52 * scale)
        path.lineTo(0f, 0f)
        path.close()
        if (isFlippedHorizontally) {
            val matrix = Matrix().apply {
                // Mirrors the path about the view's center.
                preScale(-1f, 1f, w / 2f, h / 2f)
            }
            path.transform(matrix)
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath(w, h)
    }
}
