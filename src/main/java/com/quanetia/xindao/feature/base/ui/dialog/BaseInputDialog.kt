/*
 * Plain Dialog for text input, themed CustomFillDialog, that anchors its window to the bottom and
 * dims the backdrop to 0.6 in onCreate.
 */
package com.quanetia.xindao.feature.base.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
import com.quanetia.xindao.general.R

open class BaseInputDialog(context: Context): Dialog(context, R.style.CustomFillDialog) {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.6f)
            // Keeps the soft keyboard shown when the dialog opens and resizes the window so
            // bottom-anchored content sits above the keyboard.
            setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_VISIBLE or SOFT_INPUT_ADJUST_RESIZE)
        }
    }
}
