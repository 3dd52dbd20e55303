/*
 * Bottom-sheet dialog fragment that offers four report categories. It reads the heal id, session
 * id and meta string from its arguments, builds a SpeechReportMeta for the tapped category and
 * sends it through routeHttp. The user sees the same success toast, and the sheet closes, whether
 * the request succeeds, fails or is skipped.
 */
package com.quanetia.moodtalker.zalmefen.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenDialogReportIllegalBinding
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.speech.SpeechReportMeta
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.util.routeHttp

class IllegalReportDialog : BaseBottomVBDialogFrag<MdrZalmefenDialogReportIllegalBinding>() {

    private fun getHealId(): String? {
        return arguments?.getString("extras_arg")
    }

    private fun getMeta(): String? {
        return arguments?.getString("extras_style")
    }

    private fun getSessionId(): String? {
        return arguments?.getString("extras_data")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Sets the cancel button's bottom margin to the navigation-bar inset so the button sits
        // above that bar. Returning the insets unchanged passes them on to other views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val insetsCompat = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.tvCancel.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = insetsCompat.bottom
            }
            insets
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        // Category numbers 1 to 4 are passed through unchanged as the report type.
        binding.tvReportType1.setOnClickListener {
            reportContent(1)
        }
        binding.tvReportType2.setOnClickListener {
            reportContent(2)
        }
        binding.tvReportType3.setOnClickListener {
            reportContent(3)
        }
        binding.tvReportType4.setOnClickListener {
            reportContent(4)
        }
    }

    private fun reportContent(type: Int) {
        val healId = getHealId()
        // Without a heal id, no request is sent, but the user still gets the success toast.
        if (healId.isNullOrEmpty()) {
            ToastUtils.showToast("举报成功，等待核实中")
            safeDismiss()
            return
        }
        val data = SpeechReportMeta(
            type = type, healId = healId!!,
            questionId = getSessionId(), meta = getMeta() ?: "CHAT"
        )
        routeHttp({ speechService.report(data) }, {
            ToastUtils.showToast("举报成功，等待核实中")
            safeDismiss()
        }, { _, _ ->
            ToastUtils.showToast("举报成功，等待核实中")
            safeDismiss()
        })
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrZalmefenDialogReportIllegalBinding {
        return MdrZalmefenDialogReportIllegalBinding.inflate(inflater, viewGroup, false)
    }
}
