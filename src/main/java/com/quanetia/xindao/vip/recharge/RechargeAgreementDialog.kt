/*
 * Asks the user to accept the membership agreement before paying, and also the auto-renew
 * agreement for auto-renewing items. It shares RechargeVM with its host activity. onRootViewReady
 * rebuilds the consent text each time rechargeItems() emits, and the pay button writes acceptance
 * into the view model's stores and then dismisses. Each bracketed title is colored and clickable
 * and opens its agreement page through WebappRouterPath.
 */
package com.quanetia.xindao.vip.recharge

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.vip.binding.DialogProtocolConfirmBinding
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.xindao.feature.base.ui.dialog.BindingDialog
import com.quanetia.xindao.feature.base.utils.FragmentUtils
import com.quanetia.xindao.feature.base.utils.UrlConfig
import com.quanetia.xindao.route.path.WebappRouterPath

class RechargeAgreementDialog : BindingDialog<DialogProtocolConfirmBinding>() {

    /**
     * Resolved against the root activity, so this dialog uses the same RechargeVM instance as
     * other fragments of that activity. Being lazy, it is first resolved when onRootViewReady
     * observes it.
     */
    private val viewModel by lazy {
        getViewModel(getRootActivity(), RechargeVM::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        DialogProtocolConfirmBinding.inflate(inflater, viewGroup, false)

    override fun onRootViewReady(view: View, savedInstanceState: Bundle?) {
        super.onRootViewReady(view, savedInstanceState)
        // Every emission replaces tvContent's text with a new span, so a switch between auto-renew
        // and plain items swaps the wording and its links.
        observe(viewModel.rechargeItems()) { bean ->
            if (bean.isAutoRenew) {
                bindAutoRenewText()
            } else {
                bindPlainText()
            }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        binding.btnPay.setOnClickListener {
            // Sets agreement acceptance and auto-renew to true whichever text variant was shown,
            // then closes the dialog.
            viewModel.agreementStore().on(true)
            viewModel.autoRenewStore().value = true
            FragmentUtils.dismissIfAdded(this)
        }
    }

    private fun bindAutoRenewText() {
        val span = SpannableString("我已阅读并同意《会员服务协议》、《自动续费协议》，确认开通该套餐。")
        // Indices count characters: seven characters precede the first title, so 7..15 covers the
        // eight-character membership title with its brackets. The comma sits at 15, and 16..24
        // covers the auto-renew title.
        span.setSpan(
            ForegroundColorSpan(0xFF309B9D.toInt()),
            7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            ForegroundColorSpan(0xFF309B9D.toInt()),
            16, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebappRouterPath.openWebPage(
                    context,
                    UrlConfig.membershipUrl()
                )
            }

            // Replaces the default link look with the same color as the ForegroundColorSpan and no
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = 0xFF309B9D.toInt()
                ds.isUnderlineText = false
            }
        }, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebappRouterPath.openWebPage(
                    context,
                    UrlConfig.autoRenewUrl()
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = 0xFF309B9D.toInt()
                ds.isUnderlineText = false
            }
        }, 16, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvContent.text = span
        // LinkMovementMethod routes taps to the ClickableSpans, and the transparent highlight
        // hides the tint shown while a link is pressed.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.highlightColor = Color.TRANSPARENT
    }

    private fun bindPlainText() {
        val span = SpannableString("我已阅读并同意《会员服务协议》，确认开通该套餐。")
        span.setSpan(
            ForegroundColorSpan(0xFF309B9D.toInt()),
            7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebappRouterPath.openWebPage(
                    context,
                    UrlConfig.membershipUrl()
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = 0xFF309B9D.toInt()
                ds.isUnderlineText = false
            }
        }, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvContent.text = span
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.highlightColor = Color.TRANSPARENT
    }
}
