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
import com.quanetia.xindao.route.util.exitApp
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.imSDKInit
import com.quanetia.xindao.route.util.umengInit
import login.databinding.PrivacyAttentionBinding

/**
 * 隐私协议提示弹窗
 */
class PrivacyReconfirmDialog : BaseBottomVbDialog<PrivacyAttentionBinding>() {

    /**
     * Offsets 7–13 and 14–20 are UTF-16 char indices into mdr_privacy_read_attention; editing that
     * string in any locale shifts the link targets, and an end past its length makes setSpan
     * throw.
     */
    private fun setupLinks() {
        val text = getString(R.string.mdr_privacy_read_attention)
        val spannableString = SpannableString(text)

        // The foreground colour and bold spans mark the same ranges that the clickable spans below
        // cover.
        val clrAgree = Color.parseColor("#43B7AF")
        spannableString.setSpan(
            ForegroundColorSpan(clrAgree),
            7,
            13,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val clrPrivacy = Color.parseColor("#43B7AF")
        spannableString.setSpan(
            ForegroundColorSpan(clrPrivacy),
            14,
            20,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            14,
            20,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // ClickableSpan.updateDrawState runs at draw time, so its color wins over the
        // ForegroundColorSpan on the same range; underline is turned off here.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // requireActivity() throws if the dialog is detached when the link is tapped.
                    WebappRouterPath.openWebPage(
                        requireActivity(), UrlConfig.userAgreementUrl
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#6395FB")
                    ds.isUnderlineText = false
                }
            }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebappRouterPath.openWebPage(
                        requireActivity(), UrlConfig.privacyPolicyUrl
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#6395FB")
                    ds.isUnderlineText = false
                }
            }, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvLink.text = spannableString
        // Without LinkMovementMethod the ClickableSpans draw but never receive taps.
        binding.tvLink.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the pressed link from flashing a background colour.
        binding.tvLink.highlightColor = Color.TRANSPARENT
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PrivacyAttentionBinding.inflate(inflater, container, false)

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // Back and outside taps are both blocked, so the buttons are the only way out of this
        // dialog.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding.tvWarn.text = HtmlCompat.fromHtml(
            getString(R.string.mdr_privacy_reconfirm), 0
        )
        // Agreeing starts the analytics and services first, then saves the flag, so anything that
        // reads "privacy@hasAgree" later finds them already set up.
        binding.btnRight.setOnClick {
            umengInit()
            imSDKInit()
            PreferenceStore.put("privacy@hasAgree", true)
            privacyAllowEvent.postValue(true)
            safeDismiss()
            event("DLZC0001")
        }
        // Declining here is final: the dialog closes and the app exits.
        binding.btnLeft.setOnClick {
            safeDismiss()
            exitApp(
                requireActivity()
            )
        }
        setupLinks()
    }
}
