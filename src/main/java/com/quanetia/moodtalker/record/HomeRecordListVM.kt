/*
 * Backs a home list of speech session records. requestList fetches pages keyed by the last item's
 * startTimestamp, and wrapList regroups each page into a header item and day-marked items before
 * loadData hands it to the base list; nextPage drives the paging. A separate week-mood flow,
 * loadWeekMood, moves a week start in seven-day steps between the current Sunday and a fixed
 * earliest bound and posts the results to stores. netLock and loadLock drop overlapping calls for
 * each flow, and both the success and error callbacks of each flow clear their flag. deleteRecord
 * edits the list in place and may refetch both flows.
 */
package com.quanetia.moodtalker.record

import androidx.lifecycle.lifecycleScope
import com.quanetia.collection.findIndexed
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.EmptyConfig
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.entity.PageResp
import com.quanetia.xindao.entity.speech.HealingSimpleReportBean
import com.quanetia.xindao.entity.speech.SpeechSessionMetaBean
import com.quanetia.xindao.entity.speech.SpeechWeekMoodBean
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

class HomeRecordListVM : ListLoadMoreVM<SpeechSessionMetaBean>() {

    /**
     * Built on first use and passed to onlyNet as the empty-state config, only by requestList.
     */
    private val emptyConf: EmptyConfig by lazy {
        EmptyConfig(0, "")
    }

    val userGoalText = Store<String>()

    val themeSubmitted = LiveEvent<Boolean>()

    /**
     * Set while a session list request is in flight; requestList clears it in both its success and
     * error callbacks.
     */
    private val netLock = AtomicBoolean()

    /**
     * Start of the week currently shown; null until the first loadWeekMood call.
     */
    val weekStartTime = Store<Long?>()

    val newWeekMood = Store<SpeechWeekMoodBean>()

    /**
     * Does for week-mood requests what netLock does for the session list.
     */
    private val loadLock = AtomicBoolean()

    /**
     * Identity token for polling: assigning a new Any() makes older pending loopLoadFirst calls do
     * nothing, because they compare by reference.
     */
    var loopLock: Any? = null

    var loopCount = 0

    /**
     * Shared by curSunday, earliestTime and loadWeekMood, which each set the fields they need
     * before reading it.
     */
    private val calendar by lazy { Calendar.getInstance() }

    /**
     * Cache for curSunday; 0 means not yet computed.
     */
    var curSundayTime = 0L
    private var earliestTs = 0L

    private var firstInit = false

    /**
     * DAY_OF_WEEK is 1 for Sunday, so on a Wednesday (4) diff is -3, which gives local midnight of
     * the Sunday that starts the week. The result is cached after the first call.
     */
    private val curSunday: Long
        get() {
            if (curSundayTime > 0) return curSundayTime
            calendar.timeInMillis = System.currentTimeMillis()
            val diff = 1 - calendar[Calendar.DAY_OF_WEEK]
            calendar.add(Calendar.DAY_OF_YEAR, diff)
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            curSundayTime = calendar.timeInMillis
            return calendar.timeInMillis
        }

    /**
     * Local midnight of a fixed day, cached in earliestTs; loadWeekMood will not page back past
     * it.
     */
    private val earliestTime: Long
        get() {
            if (earliestTs > 0) return earliestTs
            calendar[Calendar.YEAR] = 2023
            calendar[Calendar.MONTH] = Calendar.AUGUST
            calendar[Calendar.DAY_OF_MONTH] = 14
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            earliestTs = calendar.timeInMillis
            return calendar.timeInMillis
        }

    /**
     * Truncates both stamps to local midnight and counts whole days from the first to the second.
     * For example, 23:00 on one day to 01:00 the next gives 1, and the result is negative when
     * timestamp2 is earlier.
     */
    private fun getDaysBetweenTimestampsLegacy(timestamp1: Long, timestamp2: Long): Int {
        val calendar1 = Calendar.getInstance()
        calendar1.timeInMillis = timestamp1
        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = timestamp2

        calendar1.apply {
            this[Calendar.HOUR_OF_DAY] = 0
            this[Calendar.MINUTE] = 0
            this[Calendar.SECOND] = 0
            this[Calendar.MILLISECOND] = 0
        }
        calendar2.apply {
            this[Calendar.HOUR_OF_DAY] = 0
            this[Calendar.MINUTE] = 0
            this[Calendar.SECOND] = 0
            this[Calendar.MILLISECOND] = 0
        }
        val diffInMillis = calendar2.timeInMillis - calendar1.timeInMillis
        return (diffInMillis / (24 * 60 * 60 * 1000)).toInt()
    }

