/*
 * Opens a WeChat mini program from the metadata's app id, path and type, reusing one IWXAPI per
 * Context.
 */
package com.quanetia.xindao.feature.thirdshare

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.xindao.entity.MiniProgramMeta
import com.quanetia.xindao.route.router.IThirdRouter
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.WeakHashMap

@Route(path = "/feature_third/router")
internal class ThirdRouter : IThirdRouter() {

    /**
     * Weak keys let a Context and its cached API be dropped once the Context is no longer
     * referenced elsewhere.
     */
    private val apiMap = WeakHashMap<Context, IWXAPI>()

    /**
     * Only 1 and 2 pass through; null or any other value, such as 3, becomes 0.
     */
    private fun toMiniProgramType(type: Int?): Int {
        return when (type) {
            1 -> 1
            2 -> 2
            else -> 0
        }
    }

    override fun jumWxMiniProgram(context: Context, meta: MiniProgramMeta) {
        val api = apiMap[context] ?: WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        if (apiMap[context] == null) {
            apiMap[context] = api
        }
        val req = WXLaunchMiniProgram.Req()
        // 填小程序原始id
        req.userName = meta.appid
        //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果
        req.path = meta.path
        // 0正式版、1开发版、2体验版
        req.miniprogramType = toMiniProgramType(meta.type)
        api.sendReq(req)
    }
}
