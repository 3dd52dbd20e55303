package com.quanetia.xindao.entity

data class PushMessageBean(
    val pushType: String? = null,
    var pushAttach: PushAttach? = null,
    val msgId: String? = null,
    val type: Int? = null,
    val msgIds: List<PushMessageIdPair>? = null,
    val category: String? = null
) {

    /**
     * Each getter prefers the top-level field and falls back to pushAttach when that is null.
     */
    fun getNewMsgId() = msgId ?: pushAttach?.id
    fun getMsgType() = type ?: 1
    fun getMsgCategory() = category ?: pushAttach?.category
    fun getNewMsgIds() = msgIds ?: pushAttach?.msgIds
}
