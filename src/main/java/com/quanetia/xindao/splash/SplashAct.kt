/*
 * Splash activity that shows the system splash on Android 12 and later, then registers and
 * initializes sound effects. In initData a logged-in user gets a token refresh through routeHttp,
 * and the "/feature_general/init" route is resolved through ARouter so that bizUpgrade can be
 * called on it. Each resume records a statistics event.
 */
package com.quanetia.xindao.splash

import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.xindao.entity.StatisticsInfoBean
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeAct
import com.quanetia.xindao.lifeplan.SoundEffectUtils
import com.quanetia.xindao.route.router.IBizRouter
import com.quanetia.xindao.route.util.routeHttp
import com.quanetia.xindao.route.util.userIsLogin

/**
 * @Desc Splash页
 */
class SplashAct : BaseEdgeAct() {

    /**
     * Splash 具体页面的 layoutId
     */
    override fun getLayoutId(): Int = R.layout.mdr_splash_act_main

    /**
     * 返回当前页面的id
     */
    override val pageId: Int get() = 54

    override fun initData() {
        super.initData()

        // Only an explicit true runs this branch, so a null login value is treated like logged
        // out.
        if (userIsLogin.value == true) {
            // 刷新token
            routeHttp({ loginService.refreshToken() })
            // 业务升级
            val target = ARouter.getInstance().build("/feature_general/init").navigation()
            // A null target is logged together with the expected interface name.
            if (target == null) {
                Log.e("aRoute", "route not found: /feature_general/init, target=${IBizRouter::class.java.name}")
            }
            val router = target as IBizRouter?
            router!!.bizUpgrade()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate so the splash theme applies before
        // the layout is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            installSplashScreen()
        }
        super.onCreate(savedInstanceState)
        // Register default sounds
        SoundEffectUtils.registerDefaultSounds(this)

        // Initialize sound effect system
        SoundEffectUtils.initialize(this, this)
    }

    /**
     * 上报页面统计事件
     */
    override fun onResume() {
        super.onResume()
        recordEvent(StatisticsInfoBean(1))
    }
}
