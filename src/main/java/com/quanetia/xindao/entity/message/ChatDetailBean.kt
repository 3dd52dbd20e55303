/*
 * Holds a chat's details and member list, and finds members by matching each ChatMemberBean's uuid
 * against an id the caller passes in.
 */
package com.quanetia.xindao.entity.message

import androidx.annotation.Keep
import com.quanetia.xindao.entity.speech.SpeechMeetInfo

@Keep
data class ChatDetailBean(
    val id: String,
    val name: String?,
    val requestUUid: String?,
    val sailingUuid: String?,
    val sailMemberList: List<ChatMemberBean>?,
    val latestContent: String?,
    val latestTime: Long?,
    val meetInfo: SpeechMeetInfo? = null
) {
    /**
     * Returns the first member whose uuid differs from self, or null when there is no such member
     * or no list.
     */
    fun otherUser(self: String) = sailMemberList?.firstOrNull { it.uuid != self }

    fun selfUser(self: String) = sailMemberList?.firstOrNull { it.uuid == self }
}
