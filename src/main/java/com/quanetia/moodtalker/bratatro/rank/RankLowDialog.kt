/*
 * Non-cancelable dialog for a low rating: cancel just closes it, while confirm opens
 * RankFeedbackDialog on rootActivity and then closes itself. No rating request is sent from this
 * class.
 */
package com.quanetia.moodtalker.bratatro.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogApprankLowBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class RankLowDialog : BaseVBDialogFrag<MdrBratatroDialogApprankLowBinding>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Both the fragment and its dialog are locked, so the two buttons are the only way out.
        setCancelable(false)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        binding.run {
            btnCancel.setOnClickListener {
                this@RankLowDialog.safeDismiss()
            }
            btnConfirm.setOnClickListener {
                // The feedback dialog is shown on rootActivity rather than on this fragment,
                // before this one is dismissed.
                RankFeedbackDialog().show(rootActivity)
                this@RankLowDialog.safeDismiss()
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): MdrBratatroDialogApprankLowBinding {
        return MdrBratatroDialogApprankLowBinding.inflate(inflater, viewGroup, false)
    }
}
