/*
 * Displays one answered mind-travel question as a card with a question label, two options and a
 * result label; the left option shows options[0] and the right shows options[1]. The lazy view
 * fields resolve against the layout inflated in init, so they are only usable once construction
 * has finished. setData fills the texts, shows the revelation of the chosen option, then calls
 * onFirstSelected to mute the unchosen side and point the bottom connector toward the chosen one.
 * setStartStyle is a separate, optional call that removes the top connector and sets a fixed top
 * margin on the question label.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.makeFree
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.HealingMindTravelQuestionBean
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.RView
import kotlin.jvm.JvmOverloads

class HealingMindTravelResultOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set by setData, including to null; within this class it is only read back in the same call.
     */
    private var questionInfo: HealingMindTravelQuestionBean? = null

    private val vTopLine by lazy { findViewById<View>(R.id.opVTopLine) }

    private val vTopPoint by lazy { findViewById<View>(R.id.opVTopPoint) }

    private val leftLine by lazy { findViewById<ImageView>(R.id.opLeftLine) }

    private val rightLine by lazy { findViewById<ImageView>(R.id.opRightLine) }

    private val bottomLine by lazy { findViewById<ImageView>(R.id.opBottomLine) }

    private val questionLabel by lazy { findViewById<TextView>(R.id.opQuestionLabel) }

    private val leftOptionBg by lazy { findViewById<RView>(R.id.opLeftOptionBg) }

    private val vLeftOption by lazy { findViewById<RFrameLayout>(R.id.opVLeftOption) }

    private val leftOption by lazy { findViewById<TextView>(R.id.opLeftOption) }

    private val rightOptionBg by lazy { findViewById<RView>(R.id.opRightOptionBg) }

    private val vRightOption by lazy { findViewById<RFrameLayout>(R.id.opVRightOption) }

    private val rightOption by lazy { findViewById<TextView>(R.id.opRightOption) }

    private val resultLabel by lazy { findViewById<TextView>(R.id.opResultLabel) }

    private val rightEmoji by lazy { findViewById<RTextView>(R.id.opRightEmoji) }

    private val leftEmoji by lazy { findViewById<RTextView>(R.id.opLeftEmoji) }

    init {
        // Attaches the inflated layout directly to this view, which is what lets the lazy
        // findViewById fields resolve.
        inflate(context, R.layout.mdr_mindtravel_view_result_optionz, this)
    }

    /**
     * True means options[0] was chosen, so the right side gets the muted colors and the
     * line_disable drawable. False covers both a chosen options[1] and no chosen option at all,
     * and mutes the left side instead.
     */
    private fun onFirstSelected(selected: Boolean) {
        if (selected) {
            rightOptionBg.helper.setBackgroundColorNormal("#EFF2F2".safeColor())
            vRightOption.helper.setBackgroundColorNormal(0)
            rightOption.setTextColor("#646868".safeColor())
            rightEmoji.setTextColor("#88FFFFFF".safeColor())
            rightEmoji.helper.setBorderColorNormal("#E3E5E5".safeColor())
            rightLine.setImageResource(R.drawable.healing_mindtravel_line_disable)

            // addView fails on a child that still has a parent, so leftLine goes through makeFree
            // before being re-added. Child index 4 sets where it falls in the drawing order.
            leftLine.makeFree()
            addView(leftLine, 4)
            // The bottom line is mirrored horizontally and anchored to leftLine's left edge, so it
            // bends toward the left option.
            bottomLine.scaleX = -1f

            val layoutParams = bottomLine.layoutParams as LayoutParams
            layoutParams.rightToRight = LayoutParams.UNSET
            layoutParams.leftToLeft = leftLine.id
            bottomLine.layoutParams = layoutParams
        } else {
            leftOptionBg.helper.setBackgroundColorNormal("#EFF2F2".safeColor())
            vLeftOption.helper.setBackgroundColorNormal(0)
            leftOption.setTextColor("#646868".safeColor())
            leftEmoji.setTextColor("#88FFFFFF".safeColor())
            leftEmoji.helper.setBorderColorNormal("#E3E5E5".safeColor())
            leftLine.setImageResource(R.drawable.healing_mindtravel_line_disable)

            // The bottom line keeps its normal orientation and is anchored to rightLine's right
            // edge, the reverse of the other branch.
            bottomLine.scaleX = 1f
            val layoutParams = bottomLine.layoutParams as LayoutParams
            layoutParams.rightToRight = rightLine.id
            layoutParams.leftToLeft = LayoutParams.UNSET
            bottomLine.layoutParams = layoutParams
        }
    }

    /**
     * A null text clears the label. Every "/" becomes a full-width comma, so "a/b" shows as "a，b".
     */
    private fun showResultText(text: String?) {
        resultLabel.text = text?.replace("/", "，")
    }

    /**
     * A null question leaves every view showing its previous content. If the option list has fewer
     * than two entries, getOrNull skips the missing side.
     */
    fun setData(question: HealingMindTravelQuestionBean?) {
        questionInfo = question
        questionInfo?.let {
            questionLabel.text = it.advancedQuestion

            it.options?.getOrNull(0)?.run {
                leftEmoji.text = emoji
                leftOption.text = optionText
                // If both options have chooseStatus 1, the right option's revelation is written
                // last and wins.
                if (chooseStatus == 1) showResultText(revelation)
            }
            it.options?.getOrNull(1)?.run {
                rightEmoji.text = emoji
                rightOption.text = optionText
                if (chooseStatus == 1) showResultText(revelation)
            }
            onFirstSelected(it.options?.getOrNull(0)?.chooseStatus == 1)
        }
    }

    fun setStartStyle() {
        vTopLine.hide()
        vTopPoint.hide()

        // Assigning the params back is what applies the new 16dp margin.
        val layoutParams = questionLabel.layoutParams as MarginLayoutParams
        layoutParams.topMargin = 16.getDp()
        questionLabel.layoutParams = layoutParams
    }
}
