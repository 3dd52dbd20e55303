package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

/**
 * 点赞者
 */
@Keep
data class LikedUserBean(
    val nickname: String,       // string,
    val checkMember: Boolean    // boolean
)
