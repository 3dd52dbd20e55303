/*
 * Switches a renewal header between a status view and an intro layout, based on the member end
 * timestamp in the shared balance store. The choice is made again on every update the store emits.
 */
package com.quanetia.xindao.vip.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.vip.databinding.MdrVipFragRenewHeaderBinding
import org.kodein.di.instance

class RenewHeaderFrag : BaseVBindingFrag<MdrVipFragRenewHeaderBinding>() {

    private val vipTime: Store<SpeechBalanceBean> by appKodein.instance(tag = "user@userVipTime")

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(vipTime) {
            // A null bean or a missing timestamp counts as 0, so such users get the intro layout
            // and its fixed texts.
            val endTime = it?.memberEndTimestamp ?: 0L
            // Any positive end time shows the status view; the code never compares it with the
            // current time, so a past end time still counts.
            if (endTime > 0) {
                binding.fragStatus.isVisible = true
                binding.clsBefore.isVisible = false
            } else {
                binding.fragStatus.isVisible = false
                binding.clsBefore.isVisible = true

                binding.tvIntro.text = "每日畅聊，陪伴一直在"
                binding.tvRatio.text = "越聊越懂你·事事有回应"
            }

        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The status view is disabled here and never re-enabled in this class, so it only
        // displays.
        binding.fragStatus.isEnabled = false
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrVipFragRenewHeaderBinding.inflate(inflater, viewGroup, false)
}
