/*
 * Looks up IStatRouter services by ARouter path on every call and forwards a push token or a brand
 * check to them.
 */
package com.quanetia.xindao.route.util

import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.xindao.route.router.IStatRouter

fun reportToken(token: String) {
    val imessage = ARouter.getInstance().build("/imsg/router").navigation() as IStatRouter
    imessage.submitToken(token)
}

fun isBrandEnabled(brand: String): Boolean {
    val push = ARouter.getInstance().build("/feature_push/stat").navigation() as IStatRouter
    // Only a positive count means the brand is enabled.
    return push.statBrand(brand) > 0
}
