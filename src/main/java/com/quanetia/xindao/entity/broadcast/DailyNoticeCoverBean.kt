/*
 * Holds a daily notice cover's id, date and time text, plain and watermarked image URLs, and size.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

@Keep
data class DailyNoticeCoverBean(
    var id: Long? = null,
    var dateStr: String? = null,
    var timeStr: String? = null,
    var coverUrl: String? = null,
    var coverUrlWithWatermark: String? = null,
    var coverWidth: Int? = null,
    var coverHeight: Int? = null,
)
