/*
 * Theater list item that derives elapsed time, display text, picture visibility and read state
 * from its raw fields.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep
import com.quanetia.xindao.entity.PictureEntity

@Keep
data class TheaterItemBean(
    val id: String? = null,
    val date: String? = null,
    val publishTime: Long? = null,
    val type: Int? = null,
    val contentType: Int? = null,
    val content: String? = null,
    val pictureVO: PictureEntity? = null,
    val replyable: Boolean? = null,
    val senderAvatar: String? = null,
    val senderUuid: String? = null,
    val senderMood: String? = null,
    var readFlag: Int? = null,
    var unreadCount: Int? = null
) {

    /**
     * Whole seconds since publishTime in milliseconds, e.g. 90000 ms ago gives 90; a null
     * publishTime counts from zero.
     */
    val publishTimeMin: Long
        get() {
            return (System.currentTimeMillis() - (publishTime ?: 0L)) / 1000
        }

    /**
     * Turns literal backslash-n pairs into real line breaks.
     */
    val showContent: String?
        get() = content?.replace("\\n", "\n")


    /**
     * Any unread count above zero hides the picture; otherwise it shows only for a non-empty
     * markPath.
     */
    val showListPicture: Boolean
        get() {
            return if (unreadCount ?: 0 > 0) false else pictureVO?.markPath.isNullOrEmpty().not()
        }

    /**
     * A null readFlag or any value other than 1 means unread.
     */
    val isRead: Boolean
        get() = readFlag == 1
}
