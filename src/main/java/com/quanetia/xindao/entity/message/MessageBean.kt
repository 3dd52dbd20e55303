package com.quanetia.xindao.entity.message

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.quanetia.xindao.entity.user.UserInfoBean

/**
 * Describe: 新消息模型
 */
@Keep
data class MessageBean(
    /**
     * 消息类型  1、评论 2、系统公告 系统公告直接展示通知内容即可 3、打赏 4、新报告
     */
    val category: Int = 0,

    /**
     * 消息id，评论id，系统公告id，打赏id， 新报告id
     */
    val msgId: String? = "",

    /**
     * 老消息那边的通知类型
     */
    val type: Int? = 0,

    /**
     * 消息类型
     */
    val msgType: Int? = null,

    /**
     * json
     */
    val attach: MessageAttachBean? = null,

    /**
     * 推送时间，ms
     */
    val pushTime: Long = 0,

    /**
     * 是否未读
     */
    var isUnread: Boolean = true,

    /**
     * 分组title下的发送者信息
     * 分组用的
     */
    val user: UserInfoBean? = null,

) : MultiItemEntity {

    override val itemType: Int get() {
        // Only category 4 (new report) gets the group layout with its title row; every other
        // value, including the default 0, uses the normal layout.
        return if (category == 4) MessageItemType.GROUP_TYPE else MessageItemType.NORMAL_TYPE
    }

    // 由 type 与 msgId 拼接的标识，msgId 为空时返回空串
    val id: String
        get() = if (msgId.isNullOrEmpty()) "" else "${type}_${msgId}"

}
