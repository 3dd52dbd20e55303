/*
 * Shows one dimension row, with a title, an emoji badge and a description, and can mirror it to
 * the left or right. changeStyle sets bias, margins and padding for the chosen side and picks one
 * of three badge backgrounds by index. setData only fills the text, so the two calls can come in
 * any order.
 */
package com.quanetia.moodtalker.bratatro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.HealingInsightDimensionBean

/**
 * 多维度布局
 */
@StabilityInferred(parameters = 0)
class ReportDimensionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        inflate(context, R.layout.mdr_bratatro_view_report_dimension, this)
    }

    private val tvDimension: TextView by lazy { findViewById(R.id.tv_dimension) }
    private val flEmoji: ViewGroup by lazy { findViewById(R.id.fl_emoji) }
    /**
     * The emoji container's first child must be a TextView, or this cast throws on first use.
     */
    private val tvEmoji: TextView by lazy { flEmoji.getChildAt(0) as TextView }
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private var isRight = false
    private val emojiBgArr by lazy {
        arrayOf(
            R.drawable.bg_talkheal_elf_exp,
            R.drawable.bg_talkheal_elf_like,
            R.drawable.bg_talkheal_elf_hate
        )
    }

    fun changeStyle(right: Boolean, index: Int) {
        isRight = right
        tvDimension.updateLayoutParams<LayoutParams> {
            // Bias 1 pins the view to the end of its constraints, and 0 pins it to the start.
            horizontalBias = if (isRight) 1f else 0f
            // On the left the view gets a 37dp start margin and the wider 36dp start padding; on
            // the right both move to the end side.
            marginStart = if (isRight) 0 else 37.dp
            marginEnd = if (isRight) 37.dp else 0
        }
        tvDimension.setPadding(
            if (isRight) 16.dp else 36.dp, tvDimension.paddingTop,
            if (isRight) 36.dp else 16.dp, tvDimension.paddingBottom
        )
        tvTitle.updateLayoutParams<LayoutParams> {
            horizontalBias = if (isRight) 1f else 0f
        }
        flEmoji.updateLayoutParams<LayoutParams> {
            horizontalBias = if (isRight) 1f else 0f
        }
        // index % 3 cycles through the three backgrounds, so index 4 gives 1, the like background.
        // A negative index gives a negative remainder, which getOrElse maps to the first
        // background.
        tvEmoji.setBackgroundResource(emojiBgArr.getOrElse(index % 3) { R.drawable.bg_talkheal_elf_exp })
    }

    fun setData(data: HealingInsightDimensionBean) {
        tvEmoji.text = data.emoji
        tvTitle.text = data.name
        tvDimension.text = data.desc
    }
}
