/*
 * Shows a payment-success dialog whose title and highlighted description depend on two fragment
 * arguments: a time text under "extras_data" and a purchase type under "extras_arg".
 * onRootViewReady fills the texts once the binding exists, and returns early when no time text was
 * passed. onViewReady sets the header image and makes the OK button dismiss the dialog.
 */
package com.quanetia.xindao.vip

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.vip.binding.DialogSucBinding
import com.quanetia.xindao.feature.base.ui.dialog.BindingDialog
import com.quanetia.xindao.feature.base.utils.FragmentUtils

class PaySuccessDialog : BindingDialog<DialogSucBinding>() {

    private fun timeGain(): String? {
        return arguments?.getString("extras_data")
    }

    private fun type(): String? {
        return arguments?.getString("extras_arg")
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        DialogSucBinding.inflate(inflater, viewGroup, false)

    override fun onRootViewReady(view: View, savedInstanceState: Bundle?) {
        super.onRootViewReady(view, savedInstanceState)
        // Without a time text nothing is formatted, so the title and description keep whatever the
        // layout defines.
        val time = timeGain() ?: return
        // The three membership types get the recharge title and gain description, "DRAW" gets the
        // film description, and any other type, including a missing one, gets the generic pay
        // description.
        when (type()) {
            "MEMBER",
            "MONTH_MEMBER",
            "COILED_MEMBER" -> {
                binding.tvTitle.text = getString(R.string.mdr_vip_recharge_suc)
                val des = getString(R.string.mdr_vip_gain_desc, time)
                val desSpan = SpannableString(des)
                // Colors the inserted time and relies on the formatted string placing it at offset
                // 3. For a time of length 4, the span covers characters 3 through 6, because the
                // end index 7 is exclusive.
                desSpan.setSpan(
                    ForegroundColorSpan(-12339281),
                    3,
                    time.length + 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvDesc.text = desSpan
            }
            "DRAW" -> {
                binding.tvTitle.text = getString(R.string.mdr_vip_pay_suc)
                val des = getString(R.string.mdr_vip_pay_film_desc, time)
                val desSpan = SpannableString(des)
                desSpan.setSpan(
                    ForegroundColorSpan(-12339281),
                    3,
                    time.length + 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvDesc.text = desSpan
            }
            else -> {
                binding.tvTitle.text = getString(R.string.mdr_vip_pay_suc)
                val des = getString(R.string.mdr_vip_pay_desc, time)
                val desSpan = SpannableString(des)
                desSpan.setSpan(
                    ForegroundColorSpan(-12339281),
                    3,
                    time.length + 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvDesc.text = desSpan
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        binding.btnOk.setOnClickListener {
            FragmentUtils.dismissIfAdded(this)
        }
        binding.ivHeader.setImageResource(R.drawable.ic_vip_recharge_suc)
    }

}
