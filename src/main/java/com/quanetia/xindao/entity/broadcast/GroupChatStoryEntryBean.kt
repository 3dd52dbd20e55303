package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

/**
 * 群聊故事条目
 *
 * @param storyId 故事 id
 * @param title 故事标题
 * @param pictureId 封面 id
 * @param pictureUrl 封面 url
 * @param date 故事日期
 */
@Keep
data class GroupChatStoryEntryBean(
    var storyId: Long?,
    var title: String?,
    var pictureId: Long?,
    var pictureUrl: String?,
    var date: String?,
)
