/*
 * Builds the pre-report screen. It sets the avatar from the parent's eggInfo, plays the user's
 * person animation and an asset pop-up, and labels three date slots with today and the next two
 * days.
 */
package com.quanetia.moodtalker.bratatro.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragThreeReportPreshowBinding
import com.quanetia.moodtalker.bratatro.insightCardAvatar
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.util.getUserInfo

class ThreeReportPreShowFrag : BaseVBindingFrag<MdrBratatroFragThreeReportPreshowBinding>() {
    private val viewModel by lazy { getParentViewModel(ThreeReportVM::class.java) }

    private val tvDateArr by lazy { arrayOf(binding.tvMood1, binding.tvMood2, binding.tvMood3) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(viewModel.eggInfo) {
            // eggUid is null when eggInfo is null; insightCardAvatar receives it either way.
            binding.ivAvatar.setImageResource(it?.eggUid.insightCardAvatar())
        }

        // Either URL may be null if the user info or its field is missing.
        binding.asiPerson.openFromUrl(getUserInfo()?.dynamicImg, getUserInfo()?.fullImg)
        binding.asiPop.openAssets("vip/guide_pop.svga")

        // Read once so all three labels share one base time: index 0 is today, 1 adds 86,400,000
        // ms (tomorrow), and 2 the day after.
        val now = System.currentTimeMillis()
        tvDateArr.forEachIndexed { index, it ->
            it.text = TimeUtils.date2String(now + 24 * 60 * 60 * 1000L * index, "M月d日")
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrBratatroFragThreeReportPreshowBinding.inflate(inflater, viewGroup, false)

}
