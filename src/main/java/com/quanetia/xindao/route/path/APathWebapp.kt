/*
 * Webapp routes plus the common way into the web container: entryWebapp resolves the main route
 * through ARouter, treats the result as a JumpActRouter and passes it a Bundle holding the URL
 * under Extras.webUrl plus any keys the caller adds, such as fullScreen or hookBack.
 */
package com.quanetia.xindao.route.path

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.xindao.route.router.JumpActRouter

/**
 * 业务模块 - webapp - 路由列表。
 */
object APathWebapp {

    /**
     * 入口地址。
     */
    private const val path = "/webapp"

    /**
     * 功能体。
     */
    const val main = "$path/main"

    /**
     * 轻量web承载地址。
     */
    const val lightWeb = "$path/light_web"

    /**
     * 进入web应用（统用跳转逻辑）
     *
     * @param context 上下文对象。
     * @param url web应用地址。
     * @param extras 扩展参数，详见 [Extras]。
     */
    fun entryWebapp(context: Context?, url: String? = null, extras: (Bundle.() -> Unit)? = null) {
        val route = ARouter.getInstance()
            .build(main)
            .navigation()
        // An unresolved route is only logged; the null-safe call below then skips the jump.
        if (route == null) {
            Log.e("aRoute", "route not found: $main, target=${JumpActRouter::class.java.name}")
        }
        (route as JumpActRouter?)?.onJumpAct(context, Bundle().apply {
            putString(Extras.webUrl, url)
            // Caller extras run after webUrl is set, so they can replace it.
            extras?.invoke(this)
        })
    }

    /**
     * 扩展参数。
     */
    object Extras {
        const val webUrl = "webUrl"

        /**
         * web是否全屏。
         */
        const val fullScreen = "fscn"

        /**
         * 是否隐藏标题。
         */
        const val hideTittle = "httb"

        /**
         * 是否接拦截返回。
         */
        const val hookBack = "hookBack"
    }
}
