/*
 * Bottom sheet for reporting a chat. Each of five options sends a report with its own numeric
 * type, together with two ids read from the fragment arguments. A successful request shows a toast
 * and closes the sheet. If either id is missing, a tap does nothing. The cancel button's bottom
 * margin follows the navigation bar through window insets.
 */
package com.quanetia.moodtalker.chat.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import chat.binding.DialogReportOneBinding
import com.quanetia.ui.setOnClick
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import com.quanetia.xindao.route.util.routeHttp

class ReportOneDialog : BaseBottomVBDialogFrag<DialogReportOneBinding>() {

    private val sailId get() = arguments?.getString("extras_arg")

    private val userId get() = arguments?.getString("extras_data")

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Resets cancel's bottom margin to the navigation bar height whenever insets are applied,
        // then passes the insets on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val barInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.cancel.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = barInsets.bottom
            }
            insets
        }
        binding.cancel.setOnClick { dismiss() }
        // Type codes do not follow the option order: option 1 sends 3, option 2 sends 1 and option
        // 3 sends 6.
        binding.reportType1.setOnClick { reportContent(3) }
        binding.reportType2.setOnClick { reportContent(1) }
        binding.reportType3.setOnClick { reportContent(6) }
        binding.reportType4.setOnClick { reportContent(4) }
        binding.reportType5.setOnClick { reportContent(5) }
    }

    private fun reportContent(type: Int) {
        val sail = sailId
        val user = userId
        // A null or empty id ends the call here, with no request and no feedback to the user.
        if (sail.isNullOrEmpty() || user.isNullOrEmpty()) {
            return
        }
        routeHttp({
            chatService.reportChat(sailId!!, type, userId!!)
        }, {
            ToastUtils.showToast("举报成功，等待核实中")
            // The result can arrive after the dialog has left its host, so dismissal happens only
            // while it is added, and without failing if state is already saved.
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        })
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): DialogReportOneBinding {
        return DialogReportOneBinding.inflate(inflater, viewGroup, false)
    }
}
