/*
 * Enumerates group chat room states and maps raw strings onto them.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

/**
 * 群聊房间状态
 *
 */
@Keep
enum class GroupChatRoomStatus {

    /**
     * 未创建
     */
    UN_CREATED,

    /**
     * 正常使用阶段
     */
    USING,

    /**
     * 群聊退场阶段
     */
    EXITED,

    /**
     * 未知状态
     */
    UNKNOWN;

    companion object {

        fun from(value: String?): GroupChatRoomStatus {
            // The match is exact and case-sensitive, so null, empty or "using" all become UNKNOWN
            // rather than throwing.
            return value?.takeIf { it.isNotEmpty() }?.let { v ->
                entries.firstOrNull {
                    it.name == v
                } ?: UNKNOWN
            } ?: UNKNOWN
        }
    }
}
