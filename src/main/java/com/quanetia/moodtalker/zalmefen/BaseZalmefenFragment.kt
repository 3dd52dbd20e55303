/*
 * A base fragment for voice input screens: it inflates InputVoiceBinding and, once the view is
 * ready, makes a tap on typeLayout open an exit dialog. Subclasses supply the view model whose
 * speaking state blocks the exit and whose handleExit the dialog calls on confirm.
 */
package com.quanetia.moodtalker.zalmefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.zalmefen.binding.InputVoiceBinding
import com.quanetia.ui.isAlive
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.feature.base.ui.frag.BindingFragment
import com.quanetia.xindao.route.util.reportClick

internal abstract class BaseZalmefenFragment : BindingFragment<InputVoiceBinding>() {
    protected abstract val viewModel: BaseZalmefenVM

    private fun showExitDialog() {
        if (!isAlive(this)) return
        // 正在语音对话时不允许退出
        if (viewModel.isSpeaking.value == true) {
            ToastUtils.showToast("请先停止语音对话")
            return
        }
        TextInputDialog(rootActivity) {
            viewModel.handleExit(2)
            reportClick("LYW0003")
        }.show()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): InputVoiceBinding =
        InputVoiceBinding.inflate(inflater, parent, false)


    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        binding.typeLayout.setOnClickListener { showExitDialog() }
    }

}
