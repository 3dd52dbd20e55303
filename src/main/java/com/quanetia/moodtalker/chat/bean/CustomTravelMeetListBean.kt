package com.quanetia.moodtalker.chat.bean

import androidx.annotation.Keep

/**
 * Description: 记录麦上的相遇
 */
@Keep
data class CustomTravelMeetListBean(
    val list: List<TravelMeetContentBean>?,
    val sceneBgImg: String? //分享人所在的麦上背景
)
