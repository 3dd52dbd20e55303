/*
 * Bundles an insight card with its heal id, inner-voice entry and mood list, and every field is
 * nullable and read-only once built.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep
import com.quanetia.xindao.entity.speech.HealingInsightCardBean
import com.quanetia.xindao.entity.speech.HealingInsightMoodBean
import com.quanetia.xindao.entity.speech.InnerVoiceBean

@Keep
data class IMInsightCardMetaBody(
    val healId: String?,
    val heartSound: InnerVoiceBean?,
    val insightCard: HealingInsightCardBean?,
    val moodList: List<HealingInsightMoodBean>?
)
