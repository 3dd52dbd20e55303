/*
 * Confirmation dialog for the agreements, used before a recharge. It shares RechargeVM with its
 * host activity: the selected price decides whether the text links to one agreement or two.
 * Tapping pay marks the protocol as checked, sends the agree-to-recharge event back through the
 * same view model, and then closes the dialog.
 */
package com.quanetia.xindao.vip.recharge

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.WebPath
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.path.APathWebapp
import com.quanetia.xindao.vip.databinding.MdrVipDialogProtocolConfirmBinding

class ProtocolConfirmDialog : BaseVBDialogFrag<MdrVipDialogProtocolConfirmBinding>() {

    /**
     * The view model is taken from rootActivity, not from this dialog, so what it posts reaches
     * the recharge screen that owns the same instance.
     */
    private val viewModel: RechargeVM by lazy { rootActivity.getViewModel(RechargeVM::class.java) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(this, viewModel.selectedPrice) {
            // A null price leaves the text unchanged.
            it ?: return@observe
            if (it.isAutoRenew) {
                setRenewContent()
            } else {
                setSingleContent()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnPay.setOnClickListener {
            // protocolChecked is set before the agree event is posted, so a listener that reacts
            // to the event already sees the box as checked.
            viewModel.protocolChecked.postValue(true)
            viewModel.agree2Recharge.postEvent(true)
            safeDismiss()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): MdrVipDialogProtocolConfirmBinding =
        MdrVipDialogProtocolConfirmBinding.inflate(inflater, parent, false)

    private fun setSingleContent() {
        val ss = SpannableString("我已阅读并同意《会员服务协议》，确认开通该套餐。")
        // Offsets 7 to 15 cover the first bracketed title, because the lead-in before it is 7
        // characters and the title with its brackets is 8.
        ss.setSpan(ForegroundColorSpan(0xFF309B9D.toInt()), 7, 7 + "《会员服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The ClickableSpan sets the same colour in updateDrawState, because the link style would
        // otherwise repaint the text. It also removes the default underline.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                APathWebapp.entryWebapp(context, WebPath.getVipPolicyUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = 0xFF309B9D.toInt()
                ds.isUnderlineText = false
            }
        }, 7, 7 + "《会员服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvContent.text = ss
        // Without LinkMovementMethod the ClickableSpan would never get taps. A transparent
        // highlight removes the tint that shows while a link is pressed.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.highlightColor = Color.TRANSPARENT
    }

    private fun setRenewContent() {
        val ss = SpannableString("我已阅读并同意《会员服务协议》、《自动续费协议》，确认开通该套餐。")
        ss.setSpan(ForegroundColorSpan(0xFF309B9D.toInt()), 7, 7 + "《会员服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 16 to 24 is the second bracketed title: the first ends at 15 and one separator character
        // follows it. These offsets are literal, so editing the text means recounting them.
        ss.setSpan(ForegroundColorSpan(0xFF309B9D.toInt()), 16, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                APathWebapp.entryWebapp(context, WebPath.getVipPolicyUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = 0xFF309B9D.toInt()
                ds.isUnderlineText = false
            }
        }, 7, 7 + "《会员服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Only the second link opens the renewal agreement page. The first opens the
                // member service agreement, just as in the single version.
                APathWebapp.entryWebapp(context, WebPath.getRenewPolicyUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = 0xFF309B9D.toInt()
                ds.isUnderlineText = false
            }
        }, 16, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvContent.text = ss
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.highlightColor = Color.TRANSPARENT
    }
}
