/*
 * Shows a dialog prompting the user to unlock by recharging. It fills in a formatted description
 * line. The confirm button opens the recharge flow and then closes the dialog, while cancel only
 * closes it.
 */
package com.quanetia.moodtalker.moments.story

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.formatDoubleStarBoldText
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.moments.databinding.MdrRolestoryDialogUnlockBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.feature.base.utils.safeDismiss

class StoryUnlockDialog : BaseVBDialogFrag<MdrRolestoryDialogUnlockBinding>() {

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Segments wrapped in double stars are passed to formatDoubleStarBoldText together with
        // one fixed highlight color.
        val secondLineText = "每日**60分钟**聊愈时间 **超多**碎碎念".formatDoubleStarBoldText(
            "#309B9D".safeColor()
        )
        binding.tvDes.text = secondLineText
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnConfirm.setOnClickListener {
            // The recharge launch carries extras_style set to 2, and the dialog is dismissed right
            // after launching.
            activity.launchConfRecharge {
                withInt("extras_style", 2)
            }
            safeDismiss()
        }
        binding.btnCancel.setOnClickListener {
            safeDismiss()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater, rootView: ViewGroup?
    ) = MdrRolestoryDialogUnlockBinding.inflate(inflater, rootView, false)

}
