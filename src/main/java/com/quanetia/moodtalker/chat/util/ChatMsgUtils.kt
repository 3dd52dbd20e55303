package com.quanetia.moodtalker.chat.util

import com.quanetia.moodtalker.chat.bean.ChatMessageType
import com.quanetia.moodtalker.chat.bean.MessageInfo
import com.quanetia.moodtalker.chat.bean.MsgCloudCustomBean
import com.quanetia.moodtalker.chat.bean.ReplyMessageBean
import com.quanetia.util.json.fromJson
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.chat.ChatHistoryBean
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import org.json.JSONObject

/**
 * Turns IM messages and the server's chat history into the chat list's [MessageInfo]: text (a reply
 * quote when its cloud custom data names the quoted message), tips, and the travel-meet card; the
 * rest isn't listed.
 */
object ChatMsgUtils {

    /** The IM custom data's businessID of a typing signal. */
    private const val TYPING = "user_typing_status"

    fun buildTextMessage(text: String, reply: ReplyMessageBean?): MessageInfo? {
        if (text.isEmpty()) return null
        val tim = V2TIMManager.getMessageManager().createTextMessage(text)
        if (reply != null) tim.cloudCustomData = MsgCloudCustomBean(replyMessage = reply).toJson()
        return timMessage2MessageInfo(tim)
    }

    /** The quote of [replyToMessage]: its text after [replyPrefix], shown under [replyToNickName]. */
    fun buildReplyMsg(replyToMessage: MessageInfo, replyToNickName: String?, replyPrefix: String?): ReplyMessageBean =
        ReplyMessageBean(replyToMessage).apply {
            senderName = replyToNickName
            messageRootID = replyToMessage.msgAttach?.replyMessage?.messageRootID ?: replyToMessage.id
            messageAbstract = (replyPrefix ?: "") + (replyToMessage.extra?.toString() ?: "")
        }

    fun timMessages2MessageInfos(messages: List<V2TIMMessage>?, isGroup: Boolean): List<MessageInfo>? =
        messages?.mapNotNull { timMessage2MessageInfo(it)?.also { info -> info.isGroup = isGroup } }

    fun timMessage2MessageInfo(msg: V2TIMMessage?): MessageInfo? {
        msg ?: return null
        val text = if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) msg.textElem?.text else null
        return toInfo(msg.cloudCustomData, text)?.apply {
            timMessage = msg
            msg.msgID?.let { id = it }
            fromUser = msg.sender
            nickname = msg.nickName
            msgSeq = msg.seq
            msgTime = msg.timestamp
            isSelf = msg.isSelf
            isRead = msg.isRead
            status = if (msg.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) ChatMessageType.MSG_STATUS_REVOKE else msg.status
            if (status == ChatMessageType.MSG_STATUS_REVOKE) msgType = ChatMessageType.MSG_STATUS_REVOKE
        }
    }

    fun history2MessageInfos(history: List<ChatHistoryBean>?, isGroup: Boolean): List<MessageInfo> {
        val self = V2TIMManager.getInstance().loginUser
        return history.orEmpty().mapNotNull { bean ->
            val text = if (bean.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) bean.content else null
            toInfo(bean.cloudCustomData, text)?.apply {
                bean.msgId?.let { id = it }
                fromUser = bean.sender
                msgSeq = bean.msgSeq
                msgTime = bean.msgTime
                isSelf = bean.sender != null && bean.sender == self
                isRead = true
                status = ChatMessageType.MSG_STATUS_SEND_SUCCESS
                this.isGroup = isGroup
            }
        }
    }

    private fun toInfo(cloudCustomData: String?, text: String?): MessageInfo? {
        val attach = cloudCustomData?.takeIf { it.isNotEmpty() }?.let { fromJson(it, MsgCloudCustomBean::class.java) }
        val info = MessageInfo().also { it.msgAttach = attach }
        when {
            attach?.travelMeeting != null -> {
                info.msgType = ChatMessageType.MSG_TRAVEL_MEET
                info.extra = text ?: attach.customTips
            }
            text == null && attach?.customTips != null -> {
                info.msgType = ChatMessageType.MSG_TYPE_TIPS
                info.extra = attach.customTips
            }
            text == null -> return null
            attach?.replyMessage != null -> {
                info.msgType = ChatMessageType.MSG_TYPE_QUOTE_REPLY
                info.extra = text
                info.description = attach.replyMessage.replyMsgPreview
            }
            else -> {
                info.msgType = ChatMessageType.MSG_TYPE_TEXT
                info.extra = text
            }
        }
        return info
    }

    /** A typing signal: custom data whose businessID is [TYPING]. */
    fun isTyping(data: ByteArray?): Boolean {
        data ?: return false
        return try {
            JSONObject(String(data, Charsets.UTF_8)).optString("businessID") == TYPING
        } catch (e: Exception) {
            false
        }
    }

    /** A signal sent to the online peer only: it counts neither as unread nor as the last message. */
    fun isOnlineIgnored(msg: V2TIMMessage): Boolean = msg.isExcludedFromUnreadCount && msg.isExcludedFromLastMessage

    /**
     * [content] with each word that the sensitive-word refusal [desc] names after its colon (comma
     * separated) starred out; first is whether anything was replaced.
     */
    fun replaceInvalidWords(content: String, desc: String?): Pair<Boolean, String> {
        val words = desc?.split(':', '：', limit = 2)?.getOrNull(1)?.split(',', '，')
            ?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        var replaced = content
        words.forEach { replaced = replaced.replace(it, "*".repeat(it.length)) }
        return (replaced != content) to replaced
    }
}
