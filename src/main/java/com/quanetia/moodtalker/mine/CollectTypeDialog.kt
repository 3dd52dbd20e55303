/*
 * A bottom dialog for picking one of three types: each button writes a fixed number into the type
 * value of AccountCollectVM and then closes the dialog, so whatever reads that value sees the
 * choice after the dialog is gone.
 */
package com.quanetia.moodtalker.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mine.binding.CollectTimeDialogBinding
import com.quanetia.cookielib.activityViewModel
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVbDialog
import com.quanetia.xindao.feature.base.utils.safeDismiss

class CollectTypeDialog : BaseBottomVbDialog<CollectTimeDialogBinding>() {

    /**
     * Resolved lazily, so the lookup happens only on the first click.
     */
    private val viewModel: AccountCollectVM by lazy {
        activityViewModel(AccountCollectVM::class.java)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CollectTimeDialogBinding.inflate(inflater, container, false)

    override fun onRootViewReady(view: View, savedInstanceState: Bundle?) {
        super.onRootViewReady(view, savedInstanceState)

        vb.run {
            // The buttons map in order to 0, 1 and 2, and each sets the value before dismissing.
            reportType1.setOnClickListener {
                viewModel.type.value = 0
                safeDismiss()
            }
            reportType2.setOnClickListener {
                viewModel.type.value = 1
                safeDismiss()
            }
            reportType3.setOnClickListener {
                viewModel.type.value = 2
                safeDismiss()
            }

        }
    }
}
