/*
 * Gson-mapped chat member profile; nickname accepts either "nickname" or "nickName" keys, and only
 * status is mutable.
 */
package com.quanetia.xindao.entity.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Preserves field names, which the unannotated fields use as their JSON keys.
 */
@Keep
data class ChatMemberBean(
    val uuid: String,
    @SerializedName(value = "nickname", alternate = ["nickName"])
    val nickname: String,
    val headImg: String,
    val fullImg: String,
    val dynamicImg: String,
    val sex: Int,
    val checkMember: Boolean,
    val sailRole: Int,
    var status: String,
    val healPush: Int,
)
