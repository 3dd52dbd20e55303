/*
 * Builds each subclass's dialog on the CustomFillDialog style and strongly darkens the screen
 * behind it.
 */
package com.quanetia.xindao.feature.base.ui.dialog

import android.app.Dialog
import android.os.Bundle
import com.quanetia.xindao.general.R

abstract class BindingDimDialogFragment<VB : androidx.viewbinding.ViewBinding>() : BindingDialog<VB>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.CustomFillDialog).apply {
            // Dim runs from 0 (none) to 1 (opaque); the call is skipped if the dialog has no
            // window.
            window?.setDimAmount(0.7f)
        }
}
