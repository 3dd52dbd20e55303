/*
 * Handles the route by reading webUrl from the arguments and picking the fscn and httb query flags
 * out of it. It then opens the page with a config built from those flags. An empty or missing URL
 * does nothing.
 */
package com.quanetia.xindao.feature.webapp

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.safeInt
import com.quanetia.xindao.route.router.JumpActRouter

@Route(path = "/webapp/main")
class MdrWebActEntry : JumpActRouter() {

    override fun onJumpAct(context: Context?, args: Bundle?) {
        val webUrl = args?.getString("webUrl")
        if (webUrl.isNullOrEmpty()) {
            return
        }
        var fullscreen = 0
        var httb = 0
        try {
            // Escaping # lets flags after a fragment marker be read as query, so in .../#/p?fscn=1
            // the fscn flag is still found.
            Uri.parse(webUrl.replace("#", "%23")).run {
                fullscreen = getQueryParameter("fscn").safeInt()
                httb = getQueryParameter("httb").safeInt()
            }
        } catch (e: Exception) {
        }
        val config = MdrWebViewConfig().apply {
            url = webUrl
            //fscn 或 httb 为 1 时不显示标题栏
            showTitleBar = !(fullscreen == 1 || httb == 1)
            this.fullScreen = fullscreen
        }
        MdrWebViewActivity.startWebAction(context, webUrl, config, args)
    }
}
