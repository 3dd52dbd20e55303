package com.quanetia.moodtalker.bratatro.dialog

import com.quanetia.cookielib.DateUtils
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.speech.SpeechEndResult
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.service.cache.TalkerCache
import java.util.concurrent.atomic.AtomicBoolean

class DailySumVM : BaseViewModel() {
    /**
     * Starts false.
     */
    val hasShowNext = AtomicBoolean()

    val tagSumInfo = Store<SpeechEndResult>()

    val eggInfo = Store<EggModelBean>()
    fun loadEggDetail(eggId: String?) {
        // A null id loads nothing and leaves eggInfo unchanged.
        eggId ?: return
        TalkerCache.getTalkerDetail(eggId,
            onSuc = {
                eggInfo.postValue(it)
            })
    }

    // 是否有解析内容
    val hasInnerVoice: Boolean
        get() = tagSumInfo.value?.heartSound != null

    // 是否有重要时刻
    val hasMemories: Boolean
        get() = tagSumInfo.value?.memoryList?.isNotEmpty() == true


    // 是否有下一步
    val hasNext: Boolean
        get() = tagSumInfo.value?.memoryList?.isNotEmpty() == true


    // 是否显示日记短文
    val showDiaryNote: Boolean
        get() = tagSumInfo.value?.noteExists == true


    val sumNoteNext = LiveEvent<Boolean>()

    val diaryChartNext = LiveEvent<Boolean>()

    val dismissDialog = LiveEvent<Boolean>()


    val dismissCardCase = LiveEvent<Boolean>()


    // 洞察卡: the cover has been opened, so the card may move on
    val openInsightOuter = LiveEvent<Boolean>()

    // 洞察卡: a tap on the card page asks for the next card
    val insightCardNext = LiveEvent<Boolean>()

    // Set once the insight card has shown all its parts.
    var canInsightNext = false

    // 明天是否解锁三日情绪报告
    val tomorrowReport = Store<Boolean>()

    /**
     * The three-day report unlocks three days after the first insight mood (InsightCardNextFrag's
     * slots); it comes tomorrow when today is the third of those days.
     */
    fun calReportTomorrow() {
        val first = MoodTalkerEvent.insightVoiceInfo.value?.moodList?.firstOrNull()?.insightCardTime
        tomorrowReport.postValue(
            first != null && DateUtils.isSameDay(first + 2 * 86400000L, System.currentTimeMillis())
        )
    }
}
