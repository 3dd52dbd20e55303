package com.quanetia.xindao.route.path

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.xindao.route.router.JumpActRouter

object WebappRouterPath {

    private const val webappBasePath = "/webapp"

    /**
     * 通用webapp界面（内部h5集成式界面）
     */
    const val mainPath = "$webappBasePath/main"

    /**
     * 轻量级的webview 页面，内部只有webview 和 back按钮
     * 可用于简单的页面
     */
    const val lightWebPath = "$webappBasePath/light_web"

    /**
     * 跳转h5界面
     */
    fun openWebPage(context: Context?, url: String? = null, extras: (Bundle.() -> Unit)? = null) {
        // 路径为空时没有可用的路由
        val router = if (mainPath.isEmpty()) null else ARouter.getInstance().build(mainPath).navigation() as JumpActRouter?
        // The router is null when mainPath is empty or nothing is registered; otherwise the navigation result is cast
        // to JumpActRouter, and the cast throws if it is another type.
        router?.onJumpAct(context, Bundle().apply {
            putString(WebappExtraKeys.webUrlKey, url)
            // Caller extras run after webUrlKey is set, so they can overwrite the URL.
            extras?.invoke(this)
        })
    }

    /**
     * Short keys like "httb" and "fscn" must match what the receiving page reads.
     */
    object WebappExtraKeys {
        /**
         * key 字段常量区
         */
        const val webUrlKey = "webUrl"

        /**
         * 隐藏标题
         */
        const val hideTitleKey = "httb"

        /**
         * 全屏模式
         */
        const val fullScreenKey = "fscn"

        /**
         * 返回按钮是否需要特殊处理
         * false:默认不处理
         */
        const val hookBackKey = "hookBack"
    }

}
