/*
 * Holds one speech session's question and answer data; the formatted answer cache is declared in
 * the class body, so data-class equals, copy and toString ignore it.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import com.quanetia.xindao.entity.DiaryPhotoBean

/**
 * Only the last three properties may be omitted.
 */
@Keep
data class SpeechSessionBean(
    val questionId: String?,
    val questionSummary: String?,
    val answerSummary: String?,
    val answerContent: String?,
    val questionContent: String?,
    val userHeadImg: String?,
    val eggHeadImg: String?,
    val keyQuestion: String?,
    val temps: List<SpeechReqTempBean>?,
    // 以下字段可缺省，默认为 null
    val analy: SpeechAnalysisBean? = null,
    val pictureVO: DiaryPhotoBean? = null,
    val interactions: List<HealingInteractionMsg>? = null,
) {
    // 本地缓存：格式化后的回复文本。@Transient 使其不被序列化。
    @Transient
    var formattedAnswerCache: CharSequence? = null
}
