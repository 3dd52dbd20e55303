/*
 * Has no data of its own. Both buttons end in safeDismiss, and the right one first starts the
 * recharge screen with extras_style 0.
 */
package com.quanetia.moodtalker.bratatro.pic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogPicOutBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.feature.base.utils.safeDismiss

/**
 * 会员当天的图片额度用完：左键关闭，右键去充值页。
 */
class HealingImageOutDialog : BaseVBDialogFrag<MdrBratatroDialogPicOutBinding>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnLeft.setOnClickListener { safeDismiss() }
        binding.btnRight.setOnClickListener {
            // The recharge screen is launched from the host activity before the dismiss, so
            // leaving the dialog does not cancel the launch.
            activity.launchConfRecharge {
                withInt("extras_style", 0)
            }
            safeDismiss()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrBratatroDialogPicOutBinding.inflate(inflater, viewGroup, false)
}
