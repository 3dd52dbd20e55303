package com.quanetia.xindao.push

import android.os.Build
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.getApp
import com.quanetia.xindao.route.router.IStatRouter
import com.umeng.message.PushAgent

/**
 * Push once the user has agreed to the privacy terms: the agent gets its message and click
 * handlers. checkStat tells whether a vendor's own push channel is there, that is, whether the
 * device is of that brand.
 */
@Route(path = "/feature_push/stat")
class PushStatRouter : IStatRouter() {

    override fun checkStat(type: String?): Int =
        if (type.equals(Build.MANUFACTURER, ignoreCase = true) || type.equals(Build.BRAND, ignoreCase = true)) 1 else 0

    override fun onUserPrivacy() {
        configureAgent(PushAgent.getInstance(getApp()))
    }
}
