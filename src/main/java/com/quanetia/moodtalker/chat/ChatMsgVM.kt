/*
 * Handles chat-screen actions against the chat backend and the Tencent IM SDK: blocking, deleting,
 * reloading the chat detail, and per-message actions. Network calls run through onlyNet, whose
 * success block updates the shared chatDetail or posts ChatEvent notifications. toggleBlack and
 * deleteChat do nothing until chatDetail holds a loaded detail.
 */
package com.quanetia.moodtalker.chat

import android.content.Context
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.moodtalker.chat.bean.ChatMessageType
import com.quanetia.moodtalker.chat.bean.MessageInfo
import com.quanetia.util.clipboardCopy
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.route.event.ChatEvent
import com.quanetia.xindao.route.util.getUserInfo
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

class ChatMsgVM : BaseChatVM() {

    /**
     * 操作消息 (action, 消息)
     */
    val optMsg = LiveEvent<Pair<Int, MessageInfo>>()

    /**
     * The request sends 0 when adding and 1 when removing, with the other user found by excluding
     * the current user's id.
     */
    fun toggleBlack(add: Boolean) {
        // 拉黑
        val detail = chatDetail.value ?: return
        val otherUuid = detail.otherUser(getUserInfo()?.id ?: "")?.uuid ?: return
        onlyNet({
            chatService.blackChat(otherUuid, if (add) 0 else 1)
        }, {
            // Blocking only patches the local detail by marking the current user "BLACK";
            // unblocking fetches the detail again instead.
            if (add) {
                chatDetail.modify {
                    selfUser(getUserInfo()?.id ?: "")?.status = "BLACK"
                }
            } else {
                loadChatDetail(chatDetail.value?.id)
            }
        })
    }

    fun deleteChat() {
        val detail = chatDetail.value ?: return
        val chatId = detail.id ?: return
        onlyNet({
            chatService.delChat(chatId)
        }, {
            // The other user's uuid is read again after the server delete succeeds; if it is null,
            // no conversation id is built and the local conversation delete is skipped.
            val otherUuid =
                chatDetail.value?.otherUser(getUserInfo()?.id ?: "")?.uuid
            deleteConversation2(otherUuid?.let { "c2c_$it" })
            // The chat id is posted even when the local conversation delete is skipped or fails.
            ChatEvent.chatDeleted.postEvent(chatId)
        })
    }

    /**
     * A null or empty id returns early; failures only toast, except code 6011.
     */
    private fun deleteConversation2(conversation: String?) {
        if (conversation.isNullOrEmpty()) {
            return
        }
        V2TIMManager.getConversationManager()
            .deleteConversation(conversation, object : V2TIMCallback {
                override fun onError(code: Int, msg: String?) {
                    if (code == 6011) {
                        // 错误码 6011 不提示
                        return
                    }
                    ToastUtils.showToast("删除失败$code:$msg")
                }

                override fun onSuccess() {
                }
            })
    }

    fun loadChatDetail(id: String?) {
        if (id == null) {
            return
        }
        onlyNet({
            chatService.chatDetail(id)
        }, {
            // A null response is still posted, but only a non-null detail is broadcast through
            // updateChatInfo.
            chatDetail.postValue(it)
            if (it != null) {
                // 状态同步
                ChatEvent.updateChatInfo.postEvent(it)
            }
        })
    }

    /**
     * Actions 1 and 3 go to optMsg observers unchanged; any value other than 1 to 4 does nothing.
     */
    fun handleMessageAction(context: Context?, action: Int, item: MessageInfo) {
        when (action) {
            1, 3 -> {
                optMsg.postEvent(action to item)
            }

            2 -> {
                // A non-null extra is taken as the text, else the SDK text element; missing text
                // copies an empty string.
                if (item.msgType != ChatMessageType.MSG_TYPE_TEXT && item.msgType != ChatMessageType.MSG_TYPE_QUOTE_REPLY) {
                    return
                }
                val msg = item.timMessage
                var content: String?
                if (item.extra == null) {
                    val textElem = msg?.textElem
                    content = textElem?.text
                } else {
                    content = item.extra as String
                }
                val b = clipboardCopy(context, content ?: "")
                if (b) {
                    ToastUtils.showToast("复制成功")
                }
            }

            4 -> {
                val message = item.timMessage
                // A missing SDK message gets the same toast as error code 20016 and is not
                // revoked.
                if (message == null) {
                    ToastUtils.showToast("消息超过撤回时长")
                    return
                }
                V2TIMManager.getMessageManager().revokeMessage(message, object : V2TIMCallback {
                    override fun onError(code: Int, msg: String?) {
                        if (code == 20016) {
                            ToastUtils.showToast("消息超过撤回时长")
                        } else {
                            ToastUtils.showToast(msg ?: "撤回错误($code)")
                        }
                    }

                    override fun onSuccess() {
                    }
                })
            }
        }
    }

}
