/*
 * Carries a test id plus lists of topics, starting words, voice clips and mind cards, any of which
 * may be null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class StarTalkByHealIdBaseBean(
    val psychologyTestId: String?,
    val topicList: List<TopicBean>?,
    val startWordList: List<WordBean>?,
    val startVoiceList: List<TalkerAudioBean>?,
    val mindCardList: List<SpeechRMindCardBean>?
)
