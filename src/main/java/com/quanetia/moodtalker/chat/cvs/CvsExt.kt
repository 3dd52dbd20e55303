/*
 * Converts between IM SDK conversations, ChatConversationBean and ChatDetailBean so the
 * conversation list can merge server and SDK data. An SDK conversation becomes a bean with a
 * preview text and unread count, and is then enriched with the ChatDetailBean JSON cached in
 * cvsCache under the same id. Going the other way, a ChatDetailBean becomes a C2C conversation
 * keyed by the other user's uuid. Both merge paths compare last-message times, treating null as 0,
 * and keep whichever side is strictly newer.
 */
package com.quanetia.moodtalker.chat.cvs

import com.quanetia.cookielib.livedata.Store
import com.quanetia.util.TimeUtils
import com.quanetia.util.json.fromJson
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.quanetia.xindao.entity.message.ChatConversationBean
import com.quanetia.xindao.entity.message.ChatDetailBean
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getUserInfo
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage
import org.kodein.di.instance

/**
 * Resolved from the app Kodein container under the tag ChatCvsList; its values are parsed as
 * ChatDetailBean JSON during SDK conversion.
 */
val cvsCache by getAppKodein().instance<Store<Map<String, String>>>("ChatCvsList")

/**
 * The current user's id falls back to an empty string, and the result is null when the receiver or
 * other user is missing.
 */
fun ChatDetailBean?.cvsPrimaryId(): String? =
    this?.otherUser(getUserInfo()?.id.orEmpty())?.uuid

fun ChatConversationBean?.notifyCvsConvert(
    old: ChatConversationBean?
): ChatDetailBean {
    // Copies into old only when this is strictly newer; for example 200 against 150 copies, while
    // equal times leave old untouched.
    if ((this?.lastMessageTime ?: 0) > (old?.lastMessageTime ?: 0)) {
        old?.nickname = this?.nickname
        old?.lastMessage = this?.lastMessage
        old?.lastMessageTime = this?.lastMessageTime
        if (this != null) {
            old?.unRead = this.unRead
        }
    }

    // Built from this's chatInfo whether or not the merge ran, falling back to this.id and then
    // the literal id.
    return ChatDetailBean(
        this?.chatInfo?.id ?: this?.id ?: "administrator",
        this?.chatInfo?.name,
        "",
        "",
        null,
        this?.chatInfo?.latestContent,
        this?.chatInfo?.latestTime
    )
}

fun V2TIMConversation?.timConversation2Conversation(): ChatConversationBean? {
    val self = this ?: return null
    val imType = self.type
    // Only C2C and group conversations are converted; other types yield null.
    if (imType != V2TIMConversation.V2TIM_C2C && imType != V2TIMConversation.V2TIM_GROUP) {
        return null
    }
    val bean = ChatConversationBean()
    bean.type = imType
    val isGroupChat = imType == V2TIMConversation.V2TIM_GROUP

    val lastMessage = self.lastMessage
    if (lastMessage == null) {
        val time = TimeUtils.getStringToDate(
            "0001-01-01 00:00:00",
            "yyyy-MM-dd HH:mm:ss"
        )
        bean.lastMessageTime = time
        bean.nickname = null
        bean.lastMessage = null
    } else {
        val timestamp = lastMessage.timestamp
        bean.lastMessageTime = timestamp

        when (lastMessage.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                // One-to-one text previews drop the sender name, while group previews keep the
                // sender's nickName.
                if (lastMessage.groupID.isNullOrEmpty()) {
                    bean.nickname = null
                    bean.lastMessage = lastMessage.textElem?.text
                } else {
                    bean.lastMessage = lastMessage.textElem?.text
                    bean.nickname = lastMessage.nickName
                }

                //当前消息已撤回，显示撤回提示
                if (lastMessage.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                    bean.nickname = null
                    bean.lastMessage = "[这条消息被撤回了]"
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                // Custom payload bytes are decoded as UTF-8 JSON; content "Gift" becomes "[Gift]",
                // and empty content gives the placeholder.
                val customData = fromJson(
                    lastMessage.customElem?.data?.decodeToString(),
                    IMMessageDataCustomBean::class.java
                )
                val customBody = customData?.xindaoCustom
                bean.nickname = null
                bean.lastMessage =
                    if (customBody?.content.isNullOrEmpty()) "[新功能信息，更新可见]" else "[${customData?.xindaoCustom?.content}]"
            }
            else -> {
                bean.nickname = null
                bean.lastMessage = "[新功能信息，更新可见]"
            }
        }
    }
    bean.id = if (isGroupChat) self.groupID else self.userID
    // silentMsg is set only when recvOpt equals 2.
    bean.silentMsg = self.recvOpt == 2
    bean.conversationId = self.conversationID
    // For AVChatRoom groups the unread count is not copied, so the bean keeps its own value.
    if (self.groupType != "AVChatRoom") {
        bean.unRead = self.unreadCount
    }
    if (bean.chatInfo == null) {
        val cached = cvsCache.value?.get(bean.id)
        // A missing or malformed cache entry just leaves chatInfo and name unset.
        val info = try {
            getCompatJson().fromJson(cached, ChatDetailBean::class.java)
        } catch (e: Exception) {
            null
        }
        if (info != null) {
            bean.chatInfo = info
            bean.name = if (isGroupChat) {
                info.name
            } else {
                // Direct chats take the other participant's nickname, or an empty string when none
                // is found.
                info.otherUser(getUserInfo()?.id.orEmpty())?.nickname.orEmpty()
            }
        }
    }
    return bean
}

fun ChatDetailBean?.toConversation(old: ChatConversationBean?): ChatConversationBean? {
    val self = this ?: return null
    val bean = ChatConversationBean()
    val userMember = lazy { self.otherUser(getUserInfo()?.id.orEmpty()) }
    val id = self.cvsPrimaryId()
    bean.conversationId = "c2c_$id"
    bean.id = id
    bean.name = userMember.value?.nickname
    bean.chatInfo = this
    bean.type = V2TIMConversation.V2TIM_C2C

    // Dividing latestTime by 1000 puts it in the same units as lastMessageTime, so 5000 becomes 5.
    // If old is newer or equal, its preview fields are kept, and a null old leaves them null.
    val time = self.latestTime?.div(1000)
    if ((time ?: 0) > (old?.lastMessageTime ?: 0)) {
        bean.lastMessageTime = time
        bean.lastMessage = self.latestContent
        bean.nickname = self.name
    } else {
        bean.lastMessageTime = old?.lastMessageTime
        bean.lastMessage = old?.lastMessage
        bean.nickname = old?.nickname
    }
    return bean
}
