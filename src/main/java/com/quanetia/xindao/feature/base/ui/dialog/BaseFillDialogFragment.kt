/*
 * Full-screen base dialog that replaces the parent's dialog with one themed CustomFillDialog and
 * dims the backdrop to 0.7, leaving view setup to BaseDialogFragment.
 */
package com.quanetia.xindao.feature.base.ui.dialog

import android.app.Dialog
import android.os.Bundle
import com.quanetia.xindao.general.R

/**
 * @Desc 全屏弹框基类
 */
abstract class BaseFillDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            window?.run {
                setDimAmount(0.7f)
            }
        }
    }

}
