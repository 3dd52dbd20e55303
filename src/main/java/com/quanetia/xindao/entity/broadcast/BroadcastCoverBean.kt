/*
 * Holds one broadcast cover's id, date and time text, plain and watermarked image URLs, and its
 * width and height as strings.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

@Keep
data class BroadcastCoverBean(
    var id: String? = null,
    var dateStr: String? = null,
    var timeStr: String? = null,
    var coverUrl: String? = null,
    var coverUrlWithWatermark: String? = null,
    var coverWidth: String? = null,
    var coverHeight: String? = null
)
