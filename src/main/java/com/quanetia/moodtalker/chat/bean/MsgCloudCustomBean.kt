/*
 * Holds a message's optional cloud custom data: quoted reply, tip text and recorded meetings.
 */
package com.quanetia.moodtalker.chat.bean

import androidx.annotation.Keep

@Keep
data class MsgCloudCustomBean(
    val replyMessage: ReplyMessageBean? = null,
    val customTips: String? = null,
    val travelMeeting: CustomTravelMeetListBean? = null, // 记录麦上的心路人相遇
)
