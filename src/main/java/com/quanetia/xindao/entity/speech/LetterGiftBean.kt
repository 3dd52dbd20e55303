/*
 * Plain data holder for a gift in which every field is nullable, and only giftOpenStatus,
 * giftTimestamp and eggUid can be changed in place without copy().
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class LetterGiftBean(
    val id: String?,
    val giftName: String?,
    val giftContent: String?,
    val giftImg: String?,
    val giftImgWm: String?,
    var giftOpenStatus: Int?,
    var giftTimestamp: Long?,
    val healDays: Int?,
    var eggUid: String?,
)
