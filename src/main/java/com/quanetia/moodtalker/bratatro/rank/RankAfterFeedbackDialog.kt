/*
 * Shows a confirmation that can't be cancelled; the back key and outside touches are both blocked,
 * so the confirm button is the only way to close it.
 */
package com.quanetia.moodtalker.bratatro.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogApprankFeedbackAfterBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class RankAfterFeedbackDialog : BaseVBDialogFrag<MdrBratatroDialogApprankFeedbackAfterBinding>() {
    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrBratatroDialogApprankFeedbackAfterBinding.inflate(inflater, viewGroup, false)


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Both the fragment flag and the underlying dialog's flags are set, since either one alone
        // could still allow a cancel.
        setCancelable(false)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false) // 也防止触摸外部
        binding.apply {
            btnConfirm.setOnClickListener {
                safeDismiss()
            }
        }
    }

}
