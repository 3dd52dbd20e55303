package com.quanetia.moodtalker.chat.bean

import androidx.annotation.Keep
import com.tencent.imsdk.v2.V2TIMMessage
import java.util.UUID

@Keep
class MessageInfo {
    /**
     * A random UUID gives each instance a distinct id until one from the server is assigned.
     */
    var id = UUID.randomUUID().toString()// 请求来的id
    var msgType = 0
    var msgAttach: MsgCloudCustomBean? = null // 云端自定义数据
    var description: String? = null // 解析的自定义字段
    var fromUser: String? = null // 谁发的
    var msgSeq: Long = 0 // 时间序列id
    var uniqueId: Long = 0 // 消息唯一id
    var msgTime: Long = 0 // 消息的接收时间
    var isSelf = false // 是否是自己发送的消息
    var isRead = false // 消息是否已读
    var isPeerRead = false // 对方是否已读
    var status = 0 // 状态
    var isIgnoreShow = false // 合并消息是否忽略显示
    var isGroup = false // 是否是群聊
    var opUser: String? = null // 操作人
    var groupNameCard: String? = null // 群 发送人的群成员的名片信息
    var nickname: String? = null // 发送人的昵称
    var timMessage: V2TIMMessage? = null // 腾讯云IM的消息实例
    var extra: Any? = null // 扩展字段，方便外部开发使用该库封装实例扩充原始数据结构

    val userId: String?
        /**
         * 当fromUser为空，会返回timMessage.userID
         * @return
         */
        get() = if (fromUser.isNullOrEmpty()) {
            timMessage?.userID
        } else fromUser
    val customInt: Int
        /**
         * 获取自定义整型数值
         */
        get() = timMessage?.localCustomInt ?: 0

    /**
     * 设置自定义整型数值
     */
    fun setCustomInt(localCustomInt: Int) {
        // Does nothing when timMessage is null; customInt then reads 0.
        timMessage?.localCustomInt = localCustomInt
    }

    /**
     * 判断消息的id是否为唯一性Id
     *
     * @param msgID 消息唯一性Id
     * @return true 相同 false 不相同
     */
    fun checkEquals(msgID: String): Boolean {
        // Compares the SDK message id, not the id field; false when timMessage is null.
        return timMessage?.msgID == msgID
    }
}
