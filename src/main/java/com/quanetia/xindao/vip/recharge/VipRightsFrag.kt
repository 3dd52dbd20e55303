/*
 * Shows the VIP rights comparison page and colors the "Pro" prefix of its title.
 */
package com.quanetia.xindao.vip.recharge

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.vip.databinding.MdrVipFragVipRightsBinding

class VipRightsFrag : BaseVBindingFrag<MdrVipFragVipRightsBinding>() {

    override fun initData(root: View, savedInstanceState: Bundle?) {
        super.initData(root, savedInstanceState)
        val text = "Pro权益对比"
        // The span covers characters 0 to 3, the length of "Pro". Only the prefix is colored, so
        // "Pro" must stay at the start of the text.
        val proText = SpannableString(text).apply {
            setSpan(
                ForegroundColorSpan(0xFF309B9D.toInt()),
                0, "Pro".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvRightsTitle.text = proText
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrVipFragVipRightsBinding.inflate(inflater, container, false)
}
