package com.quanetia.xindao.route.path

/**
 * 功能模块 - statistics - 路由列表
 */
object APathStatistics {

    /**
     * Prefix for this object's routes, so init is "/statistics/init", which InitProviderList also
     * lists.
     */
    private const val path = "/statistics"

    /**
     * 初始化入口。
     */
    const val init = "$path/init"
}
