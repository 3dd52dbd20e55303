/*
 * Carries the user met in a MEET event. Subclassing TravelSimpleInfoBean lets
 * TravelEventBean.validEvent return it.
 */
package com.quanetia.xindao.entity.travel

import androidx.annotation.Keep
import com.quanetia.xindao.entity.speech.SpeechTagBean

@Keep
data class TravelMeetInfoBean(
    val meetUserUuid: String?,
    val meetUserNickname: String?,
    val meetUserFullImg: String?,
    val meetUserTags: List<SpeechTagBean>?
) : TravelSimpleInfoBean()
