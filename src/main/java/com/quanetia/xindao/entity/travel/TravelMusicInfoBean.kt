/*
 * Describes the song in a MUSIC_RECOMMEND event, which validEvent returns as a
 * TravelSimpleInfoBean.
 */
package com.quanetia.xindao.entity.travel

import androidx.annotation.Keep

@Keep
data class TravelMusicInfoBean(
    val id: String?,
    val musicLink: String?,
    val name: String?,
    val musicIcon: String?, // 歌曲图标
    val sceneImg: String?
) : TravelSimpleInfoBean()
