/*
 * Shows a three-day mood strip, an avatar and a countdown to the unlock of a mood analysis report,
 * all driven by DailySumVM from the grandparent fragment. showMoodInfo lays out one slot per day,
 * starting from the first mood's card time. Separate observers swap the avatar by egg id and
 * toggle the two tomorrow banners.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quanetia.cookielib.DateUtils
import com.quanetia.cookielib.getGrandparentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragInsightcardNextBinding
import com.quanetia.moodtalker.bratatro.insightCardAvatar
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.entity.speech.HealingInsightMoodBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.util.getUserInfo

class InsightCardNextFrag : BaseVBindingFrag<MdrBratatroFragInsightcardNextBinding>() {

    private val viewModel by lazy {
        getGrandparentViewModel(DailySumVM::class.java)
    }
    private val ivMoodArr by lazy {
        arrayOf(binding.ivMood1, binding.ivMood2, binding.ivMood3)
    }
    private val tvDateArr by lazy {
        arrayOf(binding.tvMood1, binding.tvMood2, binding.tvMood3)
    }

    private fun showMoodInfo(moodList: List<HealingInsightMoodBean>?) {

        // Day 0 is the first mood's card time, or now when the list is null or empty.
        val todayTime = moodList?.firstOrNull()?.insightCardTime ?: System.currentTimeMillis()

        tvDateArr.forEachIndexed { index, view ->
            val time = todayTime + index * 86400000L
            view.text = TimeUtils.date2String(time, "M月d日")
            val iv = ivMoodArr.getOrNull(index)

            // Moods are matched by calendar day, not exact time, so any mood recorded on that date
            // fills the slot.
            val moodBean = moodList?.firstOrNull {
                DateUtils.isSameDay(it.insightCardTime, time)
            }
            if (moodBean != null) {
                iv?.loadImageSilent(moodBean.insightCardMood)
            } else {
                // A day without a mood shows the future icon if the slot time is still ahead,
                // otherwise the empty icon.
                if (time > System.currentTimeMillis()) {
                    iv?.setImageResource(R.drawable.ic_insightcard_mood_future)
                } else {
                    iv?.setImageResource(R.drawable.ic_insightcard_mood_empty)
                }
            }
        }

        // This is three days after day 0; with a start on the 5th it reads 8日.
        val dateStr = TimeUtils.date2String(todayTime + 259200000L, "d日")

        binding.tvTomorrow1.text = "${dateStr}即可解锁专属情绪分析报告"
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.eggInfo) {
            binding.ivAvatar.setImageResource(it?.eggUid.insightCardAvatar())
        }
        observe(viewModel.tagSumInfo) {
        }
        observe(viewModel.tomorrowReport) {
            // Only true shows llTomorrow2; false or null keeps llTomorrow1 visible instead.
            binding.llTomorrow2.isVisible = it == true
            binding.llTomorrow1.isGone = it == true
        }
        binding.asiPerson.openFromUrl(getUserInfo()?.dynamicImg, getUserInfo()?.fullImg)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrBratatroFragInsightcardNextBinding {
        return MdrBratatroFragInsightcardNextBinding.inflate(inflater, container, false)
    }

}
