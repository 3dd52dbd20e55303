/*
 * Carries a chat's name, id, session and chat kinds, background sound pairing and a message to
 * locate.
 */
package com.quanetia.moodtalker.chat.bean

import androidx.annotation.Keep
import com.quanetia.xindao.entity.speech.EnvSceneBean

@Keep
data class ChatInfoBean(
    var chatName: String? = null, // 聊天的名字
    var type: Int = 1, //  会话类型: 1:单聊, 2:群聊
    var chatType: Int = 0, // 聊天类型，目前只用了0、1。0默认郁伐群，1旅行
    var musicLink: Pair<Boolean, EnvSceneBean>? = null, // 流浪与相遇传入的背景音板环境中是否包含当前对话场景声音
    var id: String? = null, // 聊天ID
    var groupType: String? = null, // 群聊类型
    var locateTimMessage: MessageInfo? = null, // 需要定位的记录消息
) {
    /**
     * Only type 2 counts as a group; the default 1 or any other value means single chat.
     */
    val isGroup: Boolean
        get() = type == 2
}
