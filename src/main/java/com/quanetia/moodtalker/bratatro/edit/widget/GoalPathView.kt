package com.quanetia.moodtalker.bratatro.edit.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import com.quanetia.moodtalker.bratatro.R

/**
 * Draws `mdr_bratatro_goal_step_path` with a hard reveal line.
 *
 * [revealProgress] 0..1 covers the asset top to bottom. An oval set with [setDotMask] is cut
 * out of the drawn image.
 */
class GoalPathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val bitmap =
        BitmapFactory.decodeResource(resources, R.drawable.mdr_bratatro_goal_step_path)
    private val bounds = RectF()
    private val position = FloatArray(2)
    private val dotMask = Path()
    private val dotRoute = Path()
    private val dotRouteMeasure = PathMeasure()

    var revealProgress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val progress = if (isInEditMode) 1f else revealProgress
        if (progress <= 0f) return

        canvas.save()
        // Hard reveal line: with height 837 and progress 0.5 the clip ends at 418.5.
        canvas.clipRect(0f, 0f, bounds.right, bounds.bottom * progress)
        // DIFFERENCE removes the oval from the clip, leaving the dot area undrawn.
        if (!dotMask.isEmpty) canvas.clipPath(dotMask, Region.Op.DIFFERENCE)
        // The asset is stretched to fill the view, so its aspect ratio is not kept.
        canvas.drawBitmap(bitmap, null, bounds, paint)
        canvas.restore()
    }

    /**
     * Samples the goal route from the static dot to a target in this view's coordinates.
     * [result] uses the same local coordinates as this view. [progress] is clamped to 0..1.
     */
    fun getDotPosition(progress: Float, result: PointF) {
        val length = dotRouteMeasure.length
        // Before prepareDotRoute the length is 0 and getPosTan returns false, leaving the previous
        // position (initially 0,0).
        dotRouteMeasure.getPosTan(length * progress.coerceIn(0f, 1f), this.position, null)
        result.set(this.position[0], this.position[1])
    }

    /**
     * Rebuilds the source-asset path for one target. Dot coordinates are normalized against the
     * asset size `556x837`, then scaled to this view.
     */
    fun prepareDotRoute(endX: Float, endY: Float) {
        // Must run after layout; with width and height still 0, every fixed point collapses to
        // 0,0.
        val scaleX = width / AssetWidth
        val scaleY = height / AssetHeight
        dotRoute.reset()
        // Example: a 278-wide view gives scaleX 0.5, so the route starts at x 204.
        dotRoute.moveTo(408f * scaleX, 796f * scaleY)
        dotRoute.cubicTo(470f * scaleX, 774f * scaleY, 518f * scaleX, 734f * scaleY, 512f * scaleX, 686f * scaleY)
        // endX and endY are already in view coordinates and are not scaled.
        dotRoute.cubicTo(512f * scaleX, 663f * scaleY, 503f * scaleX, 641f * scaleY, endX, endY)
        // Open path, so the length does not include a segment back to the start.
        dotRouteMeasure.setPath(dotRoute, false)
    }

    /** Cuts an oval of the given size around [center] out of the drawn path image. */
    fun setDotMask(center: PointF, dotWidth: Float, dotHeight: Float) {
        dotMask.reset()
        dotMask.addOval(
            center.x - dotWidth / 2f,
            center.y - dotHeight / 2f,
            center.x + dotWidth / 2f,
            center.y + dotHeight / 2f,
            Path.Direction.CW
        )
        invalidate()
    }

    fun clearDotMask() {
        dotMask.reset()
        invalidate()
    }

    private companion object {
        const val AssetWidth = 556f
        const val AssetHeight = 837f
    }
}
