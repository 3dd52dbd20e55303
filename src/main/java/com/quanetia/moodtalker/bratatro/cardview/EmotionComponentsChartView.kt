/*
 * Draws the emotion components as a segmented ring with a label column above each shown segment.
 * setItems turns the beans into (name, percent) pairs, passes normalized segment weights and
 * colors to the Circle3dProgressView, and builds one vertical label column per shown segment.
 * onMeasure sizes the ring to the full width and 244dp tall, and gives each label an 80dp width.
 * onLayout then centers the ring 242dp from the top and pins each label's bottom to its segment's
 * center point, so labels land in place only after setItems has run and a layout pass follows.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.edit.widget.Circle3dProgressView
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.HealingEmotionComponentBean
import kotlin.math.roundToInt

class EmotionComponentsChartView(context: Context) : ViewGroup(context) {

    private val progress = Circle3dProgressView(context)
    private val labels = mutableListOf<LinearLayout>()

    private var items = listOf<Pair<String, Float>>()
    /**
     * Colors are picked by an item's original index modulo 6, so a segment and its label share a
     * color even when zero-percent items are dropped, and a seventh item reuses the first color.
     */
    private val colors = intArrayOf(
        0xFFFFC62F.toInt(),
        0xFF43BFEA.toInt(),
        0xFFFF625E.toInt(),
        0xFFFFA51F.toInt(),
        0xFF76C69D.toInt(),
        0xFFB28BD8.toInt()
    )

    /**
     * Font padding is disabled so the stacked texts sit tight against each other and against the
     * line below them.
     */
    private fun labelText(color: Int, sp: Float) = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        includeFontPadding = false
    }

    init {
        addView(progress)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // With the ring measured at 244dp, this puts its top at 242 - 122 = 120dp, so the ring's
        // center sits at 242dp.
        val top = getDp(242) - progress.measuredHeight / 2
        progress.layout(0, top, measuredWidth, top + progress.measuredHeight)

        // Each label sits with its bottom edge on the center of its segment
        labels.forEachIndexed { index, view ->
            progress.selectSegmentQuick(index)
            // The segment is selected just above before its info is read; a null result skips that
            // label, which is then not laid out in this pass.
            val segment = progress.getSegmentInfo(index, true) ?: return@forEachIndexed
            val left = (segment.centerX - view.measuredWidth / 2f).roundToInt()
            // Segment coordinates are relative to the ring, so its top offset is added to convert
            // them into this view's coordinates.
            val bottom = (segment.centerY + top).roundToInt()
            view.layout(left, bottom - view.measuredHeight, left + view.measuredWidth, bottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        // The height is the spec size whatever its mode, so under WRAP_CONTENT this view takes all
        // the height the parent offers.
        setMeasuredDimension(w, MeasureSpec.getSize(heightMeasureSpec))
        progress.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(getDp(244), MeasureSpec.EXACTLY)
        )
        // Labels get a fixed 80dp width and unbounded height; a two-line name makes the column
        // taller, and since its bottom is pinned, it grows upward.
        labels.forEach {
            it.measure(
                MeasureSpec.makeMeasureSpec(getDp(80), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
        }
    }

    fun setItems(value: List<HealingEmotionComponentBean>) {
        // Null names become empty text and null percents become 0; equal data skips the rebuild,
        // so repeated calls don't recreate the labels.
        val next = value.map { it.name.orEmpty() to (it.percent ?: 0f) }
        if (items == next) return
        items = next
        labels.forEach(this::removeView)
        labels.clear()

        // When any percent is positive only positive items are shown, weighted by percent;
        // otherwise every item is shown with equal weight
        val selected = items.mapIndexedNotNull { index, pair ->
            if (!items.any { it.second > 0f } || pair.second > 0f) index to pair else null
        }
        // For example, percents 60, 0 and 40 select indices 0 and 2 with total 100, giving weights
        // 0.6 and 0.4; three all-zero items give total 3 and 1/3 each.
        val total = selected.sumOf {
            if (items.any { pair -> pair.second > 0f }) it.second.second.toDouble() else 1.0
        }
        // A single segment gets no gap, so the ring stays unbroken; otherwise the gap between
        // segments is 16.
        progress.setSegments(
            values = selected.map {
                val value = if (items.any { pair -> pair.second > 0f }) it.second.second.toDouble() else 1.0
                (value / total).toFloat()
            },
            colors = selected.map { colors[it.first % colors.size] }.toIntArray(),
            animate = false,
            gapAngle = if (selected.size <= 1) 0f else 16f
        )

        selected.forEachIndexed { order, (index, pair) ->
            val color = colors[index % colors.size]
            // The last-index case is checked before 1 and 2, so with two segments the second gets
            // 24dp, not 16dp; a lone segment matches order 0 and gets 26dp.
            val lineDp = when (order) {
                0 -> 26
                selected.lastIndex -> 24
                1 -> 16
                2 -> 18
                else -> 27
            }
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                // The percent is shown as float text with a trailing ".0" dropped, e.g. 25.0 gives
                // "25%" and 12.5 gives "12.5%"; the span shrinks only the final "%" to 10dp.
                val percentSpannable = SpannableString("${pair.second.toString().removeSuffix(".0")}%").apply {
                    setSpan(
                        AbsoluteSizeSpan(10, true),
                        length - 1,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                labelText(color,18f).apply {
                    text = percentSpannable
                }.let { addView(it, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
                labelText(0xFF432200.toInt(),12f).apply {
                    text = pair.first
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                }.let {
                    addView(it, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                        bottomMargin = getDp(4)
                    })
                }
                // This 2dp-wide line fades from the segment color at its bottom to full
                // transparency at its top, since masking with 0x00FFFFFF clears the alpha byte.
                View(context).apply {
                    background = GradientDrawable(
                        GradientDrawable.Orientation.BOTTOM_TOP,
                        intArrayOf(color, (color and 0x00FFFFFF))
                    )
                }.also { addView(it, LinearLayout.LayoutParams(getDp(2), getDp(lineDp))) }
                // This small image is the column's bottom edge, which is the point pinned to the
                // segment center.
                ImageView(context).apply {
                    setImageResource(R.drawable.thought_light_whiteblack_white)
                }.also { addView(it, LinearLayout.LayoutParams(getDp(8), getDp(3))) }
            }
            labels.add(layout)
            addView(layout)
        }
        // The new children have no size or position yet, so a measure and layout pass is needed to
        // place them.
        requestLayout()
    }

}
