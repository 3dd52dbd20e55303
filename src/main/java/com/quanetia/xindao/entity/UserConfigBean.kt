/*
 * Holds a user's configuration, membership and balance fields as one Keep-annotated data class.
 * Two derived getters scan sessionTypeVOS and consider only entries whose eggId is non-empty. Each
 * picks the entry with the largest timestamp, treating a null timestamp as 0.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep
import com.quanetia.xindao.entity.egg.SimpleMomentBean
import com.quanetia.xindao.entity.lifeplan.LifePlanStatusEntity
import com.quanetia.xindao.entity.recommend.RecLatestGiftBean
import com.quanetia.xindao.entity.speech.SpeechConfigBean

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class UserConfigBean(
    val healConfig: SpeechConfigBean?,
    val memberEndTimestamp: Long?,
    var coiledMember: Boolean,
    var hasMeetConfig: Int,
    var healCheck: Int,
    var imHello: Int,
    var mainShared: Int,
    var notificationLatestTimestamp: Long?,
    // 主音频
    val mainSharedAudio: UserSharedAudioBean?,
    val filmBalance: Int?,
    val memoryBottleNum: Int?,
    val isFetchLog: Int,
    val extraTime: VipExtraTimeBean?,
    val unreceivedSkin: Int?,
    var purchaseFilmBalance: Int?,
    var purchaseFilmMinute: Int?,
    val healPack: RecLatestGiftBean?,
    val kdMomentEnable: Int = 0,
    var weeklyId: String?,
    val healPictureNum: Int = 0,
    val sessionTypeVOS: List<SessionEventMeta>?,
    val lastedMemories: List<SimpleMomentBean>?,
    val payPopUpVO: PayPopUpBean?,
    var memoryInheritV2: UserMemoryInheritBean?,
    var selfTalkingMomentFlag: Int?,
    var newPeriodFlag:Int?,
    val rebornInfo: LifePlanStatusEntity?

) {

    // 最后的蛋Id
    val lastEggId: String?
        get() {
            // 返回时间戳最大的
            var tls = 0L
            // The search starts at 0, and a strict greater-than keeps the first of several equal
            // timestamps, so a null or 0 timestamp never wins here.
            var eggId: SessionEventMeta? = null
            sessionTypeVOS?.forEach {
                if (!it.eggId.isNullOrEmpty() && (it.timestamp ?: 0) > tls) {
                    tls = it.timestamp ?: 0
                    eggId = it
                }
            }
            return eggId?.eggId
        }

    // 最后的状态
    val lastRecord: SessionEventMeta?
        get() {
            // 返回最大的
            var tls = 0L
            var eggId: SessionEventMeta? = null
            sessionTypeVOS?.forEach {
                val ls = it.timestamp ?: 0
                // A tie goes to type 2, so with entries (5, type 1) then (5, type 2), the second
                // wins; a type 2 entry with a timestamp of 0 can also be chosen.
                if (!it.eggId.isNullOrEmpty() && (ls > tls || ls == tls && it.type == 2)) {
                    tls = it.timestamp ?: 0
                    eggId = it
                }
            }
            // Returns null when the list is null or no entry qualifies.
            return eggId
        }

}
