/*
 * Builds the window for bottom dialogs: anchored to the screen bottom, full width, with the bottom
 * dialog animation style, and a height that subclasses may override.
 */
package com.quanetia.xindao.feature.base.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.quanetia.xindao.general.R

/**
 * @Desc 底部弹窗基类
 */
abstract class BaseBottomDialog : BaseDialogFragment() {

    /**
     * Passed to setLayout as the window height, in pixels or a LayoutParams constant such as
     * MATCH_PARENT; defaults to wrapping the content.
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
