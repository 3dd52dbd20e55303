/*
 * Shows a dialog from the expired-VIP layout with two buttons. Cancel only dismisses the dialog.
 * Recharge first opens the recharge screen with extras_style set to 2 and then dismisses.
 */
package com.quanetia.xindao.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.vip.databinding.MdrVipDialogExpiredBinding

class VipExpireDialog : BaseVBDialogFrag<MdrVipDialogExpiredBinding>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnCancel.setOnClickListener { safeDismiss() }
        binding.btnRecharge.setOnClickListener {
            // The recharge screen is launched before safeDismiss, so activity is read while the
            // dialog is still attached.
            activity.launchConfRecharge { withInt("extras_style", 2) }
            safeDismiss()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrVipDialogExpiredBinding {
        return MdrVipDialogExpiredBinding.inflate(inflater, container, false)
    }
}