    /**
     * A null date counts as a new day. Otherwise the two stamps are compared as local yyyyMMdd
     * strings, and a non-positive startTimestamp never counts as another day.
     */
    private fun isOtherDay(date: Long?, bean: SpeechSessionMetaBean): Boolean {
        return if (date != null) {
            var timeStr1 = TimeUtils.date2String(date, "yyyyMMdd")
            var timeStr2 = TimeUtils.date2String(bean.startTimestamp, "yyyyMMdd")
            bean.startTimestamp > 0L && timeStr1 != timeStr2
        } else {
            true
        }
    }

    /**
     * Waits one second, then refetches the first page if the token is still current and fewer than
     * 8 polls have run. Because requestList may schedule again, this repeats while the top item
     * stays isSentenceMaking.
     */
    private fun loopLoadFirst(lock: Any?) {
        lifecycleScope.launch {
            delay(1000)
            if (lock === loopLock && loopCount < 8) {
                loopCount++
                requestList()
            }
        }
    }

    private fun requestList(last: SpeechSessionMetaBean? = null, showDialog: Boolean = false) {
        // Drops the call while a request is in flight. The flag clears when the request ends.
        if (netLock.getAndSet(true)) return
        onlyNet({
            speechService.gatherSessionList(last?.startTimestamp)
        }, {
            netLock.set(false)
            loadData(wrapList(it, last != null), last != null)
            userGoalText.postValue(it?.goal)
            // Polling starts only for a first-page load whose top item is still isSentenceMaking.
            if (last == null && it?.list?.firstOrNull()?.isSentenceMaking == true) {
                loopLock = Any()
                loopLoadFirst(loopLock)
            }
        }, showDialog = showDialog, empty = emptyConf, error = { _, _ ->
            netLock.set(false)
        })
    }

    /**
     * Labels a seven-day span, ts through ts plus 6 days; a null ts gives an empty string.
     */
    fun getWeekDateStr(ts: Long?): String {
        if (ts != null) {
            val formatStart = TimeUtils.date2String(ts, "M月d日")
            val formatEnd = TimeUtils.date2String(ts + 6 * 24 * 60 * 60 * 1000, "M月d日")
            return "$formatStart - $formatEnd"
        }
        return ""
    }

    override fun initData(showLoading: Boolean) {
        requestList(showDialog = showLoading)
    }

    fun loadWeekMood(offset: Int = 0) {
        if (loadLock.getAndSet(true)) return
        // On the first call this invokes curSunday, which also fills curSundayTime for the check
        // below.
        var start = weekStartTime.value ?: curSunday
        if (offset > 0 && start >= curSundayTime) {
            // 最近第一页，不允许下一页了
            loadLock.set(false)
            return
        }
        if (offset < 0 && start <= earliestTime) {
            // 最先第一页，不允许上一页了
            loadLock.set(false)
            return
        }
        if (offset != 0) {
            // 翻页
            calendar.timeInMillis = start
            // An offset of -1 moves start back 7 calendar days, so the start stays on local
            // midnight.
            calendar.add(Calendar.DAY_OF_YEAR, offset * 7)
            start = calendar.timeInMillis
        }
        // Only the first load posts the start before the response arrives. After that, start is
        // posted only on success, so a failed page keeps the old week.
        if (weekStartTime.value == null) {
            weekStartTime.postValue(start)
        }
        onlyNet({
            speechService.newWeekMoodList(start)
        }, {
            loadLock.set(false)
            weekStartTime.postValue(start)
            if (it != null) {
                newWeekMood.postValue(it)
            }
        }, showDialog = false, error = { _, _ ->
            loadLock.set(false)
        })
    }

