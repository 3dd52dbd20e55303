/*
 * Draws outlined text by stacking two TextViews built from the same attributes. The lower copy
 * paints its glyphs with the stroke style in the stroke color, and the upper copy paints the fill.
 * The text and size setters write to both copies so they stay aligned. Each color setter targets
 * one layer. Child order decides layering, because a later FrameLayout child draws on top.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.quanetia.ui.parseAttrs
import com.quanetia.util.dp
import com.quanetia.xindao.feature.views.R
import kotlin.jvm.JvmOverloads

class StrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both children receive this view's attrs, so they start with identical text and styling.
     */
    private val textView: TextView = TextView(context, attrs, defStyleAttr)
    private val strokeTextView: TextView = TextView(context, attrs, defStyleAttr)

    private var strokeWidth: Int = 0

    init {
        // -1 is MATCH_PARENT. The stroke copy is added first so it draws beneath the fill.
        addView(strokeTextView, -1, -1)
        addView(textView, -1, -1)
        textView.run {
            // The children also read transform attributes from attrs. Resetting them avoids
            // applying this frame's transform a second time.
            translationX = 0f
            translationY = 0f
            scaleX = 1f
            scaleY = 1f
        }
        strokeTextView.run {
            translationX = 0f
            translationY = 0f
            scaleX = 1f
            scaleY = 1f
        }

        // Clearing the ids keeps the children from sharing the frame's id taken from attrs.
        textView.id = View.NO_ID
        strokeTextView.id = View.NO_ID
        R.styleable.StrokeTextView.parseAttrs(context, attrs) {
            // Defaults to 2.dp when the attribute is absent.
            strokeWidth = getDimensionPixelSize(
                R.styleable.StrokeTextView_textStrokeWidth,
                2.dp
            )
            strokeTextView.run {
                paint.strokeWidth = strokeWidth.toFloat()
                // Without a stroke color attribute, the default is -1, which is opaque white.
                setTextColor(getColor(R.styleable.StrokeTextView_textStrokeColor, -1))
            }
        }
        strokeTextView.paint.style = Paint.Style.STROKE
        textView.gravity = Gravity.CENTER
        strokeTextView.gravity = Gravity.CENTER
        textView.setPadding(strokeWidth, 0, strokeWidth, 0)
    }

    /**
     * Reads from the fill copy only. The setter keeps both copies equal.
     */
    var text: String?
        get() = textView.text.toString()
        set(value) {
            strokeTextView.text = value
            textView.text = value
        }

    var textSize: Float
        get() = textView.textSize
        set(value) {
            strokeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    fun setStrokeColor(@ColorInt color: Int) {
        strokeTextView.setTextColor(color)
    }

    /**
     * Updates the fill copy's horizontal padding along with the paint width. The stroke copy is
     * invalidated so it redraws with the new width.
     */
    fun setStrokeWidth(width: Int) {
        strokeWidth = width
        strokeTextView.paint.strokeWidth = width.toFloat()
        textView.setPadding(width, 0, width, 0)
        strokeTextView.invalidate()
    }

    fun setTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }
}
