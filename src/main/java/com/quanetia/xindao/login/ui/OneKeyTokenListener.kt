/*
 * Handles the token results for the one-key auth page started by startOneKeyLogin. Both callbacks
 * parse the JSON string into PhoneAuthResultBean, read its code into LoginMainFrag's shared state,
 * and end with delaySuffixView so the fragment's hidden views fade in.
 */
package com.quanetia.xindao.login.ui

import com.quanetia.cookielib.Logger
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.compatJson
import com.quanetia.xindao.entity.login.PhoneAuthResultBean
import com.quanetia.xindao.route.util.event
import com.mobile.auth.gatewayauth.TokenResultListener

class OneKeyTokenListener(private val frag: LoginMainFrag) : TokenResultListener {

    override fun onTokenFailed(errStr: String?) {
        Logger.d("oneKeyLogin", "onTokenFailed: $errStr")
        // A parse failure leaves bean null, which leads to the else branch.
        var bean: PhoneAuthResultBean? = null
        try {
            bean = compatJson.fromJson(errStr, PhoneAuthResultBean::class.java)
        } catch (e: Exception) {
            // an unparsable result falls through to the default message
        }

        when (bean?.code) {
            "700000" -> {
                frag.dismissOneKeyPage()
                frag.delaySuffixView()
            }
            "600011" -> {
                ToastUtils.showToast("一键登录失败, 请稍后重试", !frag.needShowMsg)
                frag.delaySuffixView()
            }
            "600013", "600014" -> {
                ToastUtils.showToast("一键登录不可用", !frag.needShowMsg)
                frag.dismissOneKeyPage()
                frag.delaySuffixView()
            }
            "600015" -> {
                ToastUtils.showToast("一键登录失败, 请稍后重试", !frag.needShowMsg)
                frag.delaySuffixView()
            }
            else -> {
                ToastUtils.showToast("请插入SIM卡并开启手机流量", !frag.needShowMsg)
                frag.delaySuffixView()
            }
        }
    }

    override fun onTokenSuccess(result: String?) {
        Logger.d("oneKeyLogin", "onTokenSuccess")
        // A parse failure leaves bean null, so no code branch runs and only delaySuffixView is
        // called.
        val bean = try {
            compatJson.fromJson(result, PhoneAuthResultBean::class.java)
        } catch (e: Exception) {
            null
        }
        // These codes drive oneKeyShowing, which dismissOneKeyPage relies on; 600002 also quits
        // the page directly.
        if (bean?.code == "600001") {
            frag.oneKeyShowing = true
        }
        if (bean?.code == "600002") {
            frag.oneKeyShowing = false
            frag.onekeyHelper.quitLoginPage()
        }
        // Only code 600000 with a non-empty token reaches loginModel. Its callback always hides
        // the helper's loading, but only status 0 logs the event and closes the page.
        if (bean?.code == "600000") {
            bean?.token?.let {
                if (it.isNotEmpty()) {
                    frag.loginModel.oneKeyLogin(it) { status ->
                        frag.onekeyHelper.hideLoginLoading()
                        if (status == 0) {
                            event("DLZC0013")
                            frag.dismissOneKeyPage()
                        }
                    }
                }
            }
        }
        frag.delaySuffixView()
    }

}
