/*
 * Holds the parsed attach payload of a message notification as nullable fields and derives display
 * values from them. The three computed getters share one rule: when commentType is above 1 (null
 * counts as 0), the icon and title are hidden and the content comes from commentContent. Otherwise
 * each getter falls back through a fixed chain of fields. msgType is the only mutable field and
 * defaults to 0.
 */
package com.quanetia.xindao.entity.message

import androidx.annotation.Keep

/**
 * Describe: 消息通知对应的 attach 节点解析成对象，无需深入了解结构，空安全
 */
@Keep
data class MessageAttachBean(
    /**
     * 帖子ID、报告ID、氛围tagId
     */
    val id: String?,
    val name: String?,
    /**
     * 报告标题、通知标题
     */
    val title: String?,
    val content: String?,
    val icon: String?,
    val moodTagIcon: String?,
    /**
     * 活动样式icon
     */
    val containerIcon: String?,
    val img: String?,
    /**
     * 点赞数
     */
    val size: Int?,
    /**
     * 1评论、2悄悄话、3发布评论跟回复
     */
    val commentType: Int?,
    val commentId: String?,
    /**
     * 评论内容
     */
    val commentContent: String?,
    /**
     * 点赞 被点赞的内容ID
     */
    val relatedId: String?,
    /**
     * 点赞 被点赞的内容内容, 不为null时，需要使用这个换题content
     */
    val relatedContent: String?,
    /**
     * 点赞 被点赞的内容标题
     */
    val relatedTitle: String?,
    val relatedImg: String?,
    val link: String?,
    val rewardType: Int?,
    /**
     * 匹配tab下悄悄话匹配ID，如0.4.12344.12344
     */
    val matchId: String?,
    val bizType: Int?,

    /**
     * 用于区分消息类型
     *
     * 0=普通消息， 1=悄悄话，2=恢复悄悄话，3=编辑悄悄话，5=匿名悄悄话
     */
    var msgType: Int = 0

) {

    // 获取对应的icon
    val attachIcon: String?
        get() {
            // 如果是评论类型（转发跟悄悄话放到底部），则不显示头像
            if ((commentType ?: 0) > 1) {
                // For example, commentType 2 or 3 returns null here, while null, 0 or 1 go on to
                // the fallback chain.
                return null
            }

            // The first non-null value wins, so an empty icon string still beats img.
            return icon ?: img ?: relatedImg ?: containerIcon
        }

    // 获取消息内容文本
    val mainContent: String?
        get() {
            // commentType > 1 时使用 commentContent，其他优先使用 relatedContent，再使用 content
            if ((commentType ?: 0) > 1) {
                return commentContent
            }

            // relatedContent replaces content whenever it is non-null, even when content is also
            // set.
            return relatedContent ?: content
        }

    // 获取消息标题文本
    val mainText: String?
        get() {
            // 如果是评论类型（转发跟悄悄话放到底部），则不显示标题
            if ((commentType ?: 0) > 1) {
                return null
            }

            // The first non-null of title, name and relatedTitle wins, in that order.
            return title ?: name ?: relatedTitle
        }

    /**
     * 扩展icon，右下角图标
     */
    val extIcon: String?
        get() = moodTagIcon

}
