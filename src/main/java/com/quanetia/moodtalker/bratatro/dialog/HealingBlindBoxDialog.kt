/*
 * Shows a full-screen dialog that hosts BlindBoxContentFrag in the fragActionCard container and
 * hands it the dialog's own arguments. The dialog closes itself when the shared HealingBlindBoxVM
 * emits onCloseClick. Its window uses the CustomFillDialog style, a dim of 0.85 and the
 * AlphaInOutAnim animations.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogActioncardBinding
import com.quanetia.ui.configStatusBar
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class HealingBlindBoxDialog : BaseFillVBDialogFrag<MdrBratatroDialogActioncardBinding>() {

    /**
     * Lazy, so the same fragment instance is reused every time this dialog accesses it.
     */
    val contentFrag: BlindBoxContentFrag by lazy { BlindBoxContentFrag() }

    val viewModel: HealingBlindBoxVM by lazy { getViewModel(HealingBlindBoxVM::class.java) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // safeDismiss runs on every onCloseClick event, whatever Boolean it carries.
        observe(viewModel.onCloseClick) {
            safeDismiss()
        }

        // Arguments are set before the transaction so the content fragment reads the same extras
        // the dialog received.
        contentFrag.arguments = arguments

        // The content fragment is added only when the container is empty. After a restore, the
        // child manager already holds a fragment, so no second copy is stacked.
        val frag = childFragmentManager.findFragmentById(R.id.fragActionCard)
        if (frag == null) {
            childFragmentManager.beginTransaction().apply {
                frag?.let { remove(it) }
                // commitAllowingStateLoss does not throw after state is saved, but the transaction
                // may then be lost.
                replace(R.id.fragActionCard, contentFrag, null)
            }.commitAllowingStateLoss()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroDialogActioncardBinding {
        return MdrBratatroDialogActioncardBinding.inflate(inflater, viewGroup, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setDimAmount(0.85f) darkens the content behind the dialog heavily.
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            window?.setDimAmount(0.85f)
            window?.setWindowAnimations(R.style.AlphaInOutAnim)
            window?.configStatusBar()
        }
    }
}
