/*
 * Text input screen for the RMind flow that adds a compact help button next to the input and only
 * sends text above a minimum length. A valid send goes to the lazily obtained RMindVM, then hides
 * the keyboard.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.quanetia.cookielib.AppConstants
import com.quanetia.moodtalker.zalmefen.ZalmefenInputFrag
import com.quanetia.util.DimensionUtils
import com.quanetia.util.ToastUtils

class RMindInputTextFragment : ZalmefenInputFrag() {

    override val viewModel: RMindVM by lazy { AppConstants.obtainViewModel(viewModelOwner(), RMindVM::class.java) }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // The "Text" tag makes RMindHelpFragment use its compact style.
        childFragmentManager.beginTransaction().throws_(
            binding.rightFrame.id,
            RMindHelpFragment(),
            "Text"
        ).class_()

    }

    /**
     * Needs more than 10 characters: 10 fails and 11 passes, while null counts as 0.
     */
    override fun isValidText(text: CharSequence?) = (text?.length ?: 0) > 10

    override fun sendText(etView: TextView): Boolean {
        // Checks the trimmed text, so leading and trailing spaces don't count toward the minimum.
        if (!isValidText(etView.text?.trim())) {
            ToastUtils.showToast("请输入倾诉内容")
            return true
        }
        viewModel.sendText()
        DimensionUtils.hideKeyboard(binding.etText, 0)
        return true
    }
}
