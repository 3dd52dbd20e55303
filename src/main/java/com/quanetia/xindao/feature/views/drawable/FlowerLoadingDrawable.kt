/*
 * Draws a square bitmap and turns it in fixed angle steps on the main thread, so it looks like a
 * spinner. The constructor decodes the bitmap and requires it to be square. onBoundsChange works
 * out a scale or a centering offset and resets the angle. While the drawable is running, each
 * RotateTask run adds 360/divideCount degrees, rebuilds the shared matrix, invalidates, and
 * reposts itself after duration/divideCount ms. start and stop set the running flag and post or
 * remove that task.
 */
package com.quanetia.xindao.feature.views.drawable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.quanetia.xindao.feature.views.R
import java.lang.ref.WeakReference

class FlowerLoadingDrawable(
    private var context: Context,
    resId: Int = R.drawable.ic_loading_more
) : Drawable(), Animatable {

    private val defaultDivideCount = 12
    private val defaultDuration: Long = 1200

    private val matrix = Matrix()
    private var source: Bitmap?
    private var scaleX = 1f
    private var scaleY = 1f
    private var offset = -1f
    private var centerXY = 0f
    private var divideCount = defaultDivideCount
    private var currentDegree = 0f
    private var duration = defaultDuration
    private var animRunning = false
    private var handler: Handler?
    private var alpha = 0
    private val loadingTask: RotateTask

    /**
     * Holds the drawable only weakly, so a queued post does not keep it alive; once it is
     * collected, run returns without reposting, which ends the loop.
     */
    class RotateTask(drawable: FlowerLoadingDrawable?) : Runnable {
        private var weakDrawable: WeakReference<FlowerLoadingDrawable?>? = null

        init {
            weakDrawable = WeakReference(drawable)
        }

        fun setWeakDrawable(weakDrawable: WeakReference<FlowerLoadingDrawable?>?) {
            this.weakDrawable = weakDrawable
        }

        fun getWeakDrawable(): WeakReference<FlowerLoadingDrawable?>? {
            return weakDrawable
        }

        override fun run() {
            val drawable = weakDrawable?.get()
            if (drawable == null) {
                return
            }
            // With 12 divisions the angle goes 30, 60, … 330; the next step reaches 360 and is
            // reset to 0.
            drawable.currentDegree = drawable.currentDegree + drawable.angleStep
            if (drawable.currentDegree >= 360f) {
                drawable.currentDegree = 0f
            }
            drawable.updateMatrix(drawable.currentDegree)
            // Checked after the step, so a stop() during a run also prevents the repost.
            if (drawable.isRunning) {
                drawable.handler
                    ?.postDelayed(this, drawable.frameInterval)
            }
        }
    }

    init {
        source = BitmapFactory.decodeResource(context.resources, resId)
        check(source!!.width == source!!.height) { "drawable must have same width and height." }
        handler = Handler(Looper.getMainLooper())
        loadingTask = RotateTask(this)
    }

    /**
     * With the defaults, 1200 / 12 gives 100 ms per frame; divideCount must be nonzero here and in
     * angleStep.
     */
    private val frameInterval: Long
        get() = duration / divideCount

    private fun resetDegree() {
        setDegree(0f)
    }

    private fun updateScale(
        width: Int,
        height: Int,
        drawableWidth: Int,
        drawableHeight: Int
    ) {
        // Throws IllegalStateException for non-square bounds.
        check(width == height) { "view must have same width and height, now w = $width h =$height" }
        centerXY = width / 2f
        // Bounds no larger than the bitmap scale it to fit, e.g. 48 px bounds over a 96 px bitmap
        // give 0.5; larger bounds keep natural size and center it, e.g. 120 and 96 give an offset
        // of 12. An offset of -1 means no translation.
        if (width <= drawableWidth) {
            scaleY = height.toFloat() / drawableWidth
            scaleX = width.toFloat() / drawableHeight
            offset = -1f
        } else {
            scaleX = 1f
            scaleY = 1f
            offset = (width - drawableWidth) / 2f
        }
        resetDegree()
    }

    /**
     * Order matters: scale, then center, then rotate about the bounds' center, all in bounds-local
     * coordinates because draw moves the canvas to the bounds origin first.
     */
    private fun updateMatrix(degree: Float) {
        matrix.reset()
        matrix.postScale(scaleX, scaleY)
        if (offset >= 0) {
            matrix.postTranslate(offset, offset)
        }
        matrix.postRotate(degree, centerXY, centerXY)
        invalidateSelf()
    }

    /**
     * Reuses a BitmapDrawable's own bitmap; otherwise renders into a new ARGB bitmap of intrinsic
     * size, or 1x1 when that size is unknown.
     */
    private fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        drawable!!
        val bitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        } else {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Integer division, e.g. 7 divisions give 51 degrees, reaching 357 before the reset.
     */
    private val angleStep: Int
        get() = 360 / divideCount

    /**
     * 设置当前角度
     */
    fun setDegree(degree: Float) {
        currentDegree = degree
        updateMatrix(degree)
    }

    override fun draw(canvas: Canvas) {
        // save/restore keeps the bounds translation from affecting later drawing on the same
        // canvas.
        canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        canvas.drawBitmap(source!!, matrix, null)
        canvas.restore()
    }

    /**
     * 设置一轮循环内旋转的次数(Count of rotate for one cycle)
     *
     * @param divideCount 默认是12
     */
    fun setDivideCount(divideCount: Int) {
        // Read again on every frame, so a change applies from the next step.
        this.divideCount = divideCount
    }

    override fun getAlpha(): Int {
        return alpha
    }

    override fun getIntrinsicHeight(): Int {
        // Falls back to the bitmap size until bounds are set.
        return if (bounds.height() <= 0) source!!.height else bounds.height()
    }

    override fun getIntrinsicWidth(): Int {
        return if (bounds.width() <= 0) source!!.width else bounds.width()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun isRunning(): Boolean {
        return animRunning
    }

    override fun onBoundsChange(drawBounds: Rect) {
        super.onBoundsChange(drawBounds)
        updateScale(drawBounds.width(), drawBounds.height(), source!!.width, source!!.height)
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun start() {
        // Guards against posting a second task, which would double the speed.
        if (!isRunning) {
            if (handler != null) {
                handler!!.post(loadingTask)
            }
            animRunning = true
        }
    }

    override fun stop() {
        if (isRunning) {
            if (handler != null) {
                handler!!.removeCallbacks(loadingTask)
            }
            animRunning = false
        }
    }

    /**
     * 设置动画时间
     *
     * @param duration Animation time.
     */
    fun setDuration(duration: Long) {
        this.duration = duration
    }

    /**
     * 设置资源(setting drawable for FlowerLoadingDrawable)
     */
    fun setResource(resId: Int) {
        // Scale and offset keep their values from the last bounds change until the bounds change
        // again.
        source = BitmapFactory.decodeResource(context.resources, resId)
    }

    /**
     * 用 Drawable 设置资源
     */
    fun setDrawable(drawable: Drawable?) {
        source = drawableToBitmap(drawable)
    }
}
