package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep
import com.quanetia.xindao.entity.post.TheaterWaitingEggBean

/**
 * @Des 消息内容，参数可能存在null的情况，使用时需要注意。
 */
@Keep
data class IMTheaterReplyingMsgBody(
    val momentId: String? = null,   // 主贴id
    val replyingNum: Int? = null,   // replying正在回复的蛋数量
    val eggList: List<TheaterWaitingEggBean>? = null    // 正在回复的蛋列表
)
