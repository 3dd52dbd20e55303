/*
 * Shows one line of text that scrolls left in a marquee loop when it is wider than a configured
 * maximum. Two TextViews with the same text sit side by side with a gap. A delayed task starts a
 * Scroller, and computeScroll applies each step to the layout's scroll position until one text
 * width plus the gap has passed. It then counts the pass and either schedules the next one after
 * stayDelay or marks the end and notifies the listener. setText measures the text and picks a
 * static or a scrolling layout, and the anim and posting flags keep restarts from stacking.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.Scroller
import android.widget.TextView
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.util.dp
import com.quanetia.xindao.feature.views.R
import kotlin.math.roundToInt

class HorScrollTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnShowedEndListener {
        fun onQueueEnd()
    }

    private val scroller: Scroller by lazy { Scroller(context, LinearInterpolator()) }

    /**
     * Runs after the stay delay. The scroll distance is 2 * textWidth + leftStart + gap, but
     * computeScroll ends the pass at leftStart + textWidth + gap, so the pass finishes before the
     * Scroller does.
     */
    private val marqueeTask: Runnable by lazy {
        Runnable {
            if (anim) {
                posting = false
                scroller.startScroll(sStartX, 0, (2 * textWidth + leftStart + gap).roundToInt(), 0, animDuration)
                invalidate()
            }
        }
    }

    var queueListener: OnShowedEndListener? = null

    /**
     * Children 0 and 1 are the two TextViews added by initTextView; textView2 carries the
     * duplicate copy.
     */
    private val textView1: TextView by lazy {
        getChildAt(0) as TextView
    }

    private val textView2: TextView by lazy {
        getChildAt(1) as TextView
    }

    /**
     * Read from textView2's left margin, which initTextView sets to 36 dp.
     */
    private val gap: Int by lazy {
        (textView2.layoutParams as LayoutParams).leftMargin
    }
    private var textWidth = 0f

    private var anim = false
    private var posting = false
    private var sStartX = 0

    private var startShow = true
    private var stayDelay = 2400L
    private var animDuration = 6000

    /**
     * When startShow is false, the start offset is about 96% of the text width, e.g. a 200 px text
     * gives 193; this becomes textView1's left margin and the start X of later passes.
     */
    private val leftStart get() = if (startShow) 0 else (textWidth * 0.96f + 1).roundToInt()

    var isEnd = true
        private set

    private var textMaxWidth = 0
    private var loopCount = 0
    private var showedCount = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.HorScrollTextView, 0, 0).run {
            val textColor = getColor(R.styleable.HorScrollTextView_hsTextColor, 0xfffce93e.toInt())
            val textSize = getDimensionPixelSize(R.styleable.HorScrollTextView_hsTextSize, 12.dp)
            textMaxWidth = getDimensionPixelSize(R.styleable.HorScrollTextView_hsMaxWidth, 0)
            loopCount = getInt(R.styleable.HorScrollTextView_hsLoopCount, 0)
            startShow = getBoolean(R.styleable.HorScrollTextView_hsStartFull, true)
            stayDelay = getInt(R.styleable.HorScrollTextView_hsStayDelay, 2400).toLong()
            animDuration = getInt(R.styleable.HorScrollTextView_hsAnimDuration, 6000)
            recycle()

            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL

            initTextView(textColor, textSize)
        }
    }

    /**
     * posting marks a pending start so computeScroll does not count the same pass again. A reset
     * pass starts at scroll 0 and later passes start at leftStart; the old task is removed so only
     * one start is queued.
     */
    private fun delayStartMarquee(reset: Boolean, delay: Long) {
        posting = true
        scroller.abortAnimation()
        val startX = if (reset || startShow) 0 else leftStart
        sStartX = startX
        scrollTo(startX, 0)
        invalidate()
        removeCallbacks(marqueeTask)
        postDelayed(marqueeTask, delay)
    }

    private fun initTextView(textColor: Int, textSize: Int) {
        // Views are added only when the layout has no children yet.
        if (childCount != 0) return
        repeat(2) {
            addView(TextView(context).apply {
                setTextColor(textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                maxLines = 1
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                leftMargin = if (it == 1) 36.dp else 0
            })
        }
    }

    /**
     * Also clears anim through stopScroll, so startScroll sets it again afterwards.
     */
    private fun resetMarquee() {
        stopScroll()
        scroller.abortAnimation()
        scrollTo(0, 0)
        invalidate()
    }

    private fun startScroll(reset: Boolean = false) {
        if (reset) {
            resetMarquee()
        }
        anim = true
        delayStartMarquee(reset, stayDelay)
    }

    private fun stopScroll() {
        anim = false
        removeCallbacks(marqueeTask)
        posting = false
    }

    /**
     * While below the threshold it scrolls and invalidates to get the next frame. At the threshold
     * the second copy is at about the place the first had at the start. With loopCount 3: setText
     * sets showedCount to 1, the first pass ends at 2 and restarts, and the second ends at 3 and
     * stops. A loopCount below 1 loops forever.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (scroller.computeScrollOffset()) {
            if (scroller.currX < leftStart + textWidth + gap) {
                scrollTo(scroller.currX, 0)
                invalidate()
            } else if (anim) {
                if (!posting) {
                    showedCount++
                    if (loopCount < 1 || showedCount < loopCount) {
                        delayStartMarquee(false, stayDelay)
                    } else {
                        isEnd = true
                        queueListener?.onQueueEnd()
                    }
                }
            }
        }
    }

    /**
     * Drops the pending start and clears anim so no new pass begins while detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopScroll()
    }

    /**
     * -1 always resumes; 0 resumes only if the last measured text is wider than the maximum; other
     * counts resume only while passes remain.
     */
    fun resumeScroll() {
        if (loopCount == -1 || when (loopCount) {
                0 -> textWidth > textMaxWidth
                else -> showedCount < loopCount
            }
        ) {
            startScroll(false)
        }
    }

    /**
     * Takes effect on the next setText; the current layout is not re-evaluated.
     */
    fun setMaxWidth(width: Int) {
        textMaxWidth = width
    }

    fun setText(value: CharSequence?) {
        val text = value ?: ""
        showedCount = 1
        // A maximum of 0 disables scrolling: a single wrap-content view with no pending task.
        if (textMaxWidth == 0) {
            isEnd = true
            resetMarquee()
            stopScroll()
            textView1.text = text
            textView2.gone()
            textView1.layoutParams.width = LayoutParams.WRAP_CONTENT
            (textView1.layoutParams as? MarginLayoutParams)?.leftMargin = 0
            layoutParams = layoutParams.apply {
                width = LayoutParams.WRAP_CONTENT
            }
        } else {
            // Measured with textView1's paint; this value also sizes both copies and the scroll
            // distances.
            textWidth = textView1.paint.measureText(text, 0, text.length)
            // With loopCount 0, text that fits is shown static; any other count scrolls even short
            // text.
            if (loopCount == 0 && textWidth <= textMaxWidth) {
                isEnd = true
                textView1.layoutParams.width = LayoutParams.WRAP_CONTENT
                (textView1.layoutParams as? MarginLayoutParams)?.leftMargin = 0
                layoutParams = layoutParams.apply {
                    width = LayoutParams.WRAP_CONTENT
                }
                resetMarquee()
                stopScroll()
                textView1.text = text
                textView2.gone()
            } else {
                isEnd = false
                // One pixel is added so the measured text is not clipped; the layout width is
                // capped at the maximum, hiding the overflow.
                val showWidth = (textWidth + 1).roundToInt()
                textView1.layoutParams.width = showWidth
                (textView1.layoutParams as? MarginLayoutParams)?.leftMargin = leftStart
                textView2.layoutParams.width = showWidth
                textView1.text = text
                textView2.text = text
                textView2.show()
                layoutParams = layoutParams.apply {
                    width = showWidth.coerceAtMost(textMaxWidth)
                }
                // The duration scales with the width at 100 ms per pixel, e.g. 200 px gives 20000
                // ms, and replaces the attribute value.
                animDuration = (textWidth * 100).roundToInt()
                startScroll(true)
            }
        }
    }
}
