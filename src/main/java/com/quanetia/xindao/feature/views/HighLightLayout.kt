/*
 * Turns the layout into an overlay with transparent holes, one for each registered HighLight, cut
 * out with a clearing, edge-blurred paint after the background is drawn. addHighLight and
 * clearHighLight change the list and request a redraw. drawHighlights walks the list in insertion
 * order, erasing each shape and then calling that highlight's drew listener. A tap that lands
 * inside a highlight's rect goes to that highlight's click listener; a tap anywhere else triggers
 * the layout's own click.
 */
package com.quanetia.xindao.feature.views

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.feature.views.guide.model.HighLight
import logging.AppLogger
import kotlin.math.abs

class HighLightLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mPaint: Paint? = null
    /**
     * Insertion order decides both drawing order and which highlight wins a tap when rects
     * overlap.
     */
    private val highLightList = ArrayList<HighLight>()


    init {
        init()
    }

    private var touchSlop: Int = 0

    private fun init() {
        mPaint = Paint().apply {
            isAntiAlias = true
            // CLEAR does not paint a colour; it sets the covered pixels to transparent, so each
            // shape becomes a see-through hole.
            setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
            setMaskFilter(BlurMaskFilter(10f, BlurMaskFilter.Blur.INNER))
        }
        // The software layer gives the view its own offscreen buffer, in which CLEAR erases to
        // transparency and the blur mask filter is rendered.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // ViewGroups skip onDraw by default; without this, no holes would be cut.
        setWillNotDraw(false)

        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onDraw(canvas: Canvas) {
        // View.draw paints the background before onDraw and the children after it in dispatchDraw,
        // so holes remove the background but not the child views.
        super.onDraw(canvas)
        drawHighlights(canvas)
    }

    private fun drawHighlights(canvas: Canvas) {
        for (light in highLightList) {
            // Requires a ViewGroup parent; when the layout is detached or has another kind of
            // parent, the cast throws.
            val rectF = light.getRectF(parent as ViewGroup)
            when (light.shape) {
                HighLight.Shape.CIRCLE -> {
                    // Only the rect's centre is used; the circle's size comes from light.radius.
                    canvas.drawCircle(rectF.centerX(), rectF.centerY(), light.radius, mPaint!!)
                }

                HighLight.Shape.ROUND_RECTANGLE -> {
                    canvas.drawRoundRect(rectF, light.round, light.round, mPaint!!)
                }

                HighLight.Shape.RECTANGLE -> {
                    canvas.drawRect(rectF, mPaint!!)
                }

                HighLight.Shape.OVAL -> {
                    canvas.drawOval(rectF, mPaint!!)
                }

                else -> canvas.drawRect(rectF, mPaint!!)
            }
            // The listener gets the same canvas after the hole is cut, so anything it draws lands
            // on top of the hole.
            notifyDrewListener(canvas, light, rectF)
        }
    }

    private fun notifyDrewListener(canvas: Canvas, light: HighLight, rectF: RectF) {
        light.options?.onHighlightDrewListener?.onHighlightDrew(canvas, rectF)
    }

    fun addHighLight(one: HighLight) {
        // Duplicates are detected with equals and are ignored without a redraw.
        if (!highLightList.contains(one)) {
            highLightList.add(one)
            invalidate()
        }
    }

    fun clearHighLight() {
        highLightList.clear()
        invalidate()
    }

    private var downX: Float = 0f
    private var downY: Float = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val msg =
                    "HighLightLayout:onTouchEvent:${event.action}-(${event.x}," + "${event.y}" + ")-${touchSlop}"
                AppLogger.tag("").d(msg)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(msg)
                }

                // A gesture is a tap only if it moved strictly less than touchSlop on both axes
                // since ACTION_DOWN.
                if (abs(event.x - downX) < touchSlop && abs(event.y - downY) < touchSlop) {
                    for (light in highLightList) {
                        val rectF = light.getRectF(parent as ViewGroup)
                        // The first matching highlight consumes the tap, and super is skipped for
                        // it.
                        if (rectF.contains(event.x, event.y)) {
                            notifyClickListener(light)
                            return true
                        }
                    }
                    // A tap outside every highlight rect goes to the layout's own OnClickListener.
                    performClick()
                    // The click is already delivered; super only resets the pressed state.
                    if (event.action == MotionEvent.ACTION_UP) {
                        event.action = MotionEvent.ACTION_CANCEL
                    }
                }
            }
        }

        // Unless the layout is clickable, super returns false on ACTION_DOWN, and then the rest of
        // the gesture, including the tap handling above, never reaches this method.
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    private fun notifyClickListener(light: HighLight) {
        // The listener receives this layout as the clicked view, not the highlight.
        light.options?.onClickListener?.onClick(this)
    }
}
