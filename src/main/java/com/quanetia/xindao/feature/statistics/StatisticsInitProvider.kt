/*
 * Sets up the Umeng statistics SDK at app start. ICCID collection is turned off first. Only when
 * the stored privacy flag is true is the statistics router fetched through ARouter and told that
 * the user agreed, which initializes the SDK and replays queued events.
 */
package com.quanetia.xindao.feature.statistics

import android.app.Application
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.storage.appValue
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.router.FeatureStatisticsRouter
import com.umeng.commonsdk.UMConfigure
import org.kodein.di.DI

/**
 * Description : 统计
 */
@Route(path = "/feature_statistics/init")
internal class StatisticsInitProvider : InitProvider() {

    override fun initWithAppOnIO(app: Application, kodein: DI, debug: Boolean) {
        UMConfigure.enableIccidCollection(false)
        // A missing or null stored flag counts as not agreed, so the SDK is not initialized here,
        // but the log and process-event settings below are still applied.
        val agreePrivacy = appValue("privacy@hasAgree", false) ?: false
        if (agreePrivacy) {
            val router = ARouter.getInstance().build("/feature_statistics/router").navigation()
            if (router == null) {
                Log.e(
                    "aRoute",
                    "route not found: /feature_statistics/router, target=${FeatureStatisticsRouter::class.java.name}"
                )
            }
            (router as FeatureStatisticsRouter?)!!.onUserPrivacy()
        }
        // 开发调试阶段建议开启此开关，通过adb logcat |grep MobclickRT可以查看sdk的集成状态
        UMConfigure.setLogEnabled(debug)
        // 支持在子进程中统计自定义事件
        UMConfigure.setProcessEvent(true)
    }
}
