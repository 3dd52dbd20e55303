/*
 * Shows the voice-mode input panel, padded for safe drawing, with the mark text replaced on the
 * Oppo channel. The type button leads to text input: unless the fragment is gone or the user is
 * still talking, it shows TextInputDialog, whose callback switches the view model to mode 2 and
 * records an event.
 */
package com.quanetia.moodtalker.zalmefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.isOppoChannel
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragInputVoiceBinding
import com.quanetia.ui.applySafeDrawingPadding
import com.quanetia.ui.isAlive
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.util.event

/**
 * 对话输入-语音模式
 */
abstract class BaseInputVoiceFrag : BaseVBindingFrag<MdrZalmefenFragInputVoiceBinding>() {

    abstract val viewModel: BaseZalmefenVM

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrZalmefenFragInputVoiceBinding.inflate(inflater, viewGroup, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.root.applySafeDrawingPadding(false, false, false)
        if (isOppoChannel()) {
            binding.tvMark.setText(R.string.mdr_zalmefen_standard_reply_mark_oppo)
        }
        binding.btnType.setOnClickListener {
            confirmTextInput()
        }
    }

    private fun confirmTextInput() {
        // This check skips the dialog once the fragment is no longer alive. While userTalking is
        // true, the user only gets a toast.
        if (!isAlive) return
        if (viewModel.userTalking.value == true) {
            ToastUtils.showToast("请先停止语音对话")
            return
        }
        TextInputDialog(rootActivity) {
            viewModel.changeInputMode(2)
            // The event LYW0003 is recorded only after the dialog's callback runs, not when the
            // button is tapped.
            event("LYW0003")
        }.show()
    }
}
