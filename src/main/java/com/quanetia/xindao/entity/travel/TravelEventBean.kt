/*
 * Holds one travel event as a type string plus one nullable payload slot per kind of event.
 * validEvent picks the slot that matches type, so callers can read any kind as a single
 * TravelSimpleInfoBean.
 */
package com.quanetia.xindao.entity.travel

import androidx.annotation.Keep

@Keep
data class TravelEventBean(
    val type: String,
    val eventId: String?,
    val publishTimestamp: Long?,
    val mood: String?,
    val emoji: String?,
    val beginEvent: TravelSimpleInfoBean?,
    val endEvent: TravelSimpleInfoBean?,
    val meetEvent: TravelMeetInfoBean?,
    val changeEvent: TravelSimpleInfoBean?,
    val sceneEvent: TravelSceneInfoBean?,
    val bookEvent: TravelRecommendBean?,
    val movieEvent: TravelRecommendBean?,
    val musicEvent: TravelMusicInfoBean?
) {
    // The event payload that matches this event's type
    val validEvent: TravelSimpleInfoBean?
        get() = when (type) {
            "BEGIN" -> beginEvent
            "END" -> endEvent
            "CHANGE" -> changeEvent
            "SCENE" -> sceneEvent
            "BOOK_RECOMMEND" -> bookEvent
            "MOVIE_RECOMMEND" -> movieEvent
            "MEET" -> meetEvent
            "MUSIC_RECOMMEND" -> musicEvent
            else -> null
        }
}
