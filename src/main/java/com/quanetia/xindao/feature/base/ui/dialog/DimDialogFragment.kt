/*
 * Gives BaseDialogFragment subclasses a CustomFillDialog-styled dialog that darkens whatever lies
 * behind it.
 */
package com.quanetia.xindao.feature.base.ui.dialog

import android.app.Dialog
import android.os.Bundle
import com.quanetia.xindao.general.R

/**
 * Using Dim.
 */
abstract class DimDialogFragment : BaseDialogFragment() {

    /**
     * Using [R.style.CustomFillDialog].
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        Dialog(requireContext(), R.style.CustomFillDialog).apply {
            // 0.7 sits on the 0-to-1 dim scale; the ?. call skips dimming when the dialog has no
            // window.
            window?.setDimAmount(0.7f)
        }
}
