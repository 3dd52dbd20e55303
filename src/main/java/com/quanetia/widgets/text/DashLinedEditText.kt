/*
 * Draws dashed rule lines across an edit text: one under each laid-out line of text and, when the
 * box has room, more lines spaced evenly below them. init reads the XML attributes into fields and
 * configures dashPaint. onDraw draws the text first and then calls drawLines, which reuses one
 * Path for every line. lineMode picks whether the total count comes from how many line heights fit
 * the padded height or from the current text line count. Each draw also writes its measurements to
 * the app log and, when file logging is enabled, to a file log.
 */
package com.quanetia.widgets.text

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.quanetia.util.getDp
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.widgets.R
import kotlin.math.max
import kotlin.math.roundToInt
import logging.AppLogger

/**
 * 显示虚线 x 条，使用方式，最好配合 背景色使用
 * app:etDashLine="true"
 * app:etLineMode="true"
 * app:etDashWrapParent="false"
 */
class DashLinedEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var showDashLine = true
    private var wrapParent = true
    private var dashColor: Int = 0XFFD9D5CA.toInt()
    private var dashWidth: Float = 0.5f.getDp()
    private var lineMode = true     // true 时按可用高度计算横线数量，否则按文本行数
    private val dashPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val dashPath: Path by lazy { Path() }

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.DashLinedEditText,
            0,
            0
        )

        showDashLine = typedArray.getBoolean(R.styleable.DashLinedEditText_etDashLine, showDashLine)
        wrapParent = typedArray.getBoolean(R.styleable.DashLinedEditText_etDashWrapParent, wrapParent)
        dashColor = typedArray.getColor(R.styleable.DashLinedEditText_etDashColor, dashColor)
        dashWidth = typedArray.getDimension(R.styleable.DashLinedEditText_etDashWidth, dashWidth)
        lineMode = typedArray.getBoolean(R.styleable.DashLinedEditText_etLineMode, lineMode)

        typedArray.recycle()

        dashPaint.color = dashColor
        dashPaint.strokeWidth = dashWidth
        dashPaint.style = Paint.Style.STROKE
        // Dashes alternate 5 px drawn and 5 px gap, starting at phase 0.
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
    }

    /**
     * 绘制虚线，行高 + 行额外间距 = 总行高
     */
    private fun drawLines(canvas: Canvas?) {
        // No lines are drawn when the horizontal padding leaves no width.
        if (width - paddingLeft - paddingRight <= 0) return

        val startX = paddingLeft.toFloat()
        val endX = width - paddingRight.toFloat()

        val dashHeight = height - paddingTop - paddingBottom

        val lines = if (lineMode) {
            // A padded height of 200 and a lineHeight of 48 gives about 4.17, rounded up to 5, so
            // a partly visible row still gets a line.
            Math.ceil((dashHeight.toFloat() / lineHeight).toDouble()).toFloat().roundToInt()
        } else {
            this.lineCount
        }

        // In lineMode a zero or negative padded height gives no lines.
        if (lines < 1) return

        var startY = paddingTop.toFloat()

        val logMess = "drawLines $lineHeight $startY $lines $lineCount $dashHeight $lineSpacingMultiplier $lineSpacingExtra"
        AppLogger.tag("").d(logMess)
        if(isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(logMess)
        }

        if (lineCount > 0) {
            for (i in 0 until lineCount) {
                dashPath.reset()

                // Each text line's rule sits at that line's bottom, moved up by half of
                // lineSpacingExtra, except the last, which is moved down by the same amount.
                startY = if (i == lineCount - 1) {
                    // 最后一行加上 lineSpacingExtra
                    (layout.getLineBottom(i) + lineSpacingExtra / 2)
                } else {
                    (layout.getLineBottom(i) - lineSpacingExtra / 2)
                }

                dashPath.moveTo(startX, startY)
                dashPath.lineTo(endX, startY)
                canvas?.drawPath(dashPath, dashPaint)
            }
        }

        if (lineCount < lines) {
            // For empty text, startY is also moved down by half of lineSpacingExtra before the
            // extra rows are spaced.
            val rLineHeight = if (this.text == null || this.text?.isEmpty() == true) {
                // 当没有任何文字的时候，保持正确的高度
                startY += lineSpacingExtra / 2
                // rLineHeight is the average text-line height measured from paddingTop, but never
                // less than lineHeight; three lines ending at y 170 with paddingTop 20 average 50.
                max(lineHeight, ((layout.getLineBottom((lineCount - 1).coerceAtLeast(0)) - paddingTop) / lineCount))
            } else {
                max(lineHeight, ((layout.getLineBottom((lineCount - 1).coerceAtLeast(0)) - paddingTop) / lineCount))
            }
            // The loop starts at lineCount and continues from the last ruled y, so text lines are
            // not ruled twice; 2 text lines and 5 counted lines add 3 rows.
            for (i in lineCount until lines) {
                dashPath.reset()
                startY += rLineHeight

                dashPath.moveTo(startX, startY)
                dashPath.lineTo(endX, startY)
                canvas?.drawPath(dashPath, dashPaint)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLines(canvas)
    }

}
