package com.quanetia.xindao.entity

import androidx.annotation.Keep

/**
 *  评论item数据源
 */
@Keep
data class PlaceMomentCmtBean(
    val uuid: String?,
    val content: String?
)
