/*
 * Opens the editor screen on the /bratatro routes after a chain of checks, and any failing check
 * stops early. goHealEditor needs an IM login, then a speech config not flagged with isNormal 1,
 * then at least 60 units of time. A failure shows a toast or opens recharge. When all checks pass,
 * it pushes the main screen if that is not on top, then opens the editor.
 */
package com.quanetia.xindao.feature.base

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.livedata.Store
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.router.IIMsgRouter
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.userSpeechConf
import org.kodein.di.instance

/**
 * Extra key that carries tapeType to the editor.
 */
const val NEED_TAPE = "need_tape"

fun FragmentActivity.goHealEditor(eggId: String? = null, tapeType: Int = 0) {
    val imRoute = ARouter.getInstance().build("/imsg/feature_router").navigation()
    if (imRoute == null) {
        Log.e("aRoute", "route not found: /imsg/feature_router, target=${IIMsgRouter::class.java.name}")
    }
    val imRouter = (imRoute as IIMsgRouter?)!!
    // IM必须登陆
    val stat = imRouter.imLoginStat()
    // When IM is not logged in, updateToken gets true if stat.second is null or empty, and the
    // user is asked to retry.
    if (!stat.first) {
        val retryRoute = ARouter.getInstance().build("/imsg/feature_router").navigation()
        if (retryRoute == null) {
            Log.e("aRoute", "route not found: /imsg/feature_router, target=${IIMsgRouter::class.java.name}")
        }
        (retryRoute as IIMsgRouter?)!!.updateToken(stat.second.isNullOrEmpty())
        ToastUtils.showToast("\u804a\u6108\u8fde\u63a5\u4e2d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
        return
    }

    // 服务维护
    val speechConf = userSpeechConf.value
    if (speechConf?.isNormal == 1) {
        ToastUtils.showToast("\u804a\u6108\u5c4b\u6b63\u5728\u7ef4\u4fee\u4e2d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
        return
    }
    // 获取用户信息
    val vipTime: Store<SpeechBalanceBean> by appKodein.instance(tag = "user@userVipTime")
    // A missing config or time counts as 0.
    val balance = userSpeechConf.value?.time ?: 0
    // 跳转余额不足页面
    if (balance < 60) {
        // A balance of 30 gives type 2 and a balance of 0 gives type 1, while 60 or more skips
        // recharge.
        val rechargeType = if (balance > 0) 2 else 1
        launchConfRecharge {
            withInt("extras_data", rechargeType)
            // Style 0 goes to VIP users and 2 to everyone else.
            withInt("extras_style", if (vipTime.value.isVip()) 0 else 2)
        }
        return
    }
    // 跳转配置页
    val actProvider: ActProvider by appKodein.instance(tag = "top_act_provider")
    val brataTroRoute = ARouter.getInstance().build("/bratatro/router").navigation()
    if (brataTroRoute == null) {
        Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
    }
    val brataTroRouter = (brataTroRoute as IBrataTroRouter?)!!
    // The main screen opens first only when the top activity is not it, so the editor lands above
    // it.
    if (!brataTroRouter.isHomeMainAct(actProvider.activity?.get()))
        navigation("/bratatro/main")
    navigation("/bratatro/edit") {
        withString("extras_style", eggId)
        withInt(NEED_TAPE, tapeType)
    }
}
