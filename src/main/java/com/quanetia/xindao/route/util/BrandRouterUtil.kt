/*
 * Resolves IStatRouter implementations through ARouter paths, either to ask whether push works for
 * a phone brand or to pass on a brand push token.
 */
package com.quanetia.xindao.route.util

import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.xindao.route.router.IStatRouter

fun isBrandPushSupport(brand: String): Boolean {
    val router = ARouter.getInstance().build("/feature_push/stat").navigation()
    if (router == null) {
        Log.e("aRoute", "route not found: /feature_push/stat, target=" + IStatRouter::class.java.name)
    }
    // A brand counts as supported only when checkStat returns a value above zero.
    return (router as IStatRouter?)!!.checkStat(brand) > 0
}

fun onBrandRegistered(token: String) {
    val router = ARouter.getInstance().build("/imsg/router").navigation()
    if (router == null) {
        Log.e("aRoute", "route not found: /imsg/router, target=" + IStatRouter::class.java.name)
    }
    (router as IStatRouter?)!!.onRegisterBrand(token)
}
