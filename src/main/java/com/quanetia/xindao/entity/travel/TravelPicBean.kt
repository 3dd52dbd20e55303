/*
 * Nullable fields for one drawn picture item; only drawStatus can change after construction.
 */
package com.quanetia.xindao.entity.travel

import androidx.annotation.Keep

@Keep
data class TravelPicBean(
    val eventId: String?,
    val type: String?,
    var drawStatus: Int?,
    val title: String?,
    val content: String?,
    val drawImg: String?,
    val drawImgList: List<String>?
)
