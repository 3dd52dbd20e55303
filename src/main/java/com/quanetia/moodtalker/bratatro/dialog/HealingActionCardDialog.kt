package com.quanetia.moodtalker.bratatro.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogActioncardBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

/**
 * Full-screen dialog fragment that hosts ActionCardContentFrag in its fragActionCard container and
 * hands it this dialog's arguments. initData first listens for close events from the view model,
 * then adds the child only when the container is empty. onCreateDialog supplies the window style,
 * dim level and animation.
 */
class HealingActionCardDialog :
    BaseFillVBDialogFrag<MdrBratatroDialogActioncardBinding>() {

    /**
     * Created lazily, once per dialog instance; it receives its arguments in initData before being
     * committed.
     */
    val contentFrag: ActionCardContentFrag by lazy { ActionCardContentFrag() }

    val viewModel: HealingActionCardVM by lazy { getViewModel(HealingActionCardVM::class.java) }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Each onCloseClick emission dismisses this dialog through safeDismiss.
        observe(viewModel.onCloseClick) {
            safeDismiss()
        }

        // The child gets this dialog's arguments before it is added, so it reads the same input.
        contentFrag.arguments = arguments
        val memberFrag = childFragmentManager.findFragmentById(R.id.fragActionCard)
        // Adds the child only when none is attached, so a fragment restored after recreation is
        // kept and no second copy is added.
        if (memberFrag == null) {
            childFragmentManager.beginTransaction()
                .apply {
                    if (memberFrag != null) {
                        remove(memberFrag)
                    }
                    replace(R.id.fragActionCard, contentFrag)
                }.commitAllowingStateLoss()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroDialogActioncardBinding {
        return MdrBratatroDialogActioncardBinding.inflate(inflater, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.CustomFillDialog)
        // Darkens the content behind the dialog to 0.85. Both window calls are skipped if the
        // dialog has no window.
        dialog.window?.setDimAmount(0.85f)
        dialog.window?.setWindowAnimations(R.style.AlphaInOutAnim)
        return dialog
    }
}
