package com.quanetia.xindao.route.path

/**
 * 业务模块 - UploadLog - 路由列表
 */
object APathUploadLog {

    /**
     * The prefix keeps its capital letters, so init is exactly "/UploadLog/init".
     */
    private const val path = "/UploadLog"

    /**
     * 初始化入口。
     */
    const val init = "$path/init"
}
