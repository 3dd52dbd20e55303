/*
 * Holds a user's star-talk record: topic, word lists, question, story, status, share link and
 * audio results.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import com.quanetia.xindao.entity.chat.StarTalkResultAudioBean

/**
 * The five audio fields default to null and are var, so callers may omit them and assign them
 * after construction.
 */
@Keep
data class StarTalkUserBean(
    val id: String?,
    val eggId: String?,
    val topicId: Int?,
    val topicName: String?,
    val chooseWordList: MutableList<WordBean>?,
    val connectWordList: MutableList<WordBean>?,
    val graph: Int?,
    var question: String?,
    var story: String?,
    val status: String?,
    val shareUrl: String?,
    var open: StarTalkResultAudioBean? = null,//开场白音频
    var character: StarTalkResultAudioBean? = null,//人物描述音频
    var statusResult: StarTalkResultAudioBean? = null,//测试结果
    var inner: StarTalkResultAudioBean? = null,//潜意识
    var wish: StarTalkResultAudioBean? = null
)
