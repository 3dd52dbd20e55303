/*
 * Reveals the view's text progressively, row by row, with a soft fade moving left to right across
 * the current row. Progress is a single float, row * width + column, which a ValueAnimator moves
 * from the current position to an end derived from where the layout places the last character.
 * onDraw renders the text into an offscreen bitmap and masks it with DST_IN: rows above the
 * current row stay, rows below are cleared, and the current row is cut by a gradient. showText
 * sets the text and triggers calTextRect, which restarts the animator whenever that end moves.
 * checkOnEnd marks the fade finished and notifies textEndListener.
 */
package com.quanetia.xindao.feature.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.quanetia.cookielib.async.SafeTask
import kotlin.math.floor
import kotlin.math.roundToInt

class MultiFadeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var fadeAnimator: ValueAnimator? = null

    var fadeEndDelay: Long = 0L
    /**
     * Only when true does reaching the end set fadeEnded and notify textEndListener.
     */
    private var canShowEnd = false
    /**
     * Once true, onDraw skips the mask and draws the whole text normally.
     */
    var fadeEnded = false

    // Callers set these both as properties and through set...() calls.
    var showRowListener: SafeTask<Int>? = null
        @JvmName("putShowRowListener") set
    var textEndListener: SafeTask<Boolean>? = null
        @JvmName("putTextEndListener") set

    var speedRatio: Float = 3.8F
        @JvmName("putSpeedRatio") set

    fun setShowRowListener(listener: SafeTask<Int>?) { showRowListener = listener }
    fun setTextEndListener(listener: SafeTask<Boolean>?) { textEndListener = listener }
    fun setSpeedRatio(ratio: Float) { speedRatio = ratio }
    fun setShowFade(fade: Boolean) { showFade = fade }

    private var lastEnd = 0f
    /**
     * Holds the lastEnd value already reported as finished, so each end target is reported at most
     * once.
     */
    private var lastFinishSize = 0f

    var textLineHeight = lineHeight.toFloat()

    private var readRow = 0
    private var readCol = 0f

    private var linearGradient: LinearGradient? = null
    var showFade = true
        @JvmName("putShowFade") set

    private val maskPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
    }

    private val maskCanvas: Canvas by lazy { Canvas() }
    private var maskBitmap: Bitmap? = null

    private fun calTextRect() {
        if (text.length < 1) {
            resetText()
            return
        }

        val lastIndex = text.length - 1

        val line = layout?.getLineForOffset(lastIndex) ?: 0
        val primary = layout?.getPrimaryHorizontal(lastIndex) ?: 0f

        val end = primary + line * width + textSize * 2

        // onDraw calls this on every frame, so an unchanged end must not restart the animator.
        if (end == lastEnd) {
            return
        }

        lastEnd = end

        startFadeAnim()
    }

    private fun checkOnEnd(showSize: Float) {
        // The 1-pixel tolerance absorbs float rounding at the animator's final value.
        if (lastFinishSize != lastEnd && showSize >= lastEnd - 1) {
            lastFinishSize = lastEnd
            if (canShowEnd) {
                fadeEnded = true
                postInvalidate()
                postDelayed({ textEndListener?.run(true) }, fadeEndDelay)
            }
        }
    }

    /**
     * The gradient spans 2 * width and is opaque up to its midpoint, then fades to transparent by
     * 0.56. Once translated by readCol, pixels left of readCol stay visible and the next 0.12 *
     * width fade out.
     */
    private fun initGradientShader() {
        if (linearGradient == null) {
            linearGradient = LinearGradient(
                -width.toFloat(), 0f, width.toFloat(), 0f,
                intArrayOf(
                    Color.BLACK, Color.BLACK, Color.TRANSPARENT, Color.TRANSPARENT
                ),
                floatArrayOf(0f, 0.5f, 0.56f, 1f), Shader.TileMode.CLAMP
            )
        }
    }

    private fun startFadeAnim() {
        if (width > 0) {
            fadeAnimator?.removeAllUpdateListeners()
            if (fadeAnimator?.isRunning == true) {
                fadeAnimator?.cancel()
            }

            fadeEnded = false

            val lastRow = readRow
            val lastCol = readCol
            // Starting from the current position lets appended text continue the reveal instead of
            // replaying it from row 0.
            val startVal = lastRow * width + lastCol
            checkOnEnd(startVal)

            fadeAnimator = ValueAnimator.ofFloat(
                startVal,
                lastEnd
            ).apply {
                addUpdateListener {
                    val newVal = (it.animatedValue as? Float) ?: 0f

                    // Example: width 1000 and newVal 2380 give row 2 and column 380.
                    val newRow = floor(newVal / width).roundToInt()

                    if (newRow != readRow) {
                        showRowListener?.run(newRow)
                    }
                    readRow = newRow
                    readCol = newVal - readRow * width

                    checkOnEnd(newVal)

                    invalidate()
                }

                // Duration is the distance in pixels times speedRatio, in milliseconds. For
                // example, 1000 px at 3.8 gives 3800 ms, and short distances are raised to 500 ms.
                val durationX = (lastEnd - startVal) * speedRatio

                duration = durationX.toLong().coerceAtLeast(500)
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    val safeLineCount: Int
        get() = layout?.lineCount ?: 0

    public override fun onDraw(canvas: Canvas) {
        if (safeLineCount <= 0 || !showFade || fadeEnded || width <= 0 || height <= 0) {
            super.onDraw(canvas)
            return
        }

        // Reuses the bitmap from onSizeChanged when one exists, erasing it so the previous frame's
        // text does not remain.
        var bitmap = maskBitmap
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            maskBitmap = bitmap
        } else {
            bitmap.eraseColor(Color.TRANSPARENT)
        }

        maskBitmap?.let { mask ->
            calTextRect()

            // A row past the last line means every line is revealed, so the text is drawn without
            // a mask.
            if (safeLineCount <= readRow) {
                super.onDraw(canvas)
                return
            }

            maskCanvas.setBitmap(mask)
            // The text goes into the offscreen bitmap first, and the DST_IN rectangles below then
            // keep it only where the mask paint is opaque.
            super.onDraw(maskCanvas)

            if (safeLineCount > 1) {
                textLineHeight =
                    (layout.getLineBottom(0) - layout.getLineTop(0)).toFloat()
            } else {
                textLineHeight = textSize + 2 * lineSpacingExtra
            }

            maskPaint.shader = null

            val row = readRow.coerceIn(0, safeLineCount - 1)
            val rowTop = layout.getLineTop(row)
            // Keeps the current row at least one line tall, which matters for a single short line.
            val rowBottom = layout.getLineBottom(row).toFloat().coerceAtLeast(textLineHeight)

            maskPaint.color = Color.BLACK
            // 上
            maskCanvas.drawRect(0f, 0f, width.toFloat(), rowTop.toFloat(), maskPaint)

            maskPaint.color = Color.TRANSPARENT
            // 下
            maskCanvas.drawRect(0f, rowBottom, width.toFloat(), height.toFloat(), maskPaint)

            // Once readCol passes the view width, the whole current row is kept without a
            // gradient.
            if (readCol < width + 1) {
                maskPaint.color = Color.BLACK
                initGradientShader()

                val fadePosX = readCol
                linearGradient?.let {
                    val shaderMatrix = Matrix()
                    it.getLocalMatrix(shaderMatrix)
                    // setTranslate replaces the matrix, so the offset never accumulates between
                    // frames.
                    shaderMatrix.setTranslate(fadePosX.toFloat(), 0f)
                    it.setLocalMatrix(shaderMatrix)
                }
                maskPaint.shader = linearGradient
                // 中
                maskCanvas.drawRect(
                    -(width).toFloat(),
                    rowTop.toFloat(),
                    width.toFloat(),
                    rowBottom,
                    maskPaint
                )
            } else {
                maskPaint.shader = null
                maskPaint.color = Color.BLACK
                // 中
                maskCanvas.drawRect(0f, rowTop.toFloat(), width.toFloat(), rowBottom, maskPaint)
            }

            canvas.drawBitmap(mask, 0f, 0f, null)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The gradient's span depends on the width, so it is rebuilt for the new width.
        if (w != oldw) {
            linearGradient = null

            initGradientShader()
        }

        // The mask bitmap must match the view size because onDraw copies it onto the canvas at the
        // origin.
        if (h > 0 && w > 0 && (oldh != h || oldw != w)) {
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        }
    }

    override fun onDetachedFromWindow() {
        if (fadeAnimator?.isRunning == true) {
            fadeAnimator?.removeAllUpdateListeners()
            fadeAnimator?.cancel()
            // Lets the next onDraw after reattaching continue the fade from the current position.
            lastEnd = 0f
        }
        super.onDetachedFromWindow()
    }

    /**
     * Clears every progress and end marker so the next text starts revealing from the first row.
     */
    fun resetText() {
        fadeAnimator?.removeAllUpdateListeners()
        fadeAnimator?.cancel()
        fadeAnimator = null
        text = null

        readRow = 0
        readCol = 0f
        lastEnd = 0f
        lastFinishSize = 0f
        canShowEnd = false
        fadeEnded = false
    }

    fun showText(content: CharSequence, showEnd: Boolean) {
        canShowEnd = showEnd
        fadeEnded = false
        text = content
        postInvalidate()
        // After 100 ms the end is measured from the current layout. If a fade is running this is
        // skipped, because onDraw's own calTextRect call picks up the new end.
        postDelayed({
            if (fadeAnimator?.isRunning == true) {
                return@postDelayed
            }
            calTextRect()
        }, 100)
    }

}
