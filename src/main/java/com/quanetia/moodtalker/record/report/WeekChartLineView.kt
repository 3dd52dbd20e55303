/*
 * Plots a week's mood entries as icons. Each icon sits at a horizontal step given by its index and
 * a height given by its pleasure value on a 0 to 100 scale, with its monologue as a small label.
 * Icons go into iconLayout and labels into textLayout, and both are cleared and rebuilt on each
 * update. layoutTag sets the data. onMeasure records the size and redraws only on the first
 * measure with a height, so placements computed before measuring are corrected once.
 */
package com.quanetia.moodtalker.record.report

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.HealingWeekReportMood
import com.quanetia.xindao.feature.image.loadImageSilent
import kotlin.math.ceil

class WeekChartLineView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Half the icon size; the icon is 2 × space square, and the same amount is kept at the right
     * and bottom edges.
     */
    private val space by lazy { 10f.dp }
    private var sumWidth = 0f
    private var sumHeight = 0f
    private var oneHeight = 0f
    private var oneWidth = 0f
    private val moodList = arrayListOf<HealingWeekReportMood>()

    /**
     * Only every ratio-th entry is drawn, so at most 8 appear. For 10 entries, ratio = ceil(10/8)
     * = 2, and entries 0, 2, 4, 6 and 8 are drawn.
     */
    private var ratio = 1

    private val iconLayout: FrameLayout by lazy { FrameLayout(context) }
    private val textLayout: FrameLayout by lazy { FrameLayout(context) }

    private fun updateMoodTagIcon() {
        // Both layers are attached once, filling this view, with icons below labels.
        if (iconLayout.parent == null) {
            addView(iconLayout, LayoutParams(-1, -1))
        }
        if (textLayout.parent == null) {
            addView(textLayout, LayoutParams(-1, -1))
        }
        iconLayout.removeAllViewsInLayout()
        textLayout.removeAllViewsInLayout()
        // Width minus one icon is split into (count - 1) steps, with a floor of 1 for a single
        // entry. With sumWidth 300 and space 10 over 7 entries, each step is (300 - 20) / 6 ≈ 46.7
        // px.
        val minWidth = (moodList.size - 1).coerceAtLeast(1)
        oneWidth = (sumWidth - (space * 2)) / minWidth

        moodList.forEachIndexed { index, tag ->
            if (index % ratio != 0) return@forEachIndexed

            val y = tag.pleasure ?: 0
            val mood = tag.mood ?: ""
            val imageView = getChildAt(index / ratio) as? ImageView ?: ImageView(context).apply {
                val icon = (space * 2).toInt()
                iconLayout.addView(this, LayoutParams(icon, icon))
            }
            imageView.setBackgroundResource(R.drawable.mdr_bratatro_bg_line_emotion)
            // Padding is a quarter of the icon size, whatever the mood count.
            val icon = ((space * 2) / 4f).toInt()
            imageView.setPadding(icon, icon, icon, icon)
            (imageView.layoutParams as LayoutParams).let {
                // 图标大小为 space 的两倍
                it.height = (space * 2).toInt()
                it.width = (space * 2).toInt()
                val leftMargin = (index * oneWidth)
                // A pleasure value of 0 puts the icon at the bottom (sumHeight - 2 × space). A
                // value of 100 puts it at the top (0), since oneHeight spreads 100 steps over
                // sumHeight - 2 × space.
                val topMargin = sumHeight - (y * oneHeight) - space * 2
                it.leftMargin = leftMargin.toInt()
                it.topMargin = topMargin.toInt()
                imageView.layoutParams = it
            }
            // An entry without a mood keeps its slot but shows no icon and gets no label.
            if (mood.isNullOrEmpty()) {
                imageView.hide()
                return@forEachIndexed
            }
            imageView.show()
            imageView.loadImageSilent(mood)

            val textView = TextView(context)
            textView.gravity = Gravity.CENTER
            textView.setTextColor(-13487052)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
            // 偶数位文本在图标下方，奇数位在上方
            val textBelowOffset = 24.dp
            val textAboveOffset = 20.dp
            textLayout.addView(textView, LayoutParams(45.dp, -2).apply {
                // A 45dp label moved 13dp left has its centre at +9.5dp, close to the 20dp icon's
                // centre at +10dp.
                leftMargin = (index * oneWidth - 13.dp).toInt()
                // The test uses the entry's original index. With ratio 2 every drawn index is
                // even, so all labels go below.
                if (index % 2 == 0) {
                    topMargin = (sumHeight - (y * oneHeight) - space * 2 + textBelowOffset).toInt()
                } else {
                    topMargin = (sumHeight - (y * oneHeight) - space * 2 - textAboveOffset).toInt()
                }
            })
            textView.text = tag.monologue
        }
    }

    fun layoutTag(images: List<HealingWeekReportMood>?) {
        // A null or empty list clears the chart and leaves ratio as it was, which has no effect
        // since nothing is drawn.
        moodList.clear()
        if (!images.isNullOrEmpty()) {
            moodList.addAll(images)
            ratio = if (moodList.size <= 8) 1 else ceil(moodList.size / 8f).toInt()
        }
        updateMoodTagIcon()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Decided before sumHeight is updated, so only the first measure with a height triggers a
        // redraw. Later size changes keep the old placements until layoutTag is called again.
        val first = sumHeight <= 0
        sumHeight = this.measuredHeight.toFloat()
        sumWidth = this.measuredWidth.toFloat()
        oneHeight = (sumHeight - (space * 2)) / 100
        if (first) {
            updateMoodTagIcon()
        }
    }
}
