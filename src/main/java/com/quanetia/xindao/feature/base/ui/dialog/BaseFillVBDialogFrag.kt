/*
 * Full-screen ViewBinding base dialog that builds a CustomFillDialog-themed Dialog, dims the
 * backdrop to 0.8 and fades it in and out with AlphaInOutAnim.
 */
package com.quanetia.xindao.feature.base.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.quanetia.xindao.general.R

/**
 * @Desc 全屏弹框基类（ViewBinding）
 */
abstract class BaseFillVBDialogFrag<VB : ViewBinding> : BaseVBDialogFrag<VB>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), R.style.CustomFillDialog).apply {
        window?.setDimAmount(0.8f)
        window?.setWindowAnimations(R.style.AlphaInOutAnim)
    }
}
