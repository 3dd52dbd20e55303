/*
 * Lists the router paths of the feature modules. Each literal has its own first segment, so each
 * sits in its own ARouter group, except that Push and PushRouter both use '/feature_push'.
 */
package com.quanetia.xindao.route.path

object APathFeature {
    const val Net = "/feature_net/router"

    //push 模块
    const val Push = "/feature_push/router"

    const val General = "/feature_general/router"

    //第三方路由接口
    const val ThirdRouter = "/feature_third/router"

    const val Statistics = "/feature_statistics/router"

    const val WebAppMain = "/feature_webapp/main"

    //推送路由
    const val PushRouter = "/feature_push/stat"

    //链接外间的路由器
    const val LinkRoute = "/feature_link_route/router"
}
