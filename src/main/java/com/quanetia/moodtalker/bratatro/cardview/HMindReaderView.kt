package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quanetia.moodtalker.bratatro.databinding.MdrSumcardsViewMindReaderBinding
import com.quanetia.util.TimeUtils
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.chat.TalkHealPsychologyTestMsgBody
import com.quanetia.xindao.feature.image.loadImageSilent

/**
 * The mind-reader result card of MindReaderCardContentView: the theme with its date, the chosen
 * card, the three bubbles, the nature and its reading, and what suits and what is feared.
 */
class HMindReaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = MdrSumcardsViewMindReaderBinding.inflate(LayoutInflater.from(context), this)

    /** A full-height (summary) card has no faded edge; otherwise the fade is 36dp, as on the other cards. */
    fun setData(data: TalkHealPsychologyTestMsgBody?, fullHeight: Boolean = false) {
        data ?: return
        binding.edgeContent.setEdgeWidth(if (fullHeight) 0f else getDp(36f))
        val subject = data.mindResult1?.subject.orEmpty()
        binding.tvTheme.text = "${TimeUtils.date2String(data.recordDate, "M月d日")} 《$subject》"
        binding.tvThemeText1.text = subject
        binding.tvThemeText2.text = subject
        binding.tvThemeText3.text = subject
        binding.tvThemeText4.text = subject
        binding.rmindChooseCard.loadImageSilent(data.cardImg)
        binding.tvBubbleText1.text = data.mindResult1?.clause1.orEmpty()
        binding.tvBubbleText2.text = data.mindResult1?.clause2.orEmpty()
        binding.tvBubbleText3.text = data.mindResult1?.clause3.orEmpty()
        binding.tvDescribeTitle.text = data.mindResult2?.nature.orEmpty()
        binding.tvDescribeSubtitle.text = data.mindResult2?.natureEnglish.orEmpty()
        binding.tvSubconsciousDetail.text = data.storyCollation.orEmpty()
        binding.tvSubconsciousTip1.text = data.mindResult2?.unscramble.orEmpty()
        binding.tvSubconsciousFitText.text = data.mindResult2?.suitable.orEmpty()
        binding.tvSubconsciousUnfitText.text = data.mindResult2?.fear.orEmpty()
    }
}
