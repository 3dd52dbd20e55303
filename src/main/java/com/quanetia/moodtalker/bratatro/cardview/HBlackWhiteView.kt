/*
 * Shows two segmented rings and floats text labels over their segments. setData gives pgBrief two
 * fixed equal halves, and builds textList plus weights for pgTrue: the first entry comes from
 * white, then up to three possibility entries, and the last from black, with weights scaled to
 * fractions of their sum. selectAllSegments asks each ring for a segment's box and places one
 * label per segment, anchored to this layout's left and bottom edges through margins. It runs 200
 * ms after setData and after each non-zero resize, so whichever happens later finds both text and
 * a measured ring.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.edit.widget.Circle3dProgressView
import com.quanetia.moodtalker.bratatro.edit.widget.WhiteBlackTextView
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.HealingBlackWhiteBean

class HBlackWhiteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Inflated before any lazy lookup below runs, since the finders resolve on first access.
        inflate(context, R.layout.mdr_sumcards_view_black_white, this)
    }

    private val pgBrief by lazy { findViewById<Circle3dProgressView>(R.id.pgBrief) }

    private val pgTrue by lazy { findViewById<Circle3dProgressView>(R.id.pgTrue) }

    private val textList = mutableListOf<String>()

    //动态显示的文案TextView
    private val whiteText by lazy { WhiteBlackTextView(context).apply {
        // Each label is built on first use and stays detached until a selection adds it; these two
        // serve pgBrief, and the five below serve pgTrue.
        setLineHeight(22.dp)
        changeLocColor(true)
        setTextStyle(safeColor("#432E00"), 10f)
        setLineGradient(
            safeColor("#4B4B4B"),
            safeColor("#00474747")
        )
        showWithoutAnim()
    } }
    private val blackText by lazy { WhiteBlackTextView(context).apply {
        setLineHeight(30.dp)
        setTextStyle(safeColor("#432E00"), 10f)
        setLineGradient(
            safeColor("#4B4B4B"),
            safeColor("#00474747")
        )
        showWithoutAnim()
    } }
    private val realWhiteText by lazy { WhiteBlackTextView(context).apply {
        setLineHeight(26.dp)
        setTextStyle(safeColor("#432E00"), 10f)
        setLineGradient(
            safeColor("#FF8B84"),
            safeColor("#00FF8B84")
        )
        showWithoutAnim()
    } }
    private val realBlackText by lazy { WhiteBlackTextView(context).apply {
        setLineHeight(24.dp)
        setTextStyle(safeColor("#432E00"), 10f)
        setLineGradient(
            safeColor("#5E8BF4"),
            safeColor("#005E8BF4")
        )
        showWithoutAnim()
    } }
    private val possibilityText1 by lazy { WhiteBlackTextView(context).apply {
        setLineHeight(16.dp)
        setTextStyle(safeColor("#432E00"), 10f)
        setLineGradient(
            safeColor("#FFBF61"),
            safeColor("#00FFBF61")
        )
        showWithoutAnim()
    } }
    private val possibilityText2 by lazy { WhiteBlackTextView(context).apply {
        setLineHeight(18.dp)
        setTextStyle(safeColor("#432E00"), 10f)
        setLineGradient(
            safeColor("#FFE27E"),
            safeColor("#00FFE27E")
        )
        showWithoutAnim()
    } }
    private val possibilityText3 by lazy { WhiteBlackTextView(context).apply {
        setLineHeight(27.dp)
        setTextStyle(safeColor("#432E00"), 10f)
        setLineGradient(
            safeColor("#5AC6F6"),
            safeColor("#005AC6F6")
        )
        showWithoutAnim()
    } }

    //获取中间进度条对应的TextView
    private fun getProgressTextViewForIndex(index: Int): WhiteBlackTextView? {
        // The ends are checked before the middle. With textList of size 2, index 1 maps to
        // realBlackText, not possibilityText1; with size 5, index 4 is the last and indices 1 to 3
        // map to the possibility labels in order.
        val lastIndex = textList.size - 1
        return when {
            index == 0 -> realWhiteText
            index == lastIndex -> realBlackText
            index == 1 -> possibilityText1
            index == 2 -> possibilityText2
            index == 3 -> possibilityText3
            else -> null
        }
    }

    private fun selectAllSegments() {
        // Returns until setData has filled textList and pgBrief has a measured size.
        if (textList.isEmpty() || pgBrief.measuredWidth <= 0 || pgBrief.measuredHeight <= 0) {
            return
        }
        // pgBrief gets exactly two segments in setData, so indices 0 and 1 cover it.
        selectBlackWhite(0)
        selectBlackWhite(1)

        // textList has one entry per weight handed to pgTrue, so each segment gets a label.
        for (i in 0 until textList.size) {
            selectProgress(i)
        }
    }

    private fun selectBlackWhite(index: Int) {
        pgBrief.selectSegmentQuick(index) { box ->
            val text = if (index == 0) textList.firstOrNull() else textList.lastOrNull()
            // Example: box centerX 200 px at a density where 40.dp is 80 px gives leftMargin 120,
            // which centers the 80dp-wide label on the point. centerY is shifted by pgBrief.top
            // into this layout's coordinates, and height - centerY puts the label's bottom edge on
            // the center.
            val centerX = box.centerX
            val centerY = box.centerY + pgBrief.top
            //左对齐 X,到控件左边距离=中点X-TextView宽度(80dp)/2
            val targetMarginLeft = (centerX - 40.dp)
            //下对齐 Y,到控件下边距离=控件高度-中点Y
            val targetMarginBottom = (height - centerY)

            val realText = if (index == 0) {
                whiteText
            } else {
                blackText
            }

            // The label is added only once, because adding a view that already has a parent
            // throws; later calls only move it.
            if (realText.parent == null) {
                val params = LayoutParams(80.dp, LayoutParams.WRAP_CONTENT)
                params.bottomToBottom = LayoutParams.PARENT_ID
                params.leftToLeft = LayoutParams.PARENT_ID
                addView(realText, params)
            }
            realText.setText(text ?: "")
            (realText.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = targetMarginLeft.toInt()
                bottomMargin = targetMarginBottom.toInt()
            }.also {
                // Reassigning the params requests a layout so the new margins take effect.
                realText.layoutParams = it
            }
        }
    }

    private fun selectProgress(index: Int) {
        pgTrue.selectSegmentQuick(index) { box ->
            val text = textList.getOrNull(index) ?: return@selectSegmentQuick
            val centerX = box.centerX
            val centerY = box.centerY + pgTrue.top
            //左对齐 X,到控件左边距离=中点X-TextView宽度(80dp)/2
            val targetMarginLeft = (centerX - 40.dp)
            //下对齐 Y,到控件下边距离=控件高度-中点Y
            val targetMarginBottom = (height - centerY)
            //根据index获取对应的TextView
            val realText = getProgressTextViewForIndex(index) ?: return@selectSegmentQuick
            if (realText.parent == null) {
                val params = LayoutParams(80.dp, LayoutParams.WRAP_CONTENT)
                params.bottomToBottom = LayoutParams.PARENT_ID
                params.leftToLeft = LayoutParams.PARENT_ID
                addView(realText, params)
            }
            realText.setText(text)
            (realText.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = targetMarginLeft.toInt()
                bottomMargin = targetMarginBottom.toInt()
            }.also {
                realText.layoutParams = it
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            // Re-places the labels for the new size after a delay rather than inline.
            postDelayed({ selectAllSegments() }, 200)
        }
    }

    fun setData(data: HealingBlackWhiteBean?) {
        // Null data leaves the previous content unchanged.
        data ?: return

        // The halves and colors here do not depend on the data; only the labels' texts do.
        pgBrief.setSegments(
            arrayListOf(0.5f,0.5f),
            intArrayOf(
                safeColor("#D8FFFFFF"),
                safeColor("#2b000000")
            )
        )

        val weightList = mutableListOf<Int>()
        textList.clear()
        textList.add(data.white ?: "")
        // A missing end percent defaults to 1. Middle entries are added only with non-empty text
        // and a positive percent, so textList holds 2 to 5 entries ordered white, possibilities,
        // black.
        weightList.add(data.whitePercent ?: 1)

        if (!data.possibility1.isNullOrEmpty() && (data.possibility1Percent ?: 0) > 0) {
            textList.add(data.possibility1 ?: "")
            weightList.add(data.possibility1Percent ?: 0)
        }
        if (!data.possibility2.isNullOrEmpty() && (data.possibility2Percent ?: 0) > 0) {
            textList.add(data.possibility2 ?: "")
            weightList.add(data.possibility2Percent ?: 0)
        }
        if (!data.possibility3.isNullOrEmpty() && (data.possibility3Percent ?: 0) > 0) {
            textList.add(data.possibility3 ?: "")
            weightList.add(data.possibility3Percent ?: 0)
        }

        textList.add(data.black ?: "")
        weightList.add(data.blackPercent ?: 1)

        if (weightList.isEmpty()) return
        val total = weightList.sum()
        // Example: whitePercent 30, possibility1Percent 20 and blackPercent 50 give total 100 and
        // segments 0.3, 0.2, 0.5.
        pgTrue.setSegments(weightList.map { it.toFloat() / total })

        // Placement is repeated here too, which covers a view that was already sized before the
        // data arrived.
        postDelayed({
            selectAllSegments()
        }, 200)

    }
}
