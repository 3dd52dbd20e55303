/*
 * Fills a FrameLayout with a drawable that is scaled to the view's width and tiled vertically,
 * with everything clipped to a rounded rectangle whose four corners have separate radii. The
 * shader is built by setupShader whenever the drawable or the size changes. It needs both a
 * drawable and a non-zero size, so a drawable set before layout only takes effect once
 * onSizeChanged runs. The corner setters only mark the clip path dirty. draw then rebuilds the
 * path, clips to it, and lets super.draw paint the background, the tiled rect from onDraw and the
 * children inside that clip.
 */
package com.quanetia.xindao.feature.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

class RepeatBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var repeatDrawable: Drawable? = null
    /**
     * When null, onDraw paints no tiles.
     */
    private var bitmapShader: BitmapShader? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shaderMatrix = Matrix()

    // 使用圆角矩形路径进行裁剪
    private val clipPath = Path()
    private val rectF = RectF()
    /**
     * These are x/y radius pairs for the corners, clockwise from top-left, in the layout
     * Path.addRoundRect expects.
     */
    private val radii = FloatArray(8)
    /**
     * Starts as true so that the first draw builds the path.
     */
    private var pathDirty = true

    /**
     * Like the other corner setters, this only marks the path dirty; the path is rebuilt at the
     * next draw.
     */
    var bottomLeftRadius = 0f
        set(value) {
            field = value
            pathDirty = true
            invalidate()
        }

    var bottomRightRadius = 0f
        set(value) {
            field = value
            pathDirty = true
            invalidate()
        }

    var topLeftRadius = 0f
        set(value) {
            field = value
            pathDirty = true
            invalidate()
        }

    var topRightRadius = 0f
        set(value) {
            field = value
            pathDirty = true
            invalidate()
        }

    init {
        setWillNotDraw(false)
    }

    // 将 drawable 转换为 Bitmap
    private fun getBitmapFromDrawable(drawable: Drawable): Bitmap? {
        if (drawable is BitmapDrawable) {
            // The drawable's own bitmap is used at its native pixel size.
            return drawable.bitmap
        }
        // 如果不是 BitmapDrawable，创建一个 Bitmap
        try {
            // Drawables without an intrinsic size report -1; coercing that to 1 keeps createBitmap
            // from throwing. A ColorDrawable therefore becomes a 1x1 bitmap, which the scaling
            // below stretches into a solid fill.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth.coerceAtLeast(1),
                drawable.intrinsicHeight.coerceAtLeast(1),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            // A null result makes setupShader clear the shader.
            return null
        }
    }

    private fun setupShader() {
        val w = width
        val h = height
        if (repeatDrawable == null) {
            bitmapShader = null
            invalidate()
            return
        }

        // Before layout the width and height are 0; onSizeChanged calls this method again once
        // real sizes are known.
        if (w <= 0 || h <= 0) {
            bitmapShader = null
            invalidate()
            return
        }
        repeatDrawable?.let {
            val bitmap = getBitmapFromDrawable(it)
            if (bitmap == null || bitmap.width <= 0 || bitmap.height <= 0) {
                bitmapShader = null
                invalidate()
                return
            }
            // Horizontal CLAMP is enough because the bitmap is scaled to exactly the view's width;
            // REPEAT tiles it down the height.
            bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.REPEAT)
            // The scale is uniform, so the aspect ratio is kept; for example, a 200x50 bitmap in a
            // 600 px wide view gets scale 3 and repeats every 150 px vertically.
            val scale = w.toFloat() / bitmap.width
            shaderMatrix.reset()
            shaderMatrix.setScale(scale, scale)  // 按宽度强制缩放
            bitmapShader?.setLocalMatrix(shaderMatrix)
            paint.shader = bitmapShader
            invalidate()
        }
    }

    private fun updateClipPath(w: Int, h: Int) {
        // The clip covers the full view bounds; only the corners are rounded.
        rectF.set(0f, 0f, w.toFloat(), h.toFloat())
        radii[0] = topLeftRadius
        radii[1] = topLeftRadius
        radii[2] = topRightRadius
        radii[3] = topRightRadius
        radii[4] = bottomRightRadius
        radii[5] = bottomRightRadius
        radii[6] = bottomLeftRadius
        radii[7] = bottomLeftRadius
        clipPath.reset()
        clipPath.addRoundRect(rectF, radii, Path.Direction.CW)
        pathDirty = false
    }

    override fun draw(canvas: Canvas) {
        if (pathDirty) {
            updateClipPath(width, height)
        }
        // 裁剪画布（控制裁剪边界）
        canvas.save()
        canvas.clipPath(clipPath)
        // 调用 View 的默认绘制（会调用 onDraw(canvas)）
        super.draw(canvas)
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        // 绘制背景 bitmap
        if (bitmapShader != null) {
            // The tiles are drawn over the view's regular background, which super.draw has already
            // painted.
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
        // 继续默认的 onDraw 绘制
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new size needs both a new clip path and a rescaled shader matrix.
        pathDirty = true
        setupShader()
    }

    /**
     * Each assignment invalidates, but the path is rebuilt only once, at the next draw.
     */
    fun setAllCornerRadii(radius: Float) {
        topLeftRadius = radius
        topRightRadius = radius
        bottomRightRadius = radius
        bottomLeftRadius = radius
    }

    // 方法：批量设置四个角的圆角半径
    fun setCornerRadii(
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    ) {
        topLeftRadius = topLeft
        topRightRadius = topRight
        bottomRightRadius = bottomRight
        bottomLeftRadius = bottomLeft
    }

    fun setRepeatBackgroundDrawable(drawable: Drawable?) {
        repeatDrawable = drawable
        setupShader()
    }

    fun setRepeatBackgroundResource(resId: Int) {
        repeatDrawable = ContextCompat.getDrawable(context, resId)
        setupShader()
    }
}
