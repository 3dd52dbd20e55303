/*
 * A full-screen dialog that hosts a LifePlanSelectionFrag in its contentFl container, passes the
 * string it reports to the selection callback, and then dismisses itself. initView reuses a child
 * already held by the child fragment manager or creates a new one, wires its commit callback
 * either way, and adds it only if it is not yet attached. Callers assign selection before showing
 * the dialog; the default does nothing with the value.
 */
package com.quanetia.xindao.lifeplan

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import com.quanetia.ui.configStatusBar
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanDaySelectionBinding

class LifePlanDaySelectionDialog : BaseVBDialogFrag<MdrLifeplanDaySelectionBinding>() {

    var selection: (String) -> Unit = { }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // A child restored after recreation is a new instance whose commit lambda is not carried
        // over, so the callback is set on every initView, not just when the child is first
        // created.
        val frag = (childFragmentManager.findFragmentById(R.id.contentFl) as? LifePlanSelectionFrag
            ?: LifePlanSelectionFrag()).apply {
            commit = {
                selection(it)
                this@LifePlanDaySelectionDialog.safeDismiss()
            }
        }

        // Adding only when not already added keeps contentFl from holding two copies;
        // allowStateLoss lets the transaction run even after state has been saved.
        if (!frag.isAdded) {
            childFragmentManager.commit(allowStateLoss = true) {
                add(R.id.contentFl, frag)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window is dimmed to 0.85, fades in and out, and fills the screen;
        // setCanceledOnTouchOutside here resolves to the enclosing Dialog, so a tap outside closes
        // it.
        return Dialog(requireContext(), R.style.BaseFillDialog).apply {
            window?.apply {
                setDimAmount(0.85f)
                setWindowAnimations(R.style.AlphaInOutAnim)
                setGravity(Gravity.CENTER)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                configStatusBar(1)
                setCanceledOnTouchOutside(true)
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLifeplanDaySelectionBinding =
        MdrLifeplanDaySelectionBinding.inflate(inflater, viewGroup, false)
}
