/*
 * Holds a push payload; its derived getters prefer the top-level fields and fall back to the
 * attachment's.
 */
package com.quanetia.xindao.entity

data class PushMessageBean(
    val pushType: String? = null,
    var pushAttach: PushAttach? = null,
    val msgId: String? = null,
    val type: Int? = null,
    val msgIds: List<PushMessageIdPair>? = null,
    val category: String? = null
) {

    val newMsgId get() = msgId ?: pushAttach?.id
    /**
     * A null type reads as 1.
     */
    val msgType get() = type ?: 1
    val msgCategory get() = category ?: pushAttach?.category
    val newMsgIds get() = msgIds ?: pushAttach?.msgIds
}
