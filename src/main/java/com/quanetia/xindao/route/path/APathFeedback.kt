/*
 * Defines the feedback routes. It opens the feedback screen through a JumpActRouter looked up at
 * the main path, passing nickname and contact in a Bundle.
 */
package com.quanetia.xindao.route.path

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.xindao.route.router.JumpActRouter

object APathFeedback {
    private const val path = "/feedback"

    // 反馈
    const val main = "$path/main"

    const val router = "$path/router"

    object Extras {
        const val fbNickname = "nickname"
        const val fbContact = "contact"
    }

    fun feedbackMain(act: Activity, nickname: String? = null, contact: String? = null) {
        val routerObj = ARouter.getInstance()
            .build(main)
            .navigation()
        if (routerObj == null) {
            Log.e("aRoute", "route not found: $main, target=${JumpActRouter::class.java.name}")
        }
        (routerObj as JumpActRouter?)?.onJumpAct(act, Bundle().apply {
            putString(Extras.fbNickname, nickname)
            putString(Extras.fbContact, contact)
        })
    }
}
