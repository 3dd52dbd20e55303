/*
 * Draws horizontal dashed rules under each laid-out text line and, in line mode, continues them
 * down the rest of the padded height. The init block reads the attributes once and configures one
 * shared stroke Paint. onDraw lets TextView draw the text first, then drawLines places one dash
 * under each Layout line and adds filler dashes below. When wrapParent is set, onAttachedToWindow
 * later raises minHeight to the parent's height, so the filler dashes can cover the parent.
 */
package com.quanetia.widgets.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.quanetia.util.getDp
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.widgets.R
import timber.log.Timber
import kotlin.math.ceil
import kotlin.math.roundToInt

class DashLinedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 是否显示虚线
     */
    private var showDashLine = true

    /**
     * 是否扩充大小到parent
     */
    private var wrapParent = true

    /**
     * 虚线颜色
     */
    private var dashColor = -0x262a36

    /**
     * 虚线宽度
     */
    private var dashWidth = 0.5f.getDp()

    /**
     * 按可用高度计算虚线行数，否则按文本行数
     */
    private var lineMode = true

    /**
     * Both are reused on every draw; the path is reset before each dash, so each drawPath call
     * strokes exactly one segment.
     */
    private val dashPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val dashPath: Path by lazy { Path() }

    private var dashLineHeight: Float = 0f

    init {
        // Load attributes
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.DashLinedTextView, 0, 0
        )
        // Each attribute falls back to the field's current value, so an absent attribute keeps the
        // default declared above.
        showDashLine =
            array.getBoolean(R.styleable.DashLinedTextView_dash_line, showDashLine)
        wrapParent =
            array.getBoolean(R.styleable.DashLinedTextView_dash_wrap_parent, wrapParent)
        dashColor = array.getColor(R.styleable.DashLinedTextView_dash_color, dashColor)
        dashWidth = array.getDimension(R.styleable.DashLinedTextView_dash_width, dashWidth)
        dashLineHeight = array.getDimension(R.styleable.DashLinedTextView_dash_line_height, 0f)
        lineMode = array.getBoolean(R.styleable.DashLinedTextView_dash_line_mode, lineMode)

        array.recycle()

        dashPaint.color = dashColor
        dashPaint.strokeWidth = dashWidth
        dashPaint.style = Paint.Style.STROKE
        // Dash intervals are 5 px on and 5 px off with zero phase; STROKE style makes the path
        // draw as a line.
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
    }


    /**
     * 绘制虚线结果
     */
    private fun drawLines(canvas: Canvas?) {
        //  1、可绘制宽度大于0
        if (width - paddingLeft - paddingRight <= 0) return

        // Every dash runs across the content width, from the left padding edge to the right
        // padding edge.
        val startX = paddingLeft.toFloat()
        val endX = (width - paddingRight).toFloat()

        //  文本区域高度
        val haveTextHeight = height - paddingTop - paddingBottom

        //  实际行数
        val drawLines =
            if (lineMode) ceil(haveTextHeight.toFloat() / lineHeight).roundToInt() else lineCount
        //  小于1行文本，不绘制虚线
        if (drawLines < 1) return


        // After the first loop this holds the Y of the last text dash, and the filler loop steps
        // down from it. Example: in line mode with a padded height of 200 and a lineHeight of 40,
        // ceil(5.0) gives 5 rows; 2 text lines leave 3 filler dashes. When lineMode is off,
        // drawLines equals lineCount and no filler is drawn.
        var dashLineStartY = paddingTop.toFloat()
        val log =
            "drawLines $lineHeight $dashLineStartY $drawLines $lineCount $haveTextHeight $lineSpacingMultiplier $lineSpacingExtra"
        // The same message goes to Timber and, when file logging is enabled, to fileLogger if that
        // is non-null.
        Timber.tag("").d(log)
        if (isFileLoggingEnabled) {
            fileLogger?.writeLog(log)
        }

        if (lineCount > 0) {
            for (line in 0 until lineCount) {

                // Example with a lineSpacingExtra of 8 and a line bottom of 40: an inner line's
                // dash sits at totalPaddingTop + 36, and a last line's dash sits at
                // totalPaddingTop + 44.
                dashPath.reset()
                // 绘制多行文本时虚线的位置（最后一行的虚线与文本的距离减半所以手动计算的时候要加回来，少一行lineSpacingExtra间距所以要减一半回来）
                dashLineStartY = totalPaddingTop + if (line == lineCount - 1) layout.getLineBottom(line) + lineSpacingExtra / 2 else
                    layout.getLineBottom(line) - lineSpacingExtra / 2

                dashPath.moveTo(startX, dashLineStartY)
                dashPath.lineTo(endX, dashLineStartY)
                if (canvas != null) {
                    canvas.drawPath(dashPath, dashPaint)
                }
            }
        }



        if (lineCount < drawLines) {
            //  TextView设定的行高
            val shouldDrawLineHeight = lineHeight

            //  如果文本为空，补上底部预留间距
            text.let {
                // With empty text, the starting Y is first pushed down by half of lineSpacingExtra
                // before the filler rows are stepped.
                if (it.isNullOrEmpty()) dashLineStartY += lineSpacingExtra / 2
            }

            // 补齐剩余虚线时重新计算虚线的行高
            var realLineHeight = layout.getLineBottom((lineCount - 1).coerceAtLeast(0)) - paddingTop
            //  实际可用于绘制虚线的区域高度除以真实行数取整
            realLineHeight /= lineCount
            //  行高用户设定的行高，这里取一个合理最大值
            realLineHeight = maxOf(shouldDrawLineHeight, realLineHeight)

            // The filler step is the larger of lineHeight and the average laid-out line height,
            // using integer division. Example: a last line bottom of 130, a top padding of 10 and
            // 3 lines give 40; with a lineHeight of 36, the step is 40.
            for (line in lineCount until drawLines) {
                dashPath.reset()
                // Each filler dash lies one step below the previous one.
                dashLineStartY += realLineHeight
                dashPath.moveTo(startX, dashLineStartY)
                dashPath.lineTo(endX, dashLineStartY)
                if (canvas != null) {
                    canvas.drawPath(dashPath, dashPaint)
                }
            }
        }
    }

    /**
     *  让虚线布满parent
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!wrapParent) return
        // Runs 100 ms after attach. A parent that is not a ViewGroup reads as height 0 and leaves
        // minHeight alone. minHeight is only raised, never lowered.
        postDelayed({
            val pHeight = (parent as? ViewGroup)?.height ?: 0
            if (this@DashLinedTextView.measuredHeight < pHeight) {
                this@DashLinedTextView.minHeight = pHeight
            }
        }, 100)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The dashes are drawn after super, so they appear on top of the text.
        drawLines(canvas)
    }
}
