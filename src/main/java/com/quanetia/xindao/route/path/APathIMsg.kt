/*
 * Holds the IM module paths: setup, the jump router and the feature router.
 */
package com.quanetia.xindao.route.path

object APathIMsg {
    private const val path = "/imsg"

    // 初始化
    const val init = "$path/init"

    // 跳转路由
    const val router = "$path/router"

    // feature路由
    const val featureRouter = "$path/feature_router"

}
