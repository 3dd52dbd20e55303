/*
 * Takes the full-screen ViewBinding dialog and calls configStatusBar(1) on its window, lays the
 * content out behind the navigation bar and switches to light system bars. Each step is skipped if
 * the window is null.
 */
package com.quanetia.xindao.feature.base.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.quanetia.ui.configStatusBar
import com.quanetia.ui.layoutHideNavigation
import com.quanetia.ui.lightSystemBar

/**
 * @Desc 全屏弹框基类流出边框背景颜色区域
 */
abstract class BaseFillEdgeVBDialogFrag<VB : ViewBinding> : BaseFillVBDialogFrag<VB>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.configStatusBar(1)
            window?.layoutHideNavigation()
            window?.lightSystemBar()
        }
    }
}
