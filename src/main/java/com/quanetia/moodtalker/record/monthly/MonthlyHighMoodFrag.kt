/*
 * Shows the up-to-three highest-share moods of a month, taken from the MonthlyPagerVM that
 * MonthlyListFrag also reports to. initData observes that view model's highMoods, shows the empty
 * view when the list is null or empty, and passes the non-null entries to showHighMoods.
 * showHighMoods fills three fixed slots, one list entry per slot. Each slot is built from the five
 * lazy view arrays, which are read at the same index. The arrays read binding, so they must first
 * be touched after the view is inflated.
 */
package com.quanetia.moodtalker.record.monthly

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.record.databinding.MdrRecordFragMonthlyHighMoodBinding
import com.quanetia.xindao.entity.speech.SpeechReqTempBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent

/**
 * @Description 月度心情-最高占比
 */
@StabilityInferred(parameters = 0)
class MonthlyHighMoodFrag : BaseVBindingFrag<MdrRecordFragMonthlyHighMoodBinding>() {

    private val viewModel by lazy { getParentViewModel(MonthlyPagerVM::class.java) }

    /**
     * Index i in each of these five arrays is the same on-screen slot, so their orders must stay
     * aligned.
     */
    private val progressViews by lazy { arrayOf(binding.pr1, binding.pr2, binding.pr3) }

    private val tvProgress by lazy { arrayOf(binding.tvProgress1, binding.tvProgress2, binding.tvProgress3) }

    private val tvNames by lazy { arrayOf(binding.tvMood1, binding.tvMood2, binding.tvMood3) }

    private val ivIcons by lazy { arrayOf(binding.ivMood1, binding.ivMood2, binding.ivMood3) }

    private val tvIcons by lazy { arrayOf(binding.tvIcon1, binding.tvIcon2, binding.tvIcon3) }

    private fun showHighMoods(moods: List<SpeechReqTempBean>?) {
        // A null or empty list hides the whole content block, while llEmpty is toggled separately
        // in initData.
        if (moods.isNullOrEmpty()) {
            binding.clsContent.isVisible = false
            return
        }
        binding.clsContent.isVisible = true

        // Only the first three entries are shown and any extra are ignored. With two moods, slot 2
        // is hidden and its icons are cleared.
        for (index in 0..2) {
            val data = moods.getOrNull(index)
            if (data == null) {
                progressViews.getOrNull(index)?.isVisible = false
                tvProgress.getOrNull(index)?.isVisible = false
                tvNames.getOrNull(index)?.isVisible = false
                // Resource 0 clears any image left from an earlier observation, so a now-empty
                // slot shows no stale icon.
                ivIcons.getOrNull(index)?.setImageResource(0)
                tvIcons.getOrNull(index)?.text = ""
                continue
            }
            progressViews.getOrNull(index)?.isVisible = true
            // data.color goes through safeColor with 0xff9ce0ca as the fallback value.
            progressViews.getOrNull(index)?.setArcColor(safeColor(data.color, 0xff9ce0ca.toInt()))
            // A null number counts as 0. The ring animates to it over 500 ms, and the label below
            // shows the same value, for example 35 gives "35%".
            progressViews.getOrNull(index)?.animProgress(data.number ?: 0, 500L)
            tvProgress.getOrNull(index)?.isVisible = true
            tvProgress.getOrNull(index)?.text = "${data.number ?: 0}%"

            tvNames.getOrNull(index)?.isVisible = true
            tvNames.getOrNull(index)?.text = data.moodType

            val ivIcon = ivIcons.getOrNull(index)
            val tvIcon = tvIcons.getOrNull(index)
            // newIcon takes precedence over the text icon, and whichever is unused is cleared so
            // the two never show together.
            if (data.newIcon.isNullOrEmpty()) {
                ivIcon?.setImageResource(0)
                tvIcon?.text = data.icon
            } else {
                ivIcon?.loadImageSilent(data.newIcon)
                tvIcon?.text = ""
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(viewModel.highMoods) {
            binding.llEmpty.isVisible = it.isNullOrEmpty()
            showHighMoods(it?.filterNotNull())
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrRecordFragMonthlyHighMoodBinding =
        MdrRecordFragMonthlyHighMoodBinding.inflate(inflater, viewGroup, false)
}
