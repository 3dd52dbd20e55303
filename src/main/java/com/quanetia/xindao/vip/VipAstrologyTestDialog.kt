/*
 * Shows a dialog comparing reading quotas, with the upgraded values drawn bold in an orange
 * accent, and offers a recharge button and a cancel button. setDescriptionText builds the styled
 * text once during initView, before the click handlers are set. The recharge button opens the
 * recharge screen with extras_style 2 and then dismisses the dialog.
 */
package com.quanetia.xindao.vip

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.vip.databinding.MdrVipDialogAstrologyTestBinding

class VipAstrologyTestDialog : BaseVBDialogFrag<MdrVipDialogAstrologyTestBinding>() {

    companion object {
        private const val HIGHLIGHT_COLOR = "#EC9638"
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        setDescriptionText()
        binding.btnCancel.setOnClickListener { safeDismiss() }
        binding.btnRecharge.setOnClickListener {
            activity.launchConfRecharge { withInt("extras_style", 2) }
            safeDismiss()
        }
    }

    /**
     * Each highlight is found by its first occurrence in text, so a highlight string must appear
     * only once, at the place that should be styled.
     */
    private fun setDescriptionText() {
        val text = "星图解读槽位  2个 → 6个\n每日解读  1次 → 3次"
        val spannableString = SpannableString(text)

        val highlight1 = "6个"
        val index1 = text.indexOf(highlight1)
        // The -1 check skips styling if the text is edited and the highlight no longer appears,
        // rather than passing a negative index to setSpan. For "6个" the span runs from its index
        // to index + 2, which covers just those two characters.
        if (index1 != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(HIGHLIGHT_COLOR)),
                index1,
                index1 + highlight1.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                index1,
                index1 + highlight1.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val highlight2 = "3次"
        val index2 = text.indexOf(highlight2)
        if (index2 != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(HIGHLIGHT_COLOR)),
                index2,
                index2 + highlight2.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                index2,
                index2 + highlight2.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.tvDesc.text = spannableString
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrVipDialogAstrologyTestBinding {
        return MdrVipDialogAstrologyTestBinding.inflate(inflater, container, false)
    }
}
