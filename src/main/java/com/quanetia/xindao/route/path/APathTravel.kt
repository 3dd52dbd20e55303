/*
 * Route strings for the travel module; each public constant is the private prefix plus a segment,
 * e.g. detail becomes "/travel/detail".
 */
package com.quanetia.xindao.route.path

/**
 * 业务模块 - travel - 路由列表
 */
object APathTravel {

    private const val path = "/travel"

    /**
     * 图片分享、更多操作
     */
    const val picRecord = "$path/picRecord"

    /**
     * 房子入口页面
     */
    const val houseEntry = "$path/houseEntry"

    /**
     * 记录列表
     */
    const val recordFrag = "$path/recordFrag"

    /**
     * 旅行记录详情
     */
    const val detail = "$path/detail"
}
