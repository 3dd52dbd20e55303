/*
 * Builds the list of month-start timestamps that a month pager shows, from a start month up to the
 * current month, and publishes it through monthList. Pages then look up their month by position
 * with queryMonthTime, and getPageSize reads the same list. highMoods only relays whatever list
 * onHighMoods receives.
 */
package com.quanetia.moodtalker.record.monthly

import com.quanetia.cookielib.livedata.Store
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.entity.speech.SpeechReqTempBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import java.util.Calendar

class MonthlyPagerVM : BaseViewModel() {

    val monthList = Store<ArrayList<Long?>>()

    val highMoods = Store<List<SpeechReqTempBean?>?>()

    private val timePattern = "yyyy-MM"

    /**
     * Fixed when the view model is created and moved to day 1. It keeps the current time of day,
     * which does not matter because months are compared only as "yyyy-MM" strings.
     */
    private val now = Calendar.getInstance().apply {
        timeInMillis = System.currentTimeMillis()
        set(Calendar.DAY_OF_MONTH, 1)
    }

    /**
     * Fallback start month, used when initData gets a null startTime.
     */
    private val firstDate = Calendar.getInstance().apply { set(2023, 6, 1) }

    fun getPageSize(): Int {
        return monthList.value?.size ?: 0
    }

    fun initData(startTime: Long?) {
        // Normalised to midnight on day 1, so each add(MONTH, 1) lands on the next month's start.
        val startDate = Calendar.getInstance().apply {
            timeInMillis = startTime ?: firstDate.timeInMillis
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val endDate = TimeUtils.date2String(now.timeInMillis, timePattern)

        var start = TimeUtils.date2String(startDate.timeInMillis, timePattern)

        val list = arrayListOf<Long?>()
        while (endDate != start) {
            list.add(startDate.timeInMillis)
            startDate.add(Calendar.MONTH, 1)
            start = TimeUtils.date2String(startDate.timeInMillis, timePattern)
        }

        list.add(now.timeInMillis)
        monthList.postValue(list)
    }

    fun onHighMoods(brief: List<SpeechReqTempBean?>?) {
        highMoods.postValue(brief)
    }

    fun queryMonthTime(position: Int): Long {
        // Falls back to the current month when the list has not been posted yet or the position is
        // out of range.
        return monthList.value?.getOrNull(position) ?: now.timeInMillis
    }

}
