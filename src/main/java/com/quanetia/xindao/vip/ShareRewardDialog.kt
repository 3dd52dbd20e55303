/*
 * Shows a share-success dialog that highlights a gained-time string passed in the fragment
 * arguments under "extras_data". initData fills the title and a formatted description and colors
 * the inserted time. initView makes the OK button dismiss the dialog and sets the header image.
 */
package com.quanetia.xindao.vip

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.vip.databinding.MdrVipDialogSucBinding

class ShareRewardDialog : BaseVBDialogFrag<MdrVipDialogSucBinding>() {

    /**
     * Read again from the arguments on each access. It is null when there are no arguments or no
     * such key.
     */
    private val timeGain: String?
        get() = arguments?.getString("extras_data")

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // With no time string, the title and description keep their layout defaults.
        val timeGain = timeGain ?: return
        binding.tvTitle.text = getString(R.string.mdr_vip_share_suc)
        val desc = getString(R.string.mdr_vip_pay_desc, timeGain)
        // The span end must stay within desc. For a time of "7 days", the colored range runs from
        // index 3 to 9.
        val span = SpannableString(desc)
        // Highlight the gained time, which starts at index 3 of the description
        span.setSpan(
            ForegroundColorSpan(-0xbc4851),
            3,
            3 + timeGain.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvDesc.text = span
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnOk.setOnClickListener {
            safeDismiss()
        }
        binding.ivHeader.setImageResource(R.drawable.ic_vip_share_suc)
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrVipDialogSucBinding =
        MdrVipDialogSucBinding.inflate(inflater, viewGroup, false)
}
