/*
 * ViewBinding version of the bottom dialog that builds its own Dialog with the NoFloatMdrDialog
 * theme instead of the parent's. It pins that dialog to the bottom at full width and layoutHeight,
 * dims the backdrop to 0.8, lays the content out behind the navigation bar with light system bars,
 * and sets the bottom animation.
 */
package com.quanetia.xindao.feature.base.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quanetia.ui.layoutHideNavigation
import com.quanetia.ui.lightSystemBar
import com.quanetia.xindao.general.R

/**
 * @Desc 底部弹框基类（ViewBinding）
 */
abstract class BaseBottomVBDialogFrag<VB : ViewBinding> : BaseVBDialogFrag<VB>() {

    open val layoutHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.NoFloatMdrDialog)
        // 设置 Dialog 居底部显示
        dialog.window?.run {
            setDimAmount(0.8f)
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight)
            layoutHideNavigation()
            lightSystemBar()
            // 设置 Dialog 打开和关闭的动画效果
            setWindowAnimations(R.style.BottomDialogAnim)
        }
        return dialog
    }
}
