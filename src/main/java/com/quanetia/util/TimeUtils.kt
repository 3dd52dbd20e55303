/*
 * Formats, parses and labels millisecond timestamps as Chinese display text. Pattern-based
 * formatting and parsing go through one lazily created formatter cache keyed by pattern, which
 * date2String, str2Time, and through them date2Format, getRecentTimeShow, time2stage and
 * timeDivision all share. The relative labels compare the current Calendar fields with those of
 * the given time, mixing elapsed milliseconds with day-of-year differences. Every Calendar here
 * uses the default time zone.
 */
package com.quanetia.util

import android.annotation.SuppressLint
import android.util.ArrayMap
import com.quanetia.cookielib.safeInt
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Description: 时间相关的工具类
 */
object TimeUtils {

    /**
     * Holds one formatter per pattern string. Entries are added on the first request for that
     * pattern and are never removed.
     */
    private val sdfMap by lazy {
        ArrayMap<String, SimpleDateFormat>()
    }

    /** 星期名称 */
    private val weeks = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so index 0 is Sunday; weeks uses the same order.
     */
    private val weekDays = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /** 秒 */
    private val second = 1000

    /** 分钟 */
    private val min = second * 60

    /** 小时 */
    private val hour = min * 60

    /** 天 */
    private val day = min * 60 * 24

    /**
     * Hour 12 still counts as 上午, because only 13 and later give 下午; for example, 12:30 is
     * labelled 上午.
     */
    private fun getDayHourLamb(hour: Int): CharSequence {
        return if (hour < 13) "上午" else "下午"
    }

    /**
     * Values above 9 are kept as they are, so a 125-hour duration stays "125".
     */
    private fun ten2Str(num: Long): String {
        return if (num > 9) "$num" else "0${num}"
    }

    private fun toTimeStr(value: Int): String {
        return if (value < 10) "0${value}" else "${value}"
    }

    /**
     * 转换时间长度成字符串
     * @receiver Long
     * @return String
     */
    fun duration2Str(dur: Long): String {
        // dur is read as seconds, and hours are not wrapped at 24: 90061 gives 25, then 1 minute
        // and 1 second, so the result is "25:01:01".
        val hour = dur / 3600;
        val minute = ((dur % 3600) / 60);

        val second = (dur % 60);

        return ten2Str(hour) + ":" + ten2Str(minute) + ":" + ten2Str(second)
    }

    /**
     * 获取指定时间是周几
     */
    fun formatWeekDay(time: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives indexes 0 to
        // 6 into weekDays.
        var week = calendar[Calendar.DAY_OF_WEEK] - 1
        if (week < 0) {
            week = 6
        }
        return weekDays.getOrNull(week) ?: ""

    }

    /**
     * 获取下一个21点的时间
     * @param time 指定的时间戳
     */
    fun getNextNineTime(time: Long): Long {
        // 获取指定时间戳的日历实例
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time

        // 设置为21点0分0秒
        calendar.set(Calendar.HOUR_OF_DAY, 21)
        // Minutes, seconds and milliseconds are zeroed so the result falls exactly on 21:00:00.000
        // of the same date.
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // 如果当前时间已经超过了今天的21点，则需要将日期加一天
        return if (calendar.timeInMillis > time) {
            calendar.timeInMillis
        } else {
            // The comparison is strict, so a time of exactly 21:00:00.000 also moves to the next
            // day. The step adds a fixed 86,400,000 ms; for example, 22:00 on day D gives 21:00 on
            // D+1.
            calendar.timeInMillis + 24 * 60 * 60 * 1000
        }
    }

