/*
 * Holds one theater message with nullable fields and helpers for read state, sender,
 * text-versus-media type and display text; equality rests only on id and sort.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep
import com.quanetia.xindao.entity.PictureEntity

@Keep
data class TheaterMessageBean(
    val id: String? = null,
    val avatar: String? = null,
    val commentId: Long? = null,
    val commentType: String? = null,
    val commentUserId: String? = null,
    val commentUserNickname: String? = null,
    val commentUserType: Int? = null,
    val type: Int? = null,
    val content: String? = null,
    val emojiPictureUrl: String? = null,
    val momentId: String? = null,
    val mood: String? = null,
    val nickname: String? = null,
    val pictureVO: PictureEntity? = null,
    val eventName: String? = null,
    val eventStory: String? = null,
    val audioUrl: String? = null,
    val audioDuration: Int? = null,
    val publishTime: Long? = null,
    val replyable: Boolean? = null,
    val userId: Long? = null,
    val senderUuid: String? = null,
    val sort: Int? = null,
    var readFlag: Int? = null,
) {
    /**
     * Other fields are ignored, so edited copies still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TheaterMessageBean
        if (id != other.id) return false
        if (sort != other.sort) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        // Example: null id and sort 3 give 31*0+3 = 3.
        result = 31 * result + (sort ?: 0)
        return result
    }

    fun getHasRead(): Boolean {
        // Read when readFlag is 1 or the message is user-sent, whatever readFlag holds.
        return readFlag == 1 || isUserSend()
    }

    fun isTextType(): Boolean {
        // Null or any other commentType counts as text.
        return commentType != "image" && commentType != "emotion" && commentType != "audio"
    }

    /**
     * 是否是用户发送
     */
    fun isUserSend(): Boolean {
        // A null senderUuid is not in the list, so it counts as user-sent.
        return !listOf("bear", "deer", "fox").contains(senderUuid)
    }

    fun getShowContent(): String? {
        // Turns literal backslash-n pairs into real line breaks; null content stays null.
        return content?.replace("\\n", "\n")
    }
}
