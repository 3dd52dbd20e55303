package com.quanetia.xindao.login.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.quanetia.storage.PreferenceStore
import com.quanetia.ui.setOnClick
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVbDialog
import com.quanetia.xindao.feature.base.utils.UrlConfig
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.login.R
import com.quanetia.xindao.login.privacyAllowEvent
import com.quanetia.xindao.route.path.WebappRouterPath
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.imSDKInit
import com.quanetia.xindao.route.util.umengInit
import login.databinding.PrivacyConfirmBinding

/**
 * 隐私协议弹窗
 */
class PrivacyLinksDialog : BaseBottomVbDialog<PrivacyConfirmBinding>() {

    /**
     * Offsets 34–40 and 41–47 are char indices into mdr_privacy_links; they must follow any change
     * to that string or its translations, or setSpan throws when out of range.
     */
    private fun setupLinks() {
        val text = getString(R.string.mdr_privacy_links)
        val spannableString = SpannableString(text)
        val clrAgree = Color.parseColor("#43B7AF")
        spannableString.setSpan(
            ForegroundColorSpan(clrAgree),
            34,
            40,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val clrPrivacy = Color.parseColor("#43B7AF")
        spannableString.setSpan(
            ForegroundColorSpan(clrPrivacy),
            41,
            47,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            41,
            47,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // activity?.let skips the tap quietly if the fragment is already detached,
                    // instead of throwing.
                    activity?.let { WebappRouterPath.openWebPage(it, UrlConfig.userAgreementUrl) }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // The link colour is given as an ARGB literal; toInt() keeps the opaque alpha
                    // byte as a negative Int.
                    ds.color = 0xFF6597F8.toInt()
                    ds.isUnderlineText = false
                }
            }, 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    activity?.let { WebappRouterPath.openWebPage(it, UrlConfig.privacyPolicyUrl) }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = 0xFF6597F8.toInt()
                    ds.isUnderlineText = false
                }
            }, 41, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvLink.text = spannableString
        // LinkMovementMethod is what sends touches on tvLink to the ClickableSpans.
        binding.tvLink.movementMethod = LinkMovementMethod.getInstance()
        binding.tvLink.highlightColor = Color.TRANSPARENT
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PrivacyConfirmBinding.inflate(inflater, container, false)

    /**
     * Unlike PrivacyReconfirmDialog, this override does not call super.onViewReady.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // The user must pick a button, because back and outside taps cannot dismiss the dialog.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding.tvWarn.text = HtmlCompat.fromHtml(
            getString(R.string.mdr_privacy_orders), 0
        )
        // Matches the agree path in PrivacyReconfirmDialog, so both dialogs leave the same state.
        binding.btnRight.setOnClick {
            umengInit()
            imSDKInit()
            PreferenceStore.put("privacy@hasAgree", true)
            privacyAllowEvent.postValue(true)
            safeDismiss()
            event("DLZC0001")
        }
        binding.btnLeft.setOnClick {
            // 拒绝时再弹出一次确认
            PrivacyReconfirmDialog().show(requireActivity())
            safeDismiss()
        }
        setupLinks()
    }
}
