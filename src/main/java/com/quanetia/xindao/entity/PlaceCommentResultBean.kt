/*
 * Holds an AI reply to a place comment with its mood, animation file and closing prompt; @Keep
 * preserves the fields during code shrinking.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class PlaceCommentResultBean(
    val reply: String?,//ai回应
    val replyMood: String?,//ai提取的情绪
    val replyMoodSvga: String?,//svga文件名
    val afterReply: String?,//ai对话结束引导语
    val completeContent: String?,
    var targetEv: PlaceUserCommentBody?,//本地存储的真正发送的对话
    var option: Int?,//是不是从对象点击进来创建，如果是，则是对应的选项id，否则为null
)
