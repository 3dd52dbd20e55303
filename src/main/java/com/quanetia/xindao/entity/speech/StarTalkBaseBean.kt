package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * @Pakcage: com.quanetia.xindao.entity.speech
 * @Description: 星图聊天基础结构
 */
@Keep
data class StarTalkBaseBean constructor(
    val runningStarDiagram: StarTalkUserBean?,
    val topicList: List<TopicBean>?,
    val wordList: List<WordBean>?,
    val voiceList: List<TalkerAudioBean>?,
)