    override fun nextPage() {
        // Paging continues only while the base says hasMore and the last item has a healId;
        // otherwise the load-more state ends.
        if (hasMore && !list.value.lastOrNull()?.healId.isNullOrEmpty()) {
            requestList(list.value?.lastOrNull())
        } else {
            loadMoreState.postValue(LoadState.END)
        }
    }

    fun submitTheme(theme: String) {
        onlyNet({
            speechService.modifyDiaryTheme(theme)
        }, {
            themeSubmitted.postValue(true)
            userGoalText.postValue(theme)
        }, showDialog = false, error = { _, _ ->
        })
    }

    fun deleteRecord(item: SpeechSessionMetaBean?) {
        if (item == null) {
            return
        }
        onlyNet({
            speechService.delRecord(item.healId ?: "", item.type ?: 1)
        }, {
            // Finds the item by healId and type. If the item before it has itemType -100 and the
            // item after it is missing or has no healId, that earlier item is removed as well.
            list.modify {
                (this as? MutableList<SpeechSessionMetaBean>)?.run {
                    findIndexed { ii ->
                        ii.healId == item.healId && ii.type == item.type
                    }?.let { p ->
                        if (p.second != null) {
                            val indexLast = p.first - 1
                            val indexNext = p.first + 1
                            val itemLast = getOrNull(indexLast)
                            val itemNext = getOrNull(indexNext)
                            if (itemLast != null && itemLast.itemType == -100
                                && itemNext?.healId.isNullOrEmpty()
                            ) {
                                remove(itemLast)
                            }
                            p.second?.let { remove(it) }
                        }
                    }
                }
            }

            // A deleted header carries the grouped headerData, so the first page is rebuilt.
            if (item.isHeader == 1) {
                requestList()
            }
            // Deleting from the current week reloads the week mood with offset 0.
            if (item.startTimestamp >= curSunday) {
                loadWeekMood()
            }
        }, showDialog = false)
    }

    /**
     * 包装数据
     */
    private fun wrapList(
        data: PageResp<SpeechSessionMetaBean>?,
        loadMore: Boolean
    ): PageResp<SpeechSessionMetaBean>? {
        // A null or empty page passes through unchanged.
        if (data?.list.isNullOrEmpty()) {
            return data
        }

        // 一页数据只规划一次索引
        var planning = true // true: 规划日期中,  false: 已规划结束
        // When appending, last starts at the last loaded item so day breaks continue across pages,
        // and planning is skipped so that only a fresh list gets a header.
        var last: Long? = if (loadMore) list.value?.lastOrNull()?.startTimestamp else null
        if (loadMore && !list.value.isNullOrEmpty()) {
            planning = false
        }
        val bottomList = arrayListOf<HealingSimpleReportBean>()
        val chatList = arrayListOf<SpeechSessionMetaBean>()

        data?.list?.let { list ->
            for (item in list) {
                if (planning) {
                    // While planning, type 4 or 5 items leave the output and go into bottomList,
                    // each with its day count up to the previous item or now. The first other item
                    // becomes the header that holds them.
                    if (item.type == 4 || item.type == 5) {
                        bottomList.add(
                            HealingSimpleReportBean(
                                item.healId,
                                item.startTimestamp,
                                item.reportStartTimestamp,
                                item.type,
                                getDaysBetweenTimestampsLegacy(
                                    item.startTimestamp,
                                    last ?: System.currentTimeMillis()
                                )
                            )
                        )
                    } else {
                        item.headerData = bottomList
                        item.isHeader = 1
                        chatList.add(item)
                        planning = false
                    }
                } else {
                    // If last is on the 10th and this item is on the 7th, the previous chat item
                    // gets dayOffset 3 and this item gets isSameDay 0.
                    var otherDay = isOtherDay(last, item)
                    item.isSameDay = if (otherDay) 0 else 1
                    if (otherDay) {
                        chatList.lastOrNull()?.run {
                            dayOffset = getDaysBetweenTimestampsLegacy(
                                item.startTimestamp,
                                last ?: System.currentTimeMillis()
                            )
                        }
                    }
                    chatList.add(item)
                }
                // Advances on every item, including those moved into bottomList.
                last = item.startTimestamp
            }
        }

        // Keeps the response's paging flags with the rewritten list.
        return PageResp(data?.preHasMore, data?.nextHasMore, chatList)
    }
}
