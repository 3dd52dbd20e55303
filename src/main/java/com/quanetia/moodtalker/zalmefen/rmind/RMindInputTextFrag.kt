/*
 * Text entry for the rmind flow. It places the help button in fragRight with tag "Text", and it
 * submits through RMindVM only when the trimmed text is long enough.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.zalmefen.BaseInputTextFrag
import com.quanetia.util.ToastUtils
import com.quanetia.util.hideSoftKeyboard

class RMindInputTextFrag : BaseInputTextFrag() {

    override val viewModel: RMindVM by lazy { getViewModel(rootActivity, RMindVM::class.java) }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(binding.fragRight.id, RMindHelpFrag(), "Text")
        transaction.commitAllowingStateLoss()
    }

    /**
     * The text must be longer than ten characters: 10 fails, 11 passes, and null counts as 0.
     */
    override fun isSendEnabled(text: CharSequence?) = (text?.length ?: 0) > 10

    override fun sendSpeech(etView: TextView): Boolean {
        val text = etView.text
        // Trimming first means leading and trailing spaces do not count toward the length.
        if (!isSendEnabled(text?.trim())) {
            ToastUtils.showToast("\u8bb2\u8ff0\u5f97\u592a\u77ed\u5566")
            // Both paths return true, including the rejected one, and the rejected text stays in
            // the field.
            return true
        }
        viewModel.submitTextInput()
        binding.etText.hideSoftKeyboard(0)
        return true
    }
}
