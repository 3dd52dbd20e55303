package com.quanetia.xindao.entity

import androidx.annotation.Keep

/**
 * 小人的事件信息
 *
 * @param id 事件ID
 * @param placeId 地点ID
 * @param eggUid 蛋蛋唯一ID
 * @param type 事件类型
 * @param content 事件内容
 * @param emoji 事件emoji
 * @param momentId 动态ID
 * @param moodUrl 动态图片，优先于emoji展示
 * @param options 对话选项
 * @param userAnswer 用户回答问题的内容
 * @param reply 回复的文本
 * @param replyMood 回复的表情图片
 * @param replyMoodSvga 回复的表情动画文件
 * @param afterReply 之后的对话文案
 * @param completeContent 完整的事件内容
 * @param status 状态
 */
@Keep
data class PlaceEventInfo(
    val id: String?,
    val placeId: Int?,
    val eggUid: String?,
    val type: Int?,//类型
    val content: String?,//问题文本
    val emoji: String?,//问题emoji
    val momentId: String?,
    val moodUrl: String?,
    val options: MutableList<PlaceEventOptionBean>?,
    val userAnswer: String?,
    var reply: String?,
    var replyMood: String?,
    var replyMoodSvga: String?,
    var afterReply: String?,//后续回复
    var completeContent: String?,//完整的事件内容
    var status: Int?
) {

    /**
     * Only a null moodUrl falls back to emoji, so any non-null moodUrl always takes priority.
     */
    fun getCurEmoji(): String? {
        return moodUrl ?: emoji
    }

    /**
     * Joins type and id with "Y"; a null part prints as "null", e.g. type 3, id "a1" gives "3Ya1".
     */
    fun getEvUuid(): String {
        return "${type}Y${id}"
    }

}
