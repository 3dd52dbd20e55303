package com.quanetia.moodtalker.chat.bean

import androidx.annotation.Keep

@Keep
object ChatMessageType {
    /**
     * These change codes are a separate set from message types and statuses, so equal numbers here
     * mean nothing there.
     */
    const val DATA_CHANGE_TYPE_REFRESH = 0 //刷新数据
    const val DATA_CHANGE_TYPE_LOAD = 1 //加载更多
    const val DATA_CHANGE_TYPE_ADD_FRONT = 2 //在头部添加消息
    const val DATA_CHANGE_TYPE_ADD_BACK = 3 //在最后添加消息，消息到来
    const val DATA_CHANGE_TYPE_UPDATE = 4 //数据更新
    const val DATA_CHANGE_TYPE_DELETE = 5 //删除数据
    const val DATA_CHANGE_SCROLL_TO_POSITION = 7 //滑动到position

    /**
     * 消息状态
     */
    const val MSG_STATUS_NORMAL = 0
    const val MSG_STATUS_SENDING = 1 //消息发送中
    const val MSG_STATUS_SEND_SUCCESS = 2 //消息发送成功
    const val MSG_STATUS_SEND_FAIL = 3 //消息发送失败
    /**
     * 275 falls among the message-type values, so a status must never be read from msgType or the
     * other way round.
     */
    const val MSG_STATUS_REVOKE = 275 //消息被撤回

    /**
     * 消息类型
     */
    const val MSG_TYPE_MIME = 1 //空消息
    /**
     * Built-in media types step by 16 from 0 to 112, custom kinds start at 128 and group system
     * tips at 256.
     */
    const val MSG_TYPE_TEXT = 0 //文本
    const val MSG_TYPE_IMAGE = 32 //图片
    const val MSG_TYPE_FILE = 80 //文件
    const val MSG_TYPE_VIDEO = 64 //视频
    const val MSG_TYPE_AUDIO = 48 //音频
    const val MSG_TYPE_LOCATION = 96 //位置
    const val MSG_TYPE_CUSTOM = 128 //自定义
    const val MSG_TYPE_MERGE = 129 //合并转发
    const val MSG_TRAVEL_MEET = 130 //记录麦上的心路人相遇,流浪与相遇传入
    const val MSG_TYPE_CUSTOM_FACE = 112 //自定义表情
    const val MSG_TYPE_GROUP_TALK_ENTRY = 278 //头部
    const val MSG_TYPE_GROUP_TALK_TIPS = 279 //心路人防骗提示
    const val MSG_TYPE_POST_INFO = 289 // 帖子
    const val MSG_TYPE_ARTICLE_INFO = 290 // 文章
    const val MSG_TYPE_ISLAND_INFO = 291 // 主题
    const val MSG_TYPE_MOOD_INFO = 292 // 心情卡片


    /**
     * 群聊模块系统消息展示分类
     */
    const val MSG_TYPE_TIPS = 256 //群聊基础消息
    const val MSG_TYPE_GROUP_CREATE = 257 //群创建成功
    const val MSG_TYPE_GROUP_JOIN = 259 //加入群聊
    const val MSG_TYPE_GROUP_QUITE = 260 //离开群聊
    const val MSG_TYPE_GROUP_KICK = 261 //踢人
    const val MSG_TYPE_GROUP_MODIFY_NAME = 262 //修改群名称
    const val MSG_TYPE_GROUP_MODIFY_NOTICE = 263 //修改群公告
    const val MSG_TYPE_GROUP_WELCOME = 264 //欢迎成员
    const val MSG_TYPE_QUOTE_REPLY = 277 //引用
    const val MSG_TYPE_GROUP_SAFE_TIPS = 276 //防骗提示
    const val MSG_TYPE_GIFT_GIVEN = 281 //礼物已送出消息
    const val MSG_TYPE_MEDAL_TIPS = 280 //勋章
    const val MSG_TYPE_GROUP_MIC_OPEN = 288 //发言上麦群工具谈论提示
}
