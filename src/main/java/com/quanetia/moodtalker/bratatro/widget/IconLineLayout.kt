/*
 * Plots a series of values from 0 to 100 as small icons, each placed through its left and top
 * margins so that x follows the item's index and y its value. layoutTag takes either mood beans,
 * which supply a number and an image string, or plain scores, which map to one of five bundled
 * drawables. A ratio keeps every ratio-th item so that about eight icons are drawn, and child
 * ImageViews are reused, appended or trimmed to match. The measured size sets the scale, and the
 * first positive measure re-runs placement.
 */
package com.quanetia.moodtalker.bratatro.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.setPadding
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.dp
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.speech.SpeechReqTempBean
import com.quanetia.xindao.feature.image.loadImageSilent
import logging.AppLogger
import kotlin.math.ceil

class IconLineLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Half the icon size: every icon is space * 2 square, which is why both axes subtract space *
     * 2.
     */
    private val space by lazy { 9f.dp }

    //0,25,50,75,100 这五个分数对应的icon
    private val scoreIcons by lazy {
        arrayOf(
            R.drawable.ic_talkheal_score_0,
            R.drawable.ic_talkheal_score_25,
            R.drawable.ic_talkheal_score_50,
            R.drawable.ic_talkheal_score_75,
            R.drawable.ic_talkheal_score_100,
        )
    }
    private var sumHeight = 0f //总高度
    private var sumWidth = 0f //总宽度
    private var oneHeight = 0f //一个高度1对应的高度
    private var oneWidth = 0f //一个区间的宽度

    private val tagList = mutableListOf<Int>()
    private val moodList = mutableListOf<SpeechReqTempBean>()
    private var ratio = 1 //倍数

    private fun getScoreIcon(score: Int): Int {
        val scoreSelected = this.scoreSelected(score)
        return scoreIcons[scoreSelected]
    }

    //返回0，1，2，3，4 对应的5个大区间
    private fun scoreSelected(score: Int) = when {
        score < 13 -> 0
        score < 38 -> 1
        score < 63 -> 2
        score < 88 -> 3
        else -> 4
    }

    private fun updateMoodTagIcon() {
        // Drops trailing children when fewer icons will be drawn than there are views.
        val drawnCount = (moodList.size + ratio - 1) / ratio
        if (drawnCount < childCount) {
            val needRefreshCount = childCount - drawnCount
            removeViewsInLayout(childCount - needRefreshCount, needRefreshCount)
        }
        // count is the number of gaps between icons, at least 1 so a single item does not divide
        // by zero; if space is 9 px, a width of 318 px with 5 items gives (318 - 18) / 4 = 75,
        // putting the last icon's right edge at 318.
        val count = (moodList.size - 1).coerceAtLeast(1)
        oneWidth = (sumWidth - space * 2f) / count.toFloat() //1个区间的宽度,需要手动减去2个space的宽度
        moodList.forEachIndexed { index, speechReqTempBean ->
            if (index % ratio == 0) {
                val number = speechReqTempBean.number ?: 0
                val icon = speechReqTempBean.icon
                // Slot index / ratio is the nth drawn icon; a missing child is appended at the
                // end, which is the right position because slots are filled in order.
                val iconView = getChildAt(index / ratio)
                val iconImg =
                    iconView as? ImageView ?: ImageView(context).apply {
                        addView(
                            this,
                            LayoutParams(
                                (space * 2f).toInt(),
                                (space * 2f).toInt()
                            )
                        )
                    }
                iconImg.setBackgroundResource(R.drawable.mdr_bratatro_bg_line_emotion)
                iconImg.setPadding((count / 4f).toInt())
                iconImg.apply {
                    (layoutParams as LayoutParams).apply {
                        height = (space * 2f).toInt()
                        width = (space * 2f).toInt()
                    }
                }.also { view ->
                    val startX = (index * oneWidth) - 0
                    // Value 0 puts the icon's top at sumHeight - space * 2, resting on the bottom
                    // edge; value 100 gives 0, the top edge. A null number is treated as 0.
                    val startY = (sumHeight - number * oneHeight) - space * 2f
                    view.apply {
                        view.layoutParams = (layoutParams as LayoutParams).apply {
                            leftMargin = startX.toInt()
                            topMargin = startY.toInt()
                        }
                    }
                    view.loadImageSilent(icon)
                }
            }
        }
    }

    private fun updateTagIcon() {
        if (moodList.isNotEmpty()) {
            updateMoodTagIcon()
        } else {
            // With an empty tagList this is 0, so every child is removed; that is how calling
            // layoutTag with two empty lists clears the line.
            val drawnCount = (tagList.size + ratio - 1) / ratio
            if (drawnCount < childCount) {
                val needRefreshCount = childCount - drawnCount
                removeViewsInLayout(childCount - needRefreshCount, needRefreshCount)
            }
            val count = (tagList.size - 1).coerceAtLeast(1)
            oneWidth = (sumWidth - space * 2f) / count.toFloat() //1个区间的宽度,需要手动减去2个space的宽度
            tagList.forEachIndexed { index, score ->
                if (index % ratio == 0) {
                    val iconView = getChildAt(index / ratio)
                    val iconImg =
                        iconView as? ImageView ?: ImageView(context).apply {
                            addView(
                                this,
                                LayoutParams(
                                    (space * 2f).toInt(),
                                    (space * 2f).toInt()
                                )
                            )
                        }
                    iconImg.apply {
                        (layoutParams as LayoutParams).apply {
                            height = (space * 2f).toInt()
                            width = (space * 2f).toInt()
                        }
                    }.also { view ->
                        val startX = (index * oneWidth) - 0
                        val startY = (sumHeight - score * oneHeight) - space * 2f
                        view.apply {
                            view.layoutParams = (layoutParams as LayoutParams).apply {
                                leftMargin = startX.toInt()
                                topMargin = startY.toInt()
                            }
                        }
                        val icon = getScoreIcon(score)
                        val log = "updateTagIcon:: show-$index $icon"
                        AppLogger.tag("").d(log)
                        if (isFileLoggingEnabled()) {
                            getFileLogger()?.writeLog(log)
                        }
                        view.setImageResource(icon)
                    }
                }
            }
        }
    }

    //draw Icon
    fun layoutTag(images: List<SpeechReqTempBean>?, list: List<Int>?) {
        moodList.clear()
        tagList.clear()
        // Mood beans take precedence, and the score list is read only when images is null or
        // empty. If both are empty, both lists are cleared but the old ratio is kept.
        if (!images.isNullOrEmpty()) {
            moodList.addAll(images)
            if (moodList.size > 8) {
                // Keeps the icon count near 8: 20 items give ratio ceil(2.5) = 3, drawing indices
                // 0, 3, ..., 18, which is 7 icons and matches drawnCount (20 + 2) / 3 = 7.
                this.ratio = ceil(moodList.size / 8.0F).toInt()
            } else {
                this.ratio = 1
            }
        } else if (!list.isNullOrEmpty()) {
            tagList.addAll(list)
            if (tagList.size > 8) {
                this.ratio = ceil(tagList.size / 8.0F).toInt()
            } else {
                this.ratio = 1
            }
        }
        updateTagIcon()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the first measure with a positive height re-runs placement. Icons placed before
        // measuring, with zero sizes, get corrected here, and later size changes keep the old
        // margins until layoutTag runs again.
        val firstShow = sumHeight <= 0
        sumHeight = (measuredHeight).toFloat()
        sumWidth = (measuredWidth).toFloat()
        // Per-point height for the 0 to 100 scale: a 218 px tall view with space 9 px gives (218 -
        // 18) / 100 = 2 px per point.
        oneHeight = (sumHeight - space * 2f) / 100f //1对应的高度 ,需要手动减去2个space的高度
        if (firstShow) {
            updateTagIcon()
        }
    }
}
