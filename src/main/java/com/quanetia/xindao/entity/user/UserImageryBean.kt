package com.quanetia.xindao.entity.user

import androidx.annotation.Keep

/**
 * 用户形象信息
 */
@Keep
data class UserImageryBean(
    val materialId: String,
    val fullImg: String,
    val headImg: String,
    val dynamicImg: String,
    val sex: Int
)
