package com.quanetia.moodtalker.chat.cvs

import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.message.ChatConversationBean
import com.quanetia.xindao.entity.message.ChatDetailBean
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import java.util.Collections

/**
 * The conversation list: one row per peer (ChatConversationBean.id), with the chat's details from
 * the server kept beside the IM conversation and cached under "ChatCvsList".
 */
abstract class BaseCvsListVM : ListLoadMoreVM<ChatConversationBean>() {

    /** Ids of the conversations already in the list. */
    protected val cvsMaps: MutableSet<String> = Collections.synchronizedSet(hashSetOf())

    /** Keeps each chat's details as JSON by its peer id, for the IM conversations that come later. */
    fun cacheCvs(chats: List<ChatDetailBean>?) {
        if (chats.isNullOrEmpty()) return
        val cache = cvsCache.value.orEmpty().toMutableMap()
        chats.forEach { chat -> chat.cvsPrimaryId()?.let { cache[it] = chat.toJson() } }
        cvsCache.postValue(cache)
        CvsEvent.ChatShowCvs.postValue(chats)
    }

    /** Puts [chats] on the listed conversations whose ids are in [ids]. */
    fun loadChatInfo(chats: List<ChatDetailBean>, ids: List<String>) {
        val current = list.value ?: return
        current.filter { it.id in ids }.forEach { cvs ->
            chats.firstOrNull { it.id == cvs.id || it.cvsPrimaryId() == cvs.id }?.let { cvs.chatInfo = it }
        }
        list.postValue(ArrayList(current))
    }

    /** Fetches the chats' details of the IM conversations with peers [ids]. */
    fun loadConversationInfo(ids: List<String>) {
        if (ids.isEmpty()) return
        onlyNet({ chatService.targetCvsList(ids.joinToString(",")) }, success = { chats ->
            val current = list.value.orEmpty()
            chats.forEach { chat -> current.firstOrNull { it.id == chat.cvsPrimaryId() }?.chatInfo = chat }
            list.postValue(ArrayList(current))
            cacheCvs(chats)
        }, showDialog = false, showToast = false)
    }

    /** A chat's details changed (renamed, new message): the row of that peer takes them. */
    fun updateChatInfo(chat: ChatDetailBean) {
        val current = list.value ?: return
        val row = current.firstOrNull { it.id == chat.cvsPrimaryId() || it.chatInfo?.id == chat.id } ?: return
        row.chatInfo = chat
        chat.toConversation(row)?.let {
            row.lastMessage = it.lastMessage
            row.lastMessageTime = it.lastMessageTime
            row.nickname = it.nickname
        }
        list.postValue(ArrayList(current))
    }
}
