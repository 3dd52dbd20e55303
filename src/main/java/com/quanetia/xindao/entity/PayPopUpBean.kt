/*
 * Holds a pop-up's id, image, type and link; only lastReadTime can change.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class PayPopUpBean(
    val id: String?,
    val img: String?,
    val type: Int?,
    val jumpLink: String?,
    var lastReadTime: Long?
)
