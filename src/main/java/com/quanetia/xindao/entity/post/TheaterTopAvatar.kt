/*
 * Carries one user's avatar, nickname and egg identifiers as nullable fields, all defaulting to
 * null.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

@Keep
data class TheaterTopAvatar(
    val avatar: String? = null,
    val avatarType: String? = null,
    val eggId: Int? = null,
    val eggUid: String? = null,
    val nickname: String? = null,
    val userId: Long? = null
)
