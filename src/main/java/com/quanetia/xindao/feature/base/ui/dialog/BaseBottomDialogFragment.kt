/*
 * Styles the dialog built by BaseDialogFragment as a bottom panel: full width, height from
 * layoutHeight, pinned to the bottom with the bottom animation and a white navigation bar.
 */
package com.quanetia.xindao.feature.base.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.quanetia.xindao.general.R

/**
 * @Desc 底部弹框基类
 *
 *
 */
abstract class BaseBottomDialogFragment : BaseDialogFragment() {

    open val layoutHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val createDialog = super.onCreateDialog(savedInstanceState)
        // If the dialog has no window, none of this styling is applied.
        createDialog.window?.run {
            // 设置 Dialog 打开和关闭的动画效果
            setWindowAnimations(R.style.BottomDialogAnim)
            // 设置 Dialog 居底部显示
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight)
            setNavigationBarColor(Color.WHITE)
        }
        return createDialog
    }
}
