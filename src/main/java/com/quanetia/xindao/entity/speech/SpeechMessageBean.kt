/*
 * A push-message record that also serves as a list item for a multi-type adapter through
 * MultiItemEntity, mapping its type string to the view type that picks its row layout.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Description: 实体类-推送消息
 */
@Keep
data class SpeechMessageBean(
    val id: String?,                                // 消息 ID
    val senderName: String?,
    val senderHeadImg: String?,                     // 头像地址
    val senderFullImg: String?,
    val senderRightImg: String?,
    val type: String?,                              // 当前消息的类型
    val pushTitle: String?,                         // 消息标题
    val pushContent: String?,                       // 消息内容
    val pushLink: String?,                          // 消息链接
    val pushImg: String?,
    val pushTimestamp: Long?,                       // 消息时间戳
    val bizId: String?,
    val eggUid: String?,
    val healDays: Int?,
    val gift: LetterGiftBean?,
    val letterType: Int?,
) : MultiItemEntity {

    // 列表项类型，按消息类型区分
    override val itemType: Int get() = when (type) {
        "TAPE" -> -95
        "LETTER_V3" -> -96
        "WEEKLY" -> -97
        else -> -98
    }

    /**
     * This is true only when type is "MSG", which itemType maps to -98 along with null and every
     * type it does not list.
     */
    val showFullText: Boolean
        get() = type == "MSG"

}
