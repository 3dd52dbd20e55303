package com.quanetia.moodtalker.bratatro.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quanetia.moodtalker.bratatro.databinding.MdrSumcardsViewStarMapBinding
import com.quanetia.util.TimeUtils
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.chat.TalkHealPsychologyTestMsgBody
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.util.getUserInfo

/**
 * The star-map result card of StarMapCardContentView: the user's avatar, the status and its short
 * reading, the three clauses, the chosen words, the conscious and situation readings, and what
 * suits and what is feared.
 */
class HStarMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = MdrSumcardsViewStarMapBinding.inflate(LayoutInflater.from(context), this)

    /** A full-height (summary) card has no faded edge; otherwise the fade is 36dp, as on the other cards. */
    fun setData(data: TalkHealPsychologyTestMsgBody?, fullHeight: Boolean = false) {
        data ?: return
        binding.edgeContent.setEdgeWidth(if (fullHeight) 0f else getDp(36f))
        binding.resultHead.loadImageSilent(getUserInfo()?.fullImg)
        binding.tvTheme.text = data.starResult1?.statusDesignation.orEmpty()
        binding.tvDescribe.text = data.starResult1?.subconsciousness.orEmpty()
        binding.tvDate.text = TimeUtils.date2String(data.recordDate, "——M月d日")
        binding.tvYellowPotText1.text = data.starResult1?.clause1.orEmpty()
        binding.tvYellowPotText2.text = data.starResult1?.clause2.orEmpty()
        binding.tvYellowPotText3.text = data.starResult1?.clause3.orEmpty()
        listOf(binding.tvSelectWord1, binding.tvSelectWord2, binding.tvSelectWord3, binding.tvSelectWord4)
            .forEachIndexed { i, tv -> tv.text = data.chooseWords?.getOrNull(i).orEmpty() }
        binding.tvSubconscious.text = "${getUserInfo()?.nickName.orEmpty()}的潜意识世界"
        binding.tvSubconsciousDetail.text = data.storyCollation.orEmpty()
        binding.tvSubconsciousTip1.text = data.starResult2?.consciousTitle.orEmpty()
        binding.tvSubconsciousDetail1.text = data.starResult2?.consciousContent.orEmpty()
        binding.tvSubconsciousTip2.text = data.starResult2?.situationTitle.orEmpty()
        binding.tvSubconsciousDetail2.text = data.starResult2?.situationContent.orEmpty()
        binding.tvSubconsciousFitText.text = data.starResult2?.suitable.orEmpty()
        binding.tvSubconsciousUnfitText.text = data.starResult2?.fear.orEmpty()
    }
}
