/*
 * Carries a heal reminder and derives its key and uuid from the ID that its type selects.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

/**
 * Des:治愈相关微动态消息
 */
@Keep
data class UserHealRemindBean(
    val type: String,

    /**
     * 微动态日记唯一ID
     */
    val healId: String?,

    /**
     * 最新分离抽取ID
     */
    val separateId: String?,

    /**
     * 最新漂流日记ID
     */
    val eventId: String?,

    val timestamp: String?,
) {
    /**
     * Any other type yields an empty key, so the uuid becomes the type alone.
     */
    val keyId: String?
        get() = when (type) {
            "DRAW" -> eventId
            "SEPARATE" -> separateId
            "DIARY" -> healId
            else -> ""
        }

    val uuid: String
        get() = "${type}${keyId}"
}
