/*
 * Receives a vendor push token and records it together with a push id chosen by device brand and
 * by whether the debug key is active.
 */
package com.quanetia.xindao.imconnect.brand

import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.isHuawei
import com.quanetia.cookielib.isXiaomi
import com.quanetia.xindao.imconnect.utils.IMCtrlConst
import com.quanetia.xindao.route.router.IStatRouter
import com.quanetia.xindao.route.util.isBrandPushSupport

@Route(path = "/imsg/router")
class BrandTokenRouter : IStatRouter() {

    override fun onRegisterBrand(token: String) {
        // The first matching branch wins, and a device matching none leaves OfflineMsgToken
        // unchanged. For example, a first-branch device with the debug key gets pid 30989,
        // otherwise 30993.
        when {
            isXiaomi() -> {
                OfflineMsgToken.pid = if (IMCtrlConst.isDebugKey()) 30989 else 30993
                OfflineMsgToken.token = token
            }
            isHuawei() -> {
                OfflineMsgToken.pid = if (IMCtrlConst.isDebugKey()) 30990 else 30994
                OfflineMsgToken.token = token
            }
            isBrandPushSupport("vivo") -> {
                OfflineMsgToken.pid = if (IMCtrlConst.isDebugKey()) 30992 else 30996
                OfflineMsgToken.token = token
            }
            isBrandPushSupport("oppo") -> {
                OfflineMsgToken.pid = if (IMCtrlConst.isDebugKey()) 30991 else 30995
                OfflineMsgToken.token = token
            }
        }
    }
}
