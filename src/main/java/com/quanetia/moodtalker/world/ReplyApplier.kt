/*
 * Keeps one result bean and applies it to a PlaceEventInfo through fillReply, and every write uses
 * a safe call, so a null info changes nothing.
 */
package com.quanetia.moodtalker.world

import com.quanetia.xindao.entity.PlaceCommentResultBean
import com.quanetia.xindao.entity.PlaceEventInfo

/**
 * 把 [bean] 中的回复字段写入 [PlaceEventInfo]，并把状态置为 1。
 * completeContent 为空时保留原值。
 */
internal class ReplyApplier(private val bean: PlaceCommentResultBean) {

    fun fillReply(info: PlaceEventInfo?) {
        // reply, the mood fields and afterReply are copied even when they are null, which
        // overwrites existing values.
        info?.reply = bean.reply
        info?.replyMood = bean.replyMood
        info?.replyMoodSvga = bean.replyMoodSvga
        info?.afterReply = bean.afterReply
        if (!bean.completeContent.isNullOrEmpty()) {
            info?.completeContent = bean.completeContent
        }
        info?.status = 1
    }
}