    /**
     * 时间转text
     * @param time Long?
     * @param complete Boolean 是否完整, true需要完整
     */
    fun getRecentTimeShow(time: Long?, complete: Boolean = true): String {
        // A null, zero or negative timestamp gives an empty string.
        if (time == null || time <= 0) return ""
        // 当前时间
        val cal = Calendar.getInstance()
        val calPoint = Calendar.getInstance()
        calPoint.time = Date(time)
        // A time later than now makes delTime negative, so every delTime test below fails for it.
        val delTime = cal.time.time - time
        // An absolute date is shown when more than 7 days have passed or the day-of-year gap
        // exceeds 6. The year is added only when the years differ, and the clock time only when
        // complete is true.
        if (delTime > 7 * day || cal[Calendar.DAY_OF_YEAR] - calPoint[Calendar.DAY_OF_YEAR] > 6) {
            val pattern = (if (cal[Calendar.YEAR] != calPoint[Calendar.YEAR]) "yyyy年MM月dd日"
            else "MM月dd日") + if (complete) " HH:mm" else ""
            return TimeUtils.date2String(Date(time), pattern)
        } else if (delTime > 2 * day || cal[Calendar.DAY_OF_YEAR] - calPoint[Calendar.DAY_OF_YEAR] > 1) {
            // Uses the larger of whole elapsed days and the day-of-year gap; for example, 2.5 days
            // spread over 3 dates gives 2 versus 3, so the text is "3天前".
            return "${(delTime / day).toInt().coerceAtLeast(
                cal[Calendar.DAY_OF_YEAR] - calPoint[Calendar.DAY_OF_YEAR]
            )}天前"
        } else if (delTime > day) {
            // Reached only when more than 24 hours but at most 2 days have passed, with a
            // day-of-year gap of at most 1.
            return "昨天"
        } else if (delTime >= hour) {
            // Division truncates, so 150 minutes shows "2小时前". A time from yesterday less than 24
            // hours ago also lands here; 23:00 seen at 08:00 shows "9小时前", not 昨天.
            return String.format("%d小时前", delTime / hour)
        } else if (delTime >= min) {
            return String.format("%d分钟前", delTime / min)
        }
        // Covers anything under one minute old, as well as future times.
        return "刚刚"
    }

    /**
     * time格式转指定格式
     * @param time Long?
     * @param pattern String 目标格式
     */
    fun date2Format(time: Long?, pattern: String = "yyyy年MM月dd日 HH:mm"): String {
        // Only null gives an empty string; 0 is formatted as the epoch.
        if (time == null) return ""
        val date = Date(time)
        return date2String(date, pattern)
    }

    /**
     * date转特定字符
     * @param date Date
     * @param pattern String
     * @return String
     */
    fun date2String(date: Date, pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        // The formatter comes from the shared cache, so every call with the same pattern reuses
        // one instance.
        return getSafeDateFormat(pattern).format(date)
    }

    /**
     * time转特定字符
     * @param time Long?
     * @param pattern String
     * @return String
     */
    fun date2String(time: Long?, pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        if (time == null) return ""
        val date = Date(time)
        return date2String(date, pattern)
    }

    /**
     * 做 SimpleDateFormat 缓存
     * @param pattern String
     * @return SimpleDateFormat
     */
    @SuppressLint("SimpleDateFormat")
    fun getSafeDateFormat(pattern: String = "yyyy-MM-dd HH:mm:ss"): SimpleDateFormat {
        // The lookup, create-on-miss and store steps mean each pattern maps to a single instance
        // for the life of this object.
        var dateFormat = sdfMap[pattern]
        if (dateFormat == null) {
            dateFormat = SimpleDateFormat(pattern)
            sdfMap.put(pattern, dateFormat)
        }
        return dateFormat
    }

    /**
     * 将String转时间戳
     * @param dateString String?
     * @param pattern String?
     * @return Long
     */
    fun getStringToDate(dateString: String?, pattern: String?): Long {
        // Unlike the other methods, this builds a new formatter on every call instead of using the
        // cache.
        val dateFormat: DateFormat = SimpleDateFormat(pattern)
        // Starts as the current time, so a string that fails to parse returns "now" rather than an
        // error.
        var date = Date()
        try {
            date = dateFormat.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date.time
    }

    /**
     * 时间戳转展示文本
     * @param time Long?
     * @param inside Boolean 为true时附带时分
     * @return String?
     */
    fun getTimeFormatText(time: Long?, inside: Boolean = false): String? {
        // Returns null for null input, unlike the other helpers, which return an empty string.
        if (time == null) return null
        val calendar = Calendar.getInstance()
        // Today's fields are read before the same calendar is moved to the target time on the next
        // lines; reordering these steps would compare the target with itself.
        val todayOfYear = calendar[Calendar.DAY_OF_YEAR]
        val thisYear = calendar[Calendar.YEAR]
        val now = calendar.timeInMillis
        calendar.timeInMillis = time
        val year = calendar[Calendar.YEAR]
        val dayOfYear = calendar[Calendar.DAY_OF_YEAR]
        val minute = calendar[Calendar.MINUTE]
        // The hour is not padded but the minute is, so 9:05 shows as "9:05".
        val hourMinute = calendar[Calendar.HOUR_OF_DAY].toString() + ":" + (if (minute < 10) "0$minute" else "$minute")
        if (thisYear == year && todayOfYear == dayOfYear) {
            // When inside is true, the relative wording is skipped and the clock time with 上午 or
            // 下午 is always shown.
            if (!inside) {
                // A later time on the same day makes this negative, which passes the under-60000
                // test and shows 刚刚.
                val delTime = now - time
                if (delTime < 60000L) {
                    return "刚刚"
                }
                if (delTime < 3600000L) {
                    return "${delTime / 60000L}分钟前"
                }
            }
            return "${getDayHourLamb(calendar[Calendar.HOUR_OF_DAY])} $hourMinute"
        }
        val dayDiff = todayOfYear - dayOfYear
        if (dayDiff == 1 && thisYear == year) {
            return "昨天 $hourMinute"
        }
        val suffix = if (inside) " $hourMinute" else ""
        // Covers gaps of 2 to 6 days. It also covers later dates in the same year, whose dayDiff
        // is negative.
        if (dayDiff < 7 && thisYear == year) {
            var week = calendar[Calendar.DAY_OF_WEEK] - 1
            if (week < 0) {
                week = 6
            }
            return (weeks.getOrNull(week) ?: "") + suffix
        }
        // Shows the month and day without padding, for example "3/15", for gaps of 7 days or more.
        if (dayDiff > 1 && thisYear == year) {
            return "${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DAY_OF_MONTH]}$suffix"
        }
        // Reached only when the years differ, since the branches above cover every same-year case.
        return "$year/${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.DAY_OF_MONTH]}$suffix"
    }

    /**
     * 获取今天时间
     * @param pattern String
     * @return String
     */
    fun getTodayStr(pattern: String = "yyyy-MM-dd"): String {
        // Formats with the Android DateFormat class instead of the shared cache.
        return android.text.format.DateFormat.format(pattern, Date()).toString()
    }

    /**
     * 判断是否同一天
     * @param ts1 Long
     * @param ts2 Long
     * @return Boolean
     */
    fun isSameDay(ts1: Long, ts2: Long): Boolean {
        val calendar1 = Calendar.getInstance()
        calendar1.timeInMillis = ts1
        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = ts2
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * 获取今天是本月的几号
     * @return Int
     */
    fun getTodayDay(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 获取当前周的日期号
     * @return 本周日到周六的日期号及对应的星期
     */
    fun getThisWeekDaysCompat(): List<Pair<Int, String>> {
        val calender = Calendar.getInstance()

        // Making Sunday the first day before setting DAY_OF_WEEK moves the calendar to the Sunday
        // that opens the current week.
        calender.firstDayOfWeek = Calendar.SUNDAY
        calender[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        val list =
            mutableListOf<String>("日", "一", "二", "三", "四", "五", "六")
        val dayList: MutableList<Pair<Int, String>> = ArrayList<Pair<Int, String>>()
        for (week in list) {
            // The day-of-month wraps at the end of the month, giving for example 30, 31, 1.
            dayList.add(Pair(calender[Calendar.DAY_OF_MONTH], week))
            calender.add(Calendar.DATE, 1)
        }
        return dayList

    }

    /**
     * 指定时间戳的长度是否在7天内
     * @param timestampMillis Long
     * @return Boolean
     */
    fun isWithinLast7Days(timestampMillis: Long): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val sevenDaysInMillis = 7 * 24 * 60 * 60 * 1000L  // 7天的毫秒数
        // True from exactly 7 days ago up to now. Future timestamps give false.
        return currentTimeMillis - timestampMillis <= sevenDaysInMillis && timestampMillis <= currentTimeMillis
    }

    fun str2Time(date: String, pattern: String = "yyyy-MM-dd HH:mm:ss"): Long {
        try {
            // A null parse result or a ParseException gives 0. A pattern the formatter rejects
            // throws before the try block can catch it.
            return getSafeDateFormat(pattern).parse(date)?.time ?: 0
        } catch (e: ParseException) {
        }
        return 0
    }


    /**
     * 时间分段
     */
    fun time2stage(time: Long?, pattern: String = "yyyy-MM-dd HH:mm:ss"):  Pair<String, String> {
        // The "HH " prefix is always 3 characters and is removed below. For 08:30 with the pattern
        // HH:mm, the string is "08 08:30" and the result is (早上, "08:30"). A null time gives "",
        // whose length makes index 0.
        val str = date2String(time, pattern = "HH " + pattern)
        val stage = timeDivision(time)
        val index = if (str.length <= 3) 0 else 3

        return Pair<String, String>(stage, str.substring(index))
    }

    fun timeDivision(time: Long?): String {
        if (time == null) return ""
        val arr = TimeUtils.date2String(time, pattern = "HH:mm").split(":")
        val hour = arr[0].safeInt()
        val minut = arr[1].safeInt()
        // The bands are: 凌晨 before 04:00, 黎明 until 05:29, 早上 until 11:59, 中午 12:00–12:29, 午休
        // 12:30–13:59, 下午 14:00–17:29, 傍晚 17:30–18:59, 晚上 19:00–22:59, and 深夜 from 23:00.
        return if(hour<4) "凌晨" else if(hour<5 || hour==5 && minut<30) "黎明" else if(hour<12) "早上" else if(hour==12 && minut<30) "中午"
        else if(hour<14) "午休" else if(hour<17 || hour==17 && minut<30) "下午" else if(hour<19) "傍晚" else if(hour<23) "晚上" else "深夜"
    }

}
