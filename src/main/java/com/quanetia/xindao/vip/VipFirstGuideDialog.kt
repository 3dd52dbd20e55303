/*
 * Shows a guide dialog whose description has two phrases in a teal accent. Its confirm button tags
 * the VIP entry point, opens the recharge screen and dismisses the dialog. initData builds the
 * description and initView wires the buttons. Events are reported when the view is set up and when
 * confirm is tapped.
 */
package com.quanetia.xindao.vip

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.router.IVipRouter
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.vip.databinding.MdrVipDialogFirstGuideBinding

class VipFirstGuideDialog : BaseVBDialogFrag<MdrVipDialogFirstGuideBinding>() {

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // 拼接描述
        val span = SpannableStringBuilder().apply {
            append("解锁每日")
            // start and end are read from the builder's length just before and just after each
            // append, so each span covers exactly the appended phrase, whatever text comes before
            // it.
            var start = this.length
            append("超长时间")
            var end = this.length
            setSpan(ForegroundColorSpan(0xFF43B7AF.toInt()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("和丰富")
            start = this.length
            append("聊愈权限")
            end = this.length
            setSpan(ForegroundColorSpan(0xFF43B7AF.toInt()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvDesc.text = span
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.btnCancel.setOnClickListener { safeDismiss() }
        binding.btnConfirm.setOnClickListener {
            // The router service is looked up by path. If it is missing, only a log line is
            // written and the safe cast below skips setEntryStat, so the recharge screen still
            // opens.
            val router = ARouter.getInstance().build("/vip/router").navigation()
            if (router == null) {
                Log.e("aRoute", "route not found: /vip/router, target=" + IVipRouter::class.java.name)
            }
            (router as IVipRouter?)?.setEntryStat("SCLYTC0003", null)
            activity.launchConfRecharge()
            safeDismiss()

            event("SCLYTC0002")
        }

        event("SCLYTC0001")
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrVipDialogFirstGuideBinding {
        return MdrVipDialogFirstGuideBinding.inflate(inflater, container, false)
    }

}
