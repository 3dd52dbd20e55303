/*
 * Builds a dialog pinned to the top of the screen, with its content taken from a view binding that
 * the subclass supplies. onCreateDialog only sets up the window, and the parent class inflates the
 * view.
 */
package com.quanetia.xindao.feature.base.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.quanetia.ui.configStatusBar
import com.quanetia.xindao.general.R

abstract class BaseTopVBDialogFrag<VB : ViewBinding> : BaseVBDialogFrag<VB>() {

    /**
     * Read once in onCreateDialog as the window height. The width is fixed at MATCH_PARENT, so
     * overriding this only changes how far down the dialog reaches.
     */
    open val layoutHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     *  扩展写法：类似rxjava
     *      binding.xxx = xxx
     *      binding.xxx = xxx
     *      binding.xxx = xxx
     *  ===》
     *      binding{
     *          xxx = xxx
     *          xxx = xxx
     *      }
     */

    fun binding(block: VB.() -> Unit) {
        binding.run(block)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BaseFillDialog)
        dialog.window?.run {
            // 背景的透明程度
            setDimAmount(0.6f)
            // 动画效果
            setWindowAnimations(R.style.TopDialogAnim)
            setGravity(Gravity.TOP)
            // 自动填充屏幕宽度，但不是填充至底部
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, layoutHeight)
            this.configStatusBar(1)
            dialog.setCanceledOnTouchOutside(true)
        }
        return dialog
    }
}
