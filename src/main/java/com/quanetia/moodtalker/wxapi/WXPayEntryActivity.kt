/*
 * Receives WeChat SDK callbacks in a screen with its open and close animations turned off. Both a
 * fresh launch and a reused instance hand their intent to the SDK, which calls back onReq or
 * onResp on this activity. Only a response of type 5 is acted on: it posts a recharge result pair
 * holding the SDK error code, then closes the activity. Any other response leaves the activity
 * open.
 */
package com.quanetia.moodtalker.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quanetia.xindao.route.event.RechargeEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付结果接收类
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    /**
     * Created on the first handleIntent call, with this activity as the context and the given app
     * id string.
     */
    private val wechatApi by lazy {
        WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID")
    }

    override fun finish() {
        super.finish()
        // 去掉动画
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 去掉动画
        overridePendingTransition(0, 0)
        wechatApi.handleIntent(intent, this)
    }

    /**
     * Uses the intent parameter because getIntent would still return the original launch intent
     * here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        wechatApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        // 5: pay response
        if (resp != null && resp.type == 5) {
            // Posted before finish so the result goes out even though this activity closes right
            // away; the pair's second element is the SDK's errCode.
            RechargeEvent.payResult.postStickyEvent(2 to resp.errCode)
            finish()
        }
    }
}
