package com.quanetia.moodtalker.zalmefen.startalk

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.zalmefen.BaseInputTextFrag
import com.quanetia.moodtalker.zalmefen.GameStep
import com.quanetia.util.ToastUtils
import com.quanetia.util.hideSoftKeyboard

class StarInputTextFrag : BaseInputTextFrag() {

    override val viewModel by lazy { rootActivity.getViewModel<StarTalkVM>() }

    private var showProgressFlag = false

    override val showProgress: Boolean
        get() = showProgressFlag

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Embeds the help button in the text style; commitAllowingStateLoss lets the transaction
        // go through even if the state has already been saved.
        childFragmentManager.beginTransaction().run {
            replace(binding.fragRight.id, StarHelpFrag(), "Text")
            commitAllowingStateLoss()
        }
    }

    /**
     * Enables sending only beyond a minimum length: more than 14 characters in the WordEssay step,
     * more than 9 otherwise. A 12-character text passes in other steps but not in WordEssay; null
     * counts as 0.
     */
    override fun isSendEnabled(text: CharSequence?): Boolean {
        val length = text?.length ?: 0
        return if (viewModel.gameStep.value == GameStep.WordEssay) {
            length > 14
        } else {
            length > 9
        }
    }

    override fun sendSpeech(etView: TextView): Boolean {
        // Trimmed first, so surrounding spaces do not count toward the minimum length.
        if (isSendEnabled(etView.text?.trim())) {
            viewModel.submitTextInput()
            binding.etText.hideSoftKeyboard(0)
        } else {
            ToastUtils.showToast("再详细讲讲问题吧")
        }
        // Returns true in both branches, so the action is always reported as handled even when
        // only the toast is shown.
        return true
    }
}
