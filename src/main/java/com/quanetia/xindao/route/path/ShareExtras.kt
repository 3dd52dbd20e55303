package com.quanetia.xindao.route.path

/**
 * 分享扩展参数。
 */
object ShareExtras {

    // Provider：分享进入[key]
    const val SHARE_INFO_KEY = "share_info"

    // 显示举报
    const val SHARE_REPORT = "share_report"

    // 图片列表显示
    const val SHARE_IMAGE = "share_image"

    // 是否显示复制链接
    const val SHARE_COPY = "share_copy"

    // 分享标题
    const val SHARE_TITLE = "share_title"

    // 分享统计
    const val SHARE_STATISTIC = "share_static"
}
