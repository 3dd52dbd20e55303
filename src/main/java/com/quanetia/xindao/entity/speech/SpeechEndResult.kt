/*
 * Data holder for the result of ending a speech session, combining Int flags, optional payloads
 * and lists, and two Boolean properties derived from them.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import com.quanetia.xindao.entity.chat.MemoryStarUserListDetailsItemVO
import com.quanetia.xindao.entity.egg.EggModelBean

@Keep
data class SpeechEndResult(
    /** 是否有标签画像 */
    val tagExists:Int,
    /** 是否有心情日记 */
    val diaryExists:Int,
    /** 盲盒信息 */
    val eggVO:EggModelBean?,
    /** 心情日记查看内容 */
    val diary:String?,
    /** 能量灵感id */
    var healId: String,
    /** 能量灵感封面图 */
    val eggEndTitleImg: String?,
    val moods: List<SpeechReqTempBean>?,
    var memoryList: List<MemoryStarUserListDetailsItemVO>?,
    /** 回声灵感信息 */
    var heartSound: InnerVoiceBean?,
    //是否有告别信
    val goodbyeExists: Int?,
    //告别信盲盒类型
    val goodbyeType: Int?,
    //成就解锁数据
    val accomplishment: List<String>?,
    //提问类灵感的花花数量
    val questionFlower: Int?,
    //录音类型
    var tapeType: Int? = null,
    //是否更新任务调度模型表
    val taskSchedulerUpdateFlag: Int? = null,
    val firstFlag: Int? = null,
    /** 是否是人生计划任务 */
    var isLifePlan: Int? = null,
    /** 是否有卡片摘要 */
    var cardSummaryExists: Int? = null,
    /**是否有录音*/
    var tapeExists: Int? = null,
    /**日记风格版本*/
    var diaryVersion: String? = null,
    /**心情卡片数据*/
    var interactionCards: List<HealingInteractionMsg>? = null
) {

    /**
     * True only when interactionCards holds at least one element. Both a null and an empty list
     * give false.
     */
    val hasCardCase: Boolean
        get() = !interactionCards.isNullOrEmpty()

    /** 日记风格版本为 v2 时视为有笔记 */
    val noteExists: Boolean
        get() = diaryVersion == "v2"
}
