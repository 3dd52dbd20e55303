/*
 * Gives BindingDialog subclasses the same bottom-anchored, full-width window with the bottom
 * dialog animation style, and the height taken from an overridable property.
 */
package com.quanetia.xindao.feature.base.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quanetia.xindao.general.R

/**
 * @Desc 底部弹窗基类
 */
abstract class BaseBottomVbDialog<VB : ViewBinding> : BindingDialog<VB>() {

    /**
     * Read through its getter inside onCreateDialog, so a subclass override applies even though
     * this base class declares it; defaults to WRAP_CONTENT.
     */
    open val layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), R.style.BaseMdrDialog).apply {
        window?.apply {
            setWindowAnimations(R.style.BottomDialogAnim)
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight)
        }
    }
}
