/*
 * Builds the list behind one month's mood calendar: getList fetches the month's records from
 * speechService and posts the month's frequent moods to highMoods and a padded grid list to data.
 * wrapList puts dayNo 0 blanks before day 1 so it lands in its weekday column, then fills every
 * day with no record with an empty bean. netLock lets only one request run at a time and is
 * released in onFinish or by unlock. currentDate keeps the last requested time, which refreshData
 * reuses.
 */
package com.quanetia.moodtalker.record.monthly

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.MonthlyMoodBean
import com.quanetia.xindao.entity.speech.SpeechReqTempBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import logging.AppLogger
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

class MonthlyListVM : BaseViewModel() {
    // 当前时间
    private val currentDate = Calendar.getInstance().apply {
        timeInMillis = System.currentTimeMillis()
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    // 月份的当天心情列表
    val data = Store<List<MonthlyMoodBean>>()
    // 高频心情
    val highMoods = Store<List<SpeechReqTempBean>>()
    // 网络请求锁
    private val netLock = AtomicBoolean()

    // 生成空列表
    private fun genEmptyList(weekday: Int, days: Int): List<MonthlyMoodBean> {
        val list = ArrayList<MonthlyMoodBean>()
        // DAY_OF_WEEK counts Sunday as 1, so a month starting on Wednesday (4) gets 3 leading
        // blanks before days 1..days.
        if (weekday > 1) {
            for (i in 1 until weekday) {
                list += MonthlyMoodBean(dayNo = 0)
            }
        }
        for (i in 0 until days) {
            list += MonthlyMoodBean(dayNo = i + 1)
        }
        return list
    }

    // 获取某月有多少天
    private fun getDaysOfYearMonth(year: Int, month: Int): Int {
        val instance = Calendar.getInstance()
        instance.set(Calendar.YEAR, year)
        instance.set(Calendar.MONTH, month - 1)
        instance.set(Calendar.DATE, 1)
        // Rolling day 1 back by one wraps to the last day of the same month without changing the
        // month, so February 2024 gives 29.
        instance.roll(Calendar.DATE, -1)
        return instance.get(Calendar.DAY_OF_MONTH)
    }

    // 获取某月一号对应的周天
    private fun getWeekdayOfMonth(year: Int, month: Int): Int {
        val instance = Calendar.getInstance()
        instance.set(Calendar.YEAR, year)
        instance.set(Calendar.MONTH, month - 1)
        instance.set(Calendar.DATE, 1)
        // Day of week of the first, with Sunday as 1 and Saturday as 7.
        return instance.get(Calendar.DAY_OF_WEEK)
    }
    // 临时时间
    private val tempCalendar by lazy { Calendar.getInstance() }
    // 拼接空item
    private fun wrapList(moodList: List<MonthlyMoodBean>?, date: Calendar): List<MonthlyMoodBean> {
        val days = getDaysOfYearMonth(date[Calendar.YEAR], date[Calendar.MONTH] + 1)
        val weekday = getWeekdayOfMonth(date[Calendar.YEAR], date[Calendar.MONTH] + 1)
        if (moodList.isNullOrEmpty()) {
            return genEmptyList(weekday, days)
        }
        val list = ArrayList<MonthlyMoodBean>()
        // A missing timestamp counts as 0, the epoch.
        tempCalendar.setTimeInMillis(moodList.firstOrNull()?.timestamp ?: 0)
        val firstDay = tempCalendar[Calendar.DAY_OF_MONTH]
        tempCalendar.setTimeInMillis(moodList.lastOrNull()?.timestamp ?: 0)
        val endDay = tempCalendar[Calendar.DAY_OF_MONTH]
        // 添加星期
        if (weekday > 1) {
            for (i in 1 until weekday) {
                list += MonthlyMoodBean(dayNo = 0)
            }
        }
        // 月初补空
        if (firstDay > 1) {
            for (i in 1 until firstDay) {
                list += MonthlyMoodBean(dayNo = i)
            }
        }
        // 原有数据
        var i = firstDay + 1
        moodList.forEach {
            tempCalendar.setTimeInMillis(it.timestamp ?: 0)
            val dayNo = tempCalendar[Calendar.DAY_OF_MONTH]
            it.dayNo = dayNo
            // A difference of 1 means consecutive days and needs no padding.
            if (dayNo - i > 1) {
                while (++i < dayNo) {
                    list += MonthlyMoodBean(dayNo = i)
                }
                list += it
            } else {
                list += it
            }
            i = dayNo
        }
        // 月尾补空
        if (days - endDay > 0) {
            for (index in endDay + 1..days) {
                list += MonthlyMoodBean(dayNo = index)
            }
        }
        return list
    }

    // 初始化月份数据
    fun getList(time: Long) {
        // getAndSet returns the old flag, so a call made while a request is running is dropped.
        if (netLock.getAndSet(true)) return
        AppLogger.tag("").d("查询的时间: $time")
        highMoods.rePost()
        currentDate.timeInMillis = time
        onlyNet({
            speechService.monthlyMoodList(time)
        }, {
            highMoods.postValue(it?.maxMood)
            data.postValue(wrapList(it?.moodList, currentDate))
        }, onFinish = { _, _, _ ->
            netLock.set(false)
        })
    }

    fun refreshData() {
        // A null highMoods means no load has succeeded yet, so it refetches the stored month.
        if (highMoods.value == null) {
            getList(currentDate.timeInMillis)
        } else {
            highMoods.rePost()
        }
    }

    /**
     * Releases the request lock from outside, so getList can run again without waiting for
     * onFinish.
     */
    fun unlock() {
        netLock.set(false)
    }
}
