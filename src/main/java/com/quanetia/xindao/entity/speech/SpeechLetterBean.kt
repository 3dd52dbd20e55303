/*
 * Holds one letter record that Gson fills from JSON; letterType is the only non-nullable field.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SpeechLetterBean(
    @SerializedName(value = "letterId", alternate = ["postcardId", "id"]) val letterId: String?,
    val eggId: String?,
    val eggUid: String?,
    val headImg: String?,

    val eggName: String?,
    val stamp: String?,
    val healId: String?,
    val title: String?,
    val content: String?,
    val readStatus: Int?,
    val img: String?,
    val healTimestamp: Long?,
    @SerializedName(value = "letterTimestamp", alternate = ["createdTimestamp"]) val letterTimestamp: Long?,
    val healDays: Int?,

    val gift: LetterGiftBean?,
    val letterType: Int,

    val dayNum: Int?,
    val dailyTopic: String?,
    val chapterId: Long?,
    val rebornVersion: String?
)
