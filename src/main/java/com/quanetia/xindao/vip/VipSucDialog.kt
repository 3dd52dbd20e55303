/*
 * Shows a success dialog after a payment. It reads a duration string and a payment type from the
 * fragment arguments, picks a title and description template by type, and colors the duration
 * inside the description. getViewBinding supplies the layout that initView and initData then fill
 * through binding. The OK button only closes the dialog.
 */
package com.quanetia.xindao.vip

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.xindao.entity.vip.isProPayment
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.vip.databinding.MdrVipDialogSucBinding

class VipSucDialog : BaseVBDialogFrag<MdrVipDialogSucBinding>() {

    /**
     * Read again from the arguments key "extras_data" on every access; it is null when there are
     * no arguments or no such key.
     */
    private val timeGain get() = arguments?.getString("extras_data")

    /**
     * Type from "extras_arg". It may be null and is still passed to isProPayment, which is
     * declared on a nullable String.
     */
    private val type get() = arguments?.getString("extras_arg")

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // With no duration nothing is written, so the title and description keep whatever the
        // layout defines.
        val time = timeGain ?: return
        // Branches are tried in order, so a type accepted by isProPayment gets the recharge texts
        // before the "DRAW" check runs.
        when {
            type.isProPayment() -> {
                binding.tvTitle.text = getString(R.string.mdr_vip_recharge_suc)
                SpannableString(getString(R.string.mdr_vip_gain_desc, time)).apply {
                    // Colors the indices from 3 up to, but not including, 3 + time.length, so the
                    // template must put time at index 3; for example, time "30" colors indices 3
                    // and 4. A formatted text shorter than time.length + 3 makes setSpan throw
                    // IndexOutOfBoundsException.
                    setSpan(ForegroundColorSpan(0xff43b7af.toInt()), 3, time.length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }.let {
                    binding.tvDesc.setText(it)
                }
            }
            type == "DRAW" -> {
                binding.tvTitle.text = getString(R.string.mdr_vip_pay_suc)
                SpannableString(getString(R.string.mdr_vip_pay_film_desc, time)).apply {
                    // Uses the pay_film template with the same fixed offset of 3.
                    setSpan(ForegroundColorSpan(0xff43b7af.toInt()), 3, time.length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }.let {
                    binding.tvDesc.setText(it)
                }
            }
            else -> {
                // Every other type, including a null that isProPayment rejects, gets the generic
                // paid title and description.
                binding.tvTitle.text = getString(R.string.mdr_vip_pay_suc)
                SpannableString(getString(R.string.mdr_vip_pay_desc, time)).apply {
                    setSpan(ForegroundColorSpan(0xff43b7af.toInt()), 3, time.length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }.let {
                    binding.tvDesc.setText(it)
                }
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The button only dismisses; no result is sent back to the caller.
        binding.btnOk.setOnClickListener {
            safeDismiss()
        }
    }


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrVipDialogSucBinding {
        return MdrVipDialogSucBinding.inflate(inflater, container, false)
    }
}
