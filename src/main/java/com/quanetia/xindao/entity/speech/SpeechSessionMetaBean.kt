/*
 * Holds one speech session's merged record as deserialized fields and serves it to a multi-type
 * list adapter through itemType. Three computed properties read the stored values on each access:
 * itemType branches on type, while dialoguesMode and isSentenceMaking read monologue and sentence.
 * Because monologue and sentence are mutable, assigning them later changes both flags.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.quanetia.xindao.entity.PictureEntity
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.recommend.RecGiftBean

/**
 * @Desc 对话内容整合
 *
 */
@Keep
data class SpeechSessionMetaBean(
    val healId: String? = null,
    val summary: String? = null,
    val startTimestamp: Long = 0L,
    val count: Int = 0,
    val diary: String? = null,
    val eggVO: EggModelBean? = null,
    val tags: List<SpeechTagBean>? = null,
    val timeCost: Int = 0,
    val dialoguesV2: List<SpeechSessionMeta>? = null,
    val moodNumbers: List<Int>? = null,
    val moods: List<SpeechReqTempBean>? = null,
    val packList: List<RecGiftBean>? = null,
    var monologue: String? = null,
    var sentence: String? = null,
    val maxMoodIcon: String? = null,
    val eggIcon: String? = null,
    val userIcon: String? = null,
    val reportStartTimestamp: Long? = null,
    val insightCard: HealingInsightCardBean? = null,
    val heartSound: InnerVoiceBean? = null,
    val type: Int? = null,

    val monologueContent: String? = null,
    val sentenceContentList: List<String>? = null,
    val firstPicture: PictureEntity? = null,
    val tag: String? = null,

    var isSameDay: Int? = null,
    var dayOffset: Int? = null, // 日期偏移量
    var isHeader: Int? = null,
    var isEnd: Int? = null,
    var headerData: List<HealingSimpleReportBean>? = null,
    val cardSummary: HealingSumCardMsgBean? = null,//对话总结卡片
    var handCard: HealingNoteMsgBean? = null,//手账卡片

    val apiVersion: Int? = null,
    val interactionCard: HealingInteractionMsg? = null,
    val interactionCards: List<HealingInteractionMsg>? = null,
    val dialogues: List<SpeechSessionBean>? = null,
    val soulPortrait: HealingPortraitBean? = null // 灵魂画像
) : MultiItemEntity {

    // An empty string counts the same as null here, so a monologue of "" leaves this false.
    val dialoguesMode: Boolean
        get() = !monologue.isNullOrEmpty()

    // types 4 and 5 use their own view type
    override val itemType: Int
        get() = when (type) {
            // A null type falls to the else branch, as does any value other than 4 or 5; for
            // example, type 1 gives -98.
            4, 5 -> -97
            else -> -98
        }

    // This is true only while a type 1 session has neither text yet; once monologue or sentence is
    // set to a non-empty value, it turns false.
    val isSentenceMaking: Boolean
        get() = type == 1
                && monologue.isNullOrEmpty()
                && sentence.isNullOrEmpty()
}
