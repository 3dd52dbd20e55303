package com.quanetia.xindao.entity.message

import androidx.annotation.Keep

/**
 * Describe: 消息中心的 item类型，包括分组分类标题，跟普通情况
 */
@Keep
object MessageItemType {

    /**
     * 分组样式，需要额外展示分组标题，头像，名称等
     */
    const val GROUP_TYPE = -99

    /**
     * 普通样式
     */
    const val NORMAL_TYPE = -100

}
