/*
 * Holds a daily notice entry's title, content, place, voice URL and timestamp, each defaulting to
 * null.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

@Keep
data class DailyNoticeItemBean(
    var id: Int? = null,
    var title: String? = null,
    var content: String? = null,
    var place: String? = null,
    var voiceUrl: String? = null,
    var timestamp: Long? = null,
)
