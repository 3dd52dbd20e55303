/*
 * Reports the result of the auth helper's first listener: success is only logged, while a failure
 * also shows a SIM and mobile-data toast, but only once needShowMsg is true.
 */
package com.quanetia.xindao.login.ui

import com.quanetia.cookielib.Logger
import com.quanetia.util.ToastUtils
import com.mobile.auth.gatewayauth.TokenResultListener

class CheckTokenListener(private val frag: LoginMainFrag) : TokenResultListener {

    override fun onTokenSuccess(result: String?) {
        Logger.d("oneKeyLogin", "check-onTokenSuccess: $result")
    }

    override fun onTokenFailed(errStr: String?) {
        if (frag.needShowMsg) {
            ToastUtils.showToast("请插入SIM卡并开启手机流量")
        }
        Logger.d("oneKeyLogin", "check-onTokenFailed: $errStr")
    }
}
