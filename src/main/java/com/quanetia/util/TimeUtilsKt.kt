/*
 * Top-level helpers and nullable-receiver extensions that build on TimeUtils and Calendar in the
 * default time zone. They find week start dates, convert seconds to milliseconds by digit count,
 * and turn timestamps into weekday names, date parts and night or day checks. A null receiver
 * falls back to 0, "", null or false, depending on the member.
 */
package com.quanetia.util

import java.util.Calendar
import java.util.Locale

/**
 * 获取当前周的周一时间戳，上周或本周
 */
fun getLocalMonday(lastWeek: Boolean): Long {
    // Starts from now with the time of day cleared to midnight.
    val calendar = Calendar.getInstance()
     //重置相关参数
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    calendar.firstDayOfWeek = Calendar.MONDAY
    var currentWeekDay: Int = calendar.get(Calendar.DAY_OF_WEEK)
    // Sunday (1) becomes 8, so Sunday counts as the last day of a Monday-first week.
    if (currentWeekDay == 1) {
        currentWeekDay += 7
    }
    if (lastWeek) {
        calendar.add(Calendar.DATE, calendar.firstDayOfWeek - currentWeekDay - 7)
    } else {
        // MONDAY (2) minus the weekday gives the offset back to Monday: Wednesday (4) gives -2,
        // and Sunday (8) gives -6. Last week subtracts 7 more.
        calendar.add(Calendar.DATE, calendar.firstDayOfWeek - currentWeekDay)
    }
    return calendar.timeInMillis
}

/**
 * 转为 timestamp (秒转化为毫秒)
 */
val Long?.millisecond: Long
    get() = this?.run {
        // Values with fewer than 12 characters are treated as seconds; for example, 1700000000 has
        // 10 digits and is multiplied by 1000. A null receiver gives 0.
        if (toString().length < 12) this * 1000 else this
    } ?: 0

val Long?.dateStr: String?
    get() = this?.run {
        // Formats as yyyyMMdd through the shared cache; a null receiver stays null.
        TimeUtils.date2String(this, "yyyyMMdd")
    }

/**
 * 时间戳转星期几
 * @receiver Long?
 * @return String
 */
fun Long?.getWeekDay(): String {
    return this?.run {
        // 创建一个Calendar对象来获取星期几信息
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this

        // 获取星期几的名称
        when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> "星期日"
            Calendar.MONDAY -> "星期一"
            Calendar.TUESDAY -> "星期二"
            Calendar.WEDNESDAY -> "星期三"
            Calendar.THURSDAY -> "星期四"
            Calendar.FRIDAY -> "星期五"
            Calendar.SATURDAY -> "星期六"
            else -> ""
        }
    } ?: ""
}

/**
 * A null, zero or negative receiver gives "".
 */
val Long?.recentTimeShow: String
    get() = TimeUtils.getRecentTimeShow(time = this)


/**
 * 判断时间戳是否为今天
 * @return True:是今天，False:不是今天
 */
val Long?.isToday: Boolean
    get() {
       // Compares the year and day of year with the current date; a null receiver gives false.
       this?.let {
            val todayCalendar = Calendar.getInstance()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = this
           if(todayCalendar[Calendar.YEAR] == calendar[Calendar.YEAR] &&
               todayCalendar[Calendar.DAY_OF_YEAR] == calendar[Calendar.DAY_OF_YEAR]) {
               return true
           }

        }
        return false
    }

/**
 * 毫秒转为星期几？、月日、时间
 * @receiver Long 时间戳
 * @return 返回对象
 */
fun Long.parseTimestamp(): Map<String, String> {
    val calendar = Calendar.getInstance().apply {
        timeInMillis = this@parseTimestamp
    }
    // The month is shifted to start at 1 and, like the day, is not padded. The hour and minute are
    // padded to two digits.
    val month = (calendar[Calendar.MONTH] + 1).toString()
    val dayOfMonth = calendar[Calendar.DAY_OF_MONTH].toString()
    val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
    val hour = String.format(Locale.getDefault(), "%02d", calendar[Calendar.HOUR_OF_DAY])
    val minute = String.format(Locale.getDefault(), "%02d", calendar[Calendar.MINUTE])

    val weekDay = when (dayOfWeek) {
        Calendar.SUNDAY -> "周日"
        Calendar.MONDAY -> "周一"
        Calendar.TUESDAY -> "周二"
        Calendar.WEDNESDAY -> "周三"
        Calendar.THURSDAY -> "周四"
        Calendar.FRIDAY -> "周五"
        Calendar.SATURDAY -> "周六"
        else -> ""
    }

    val time = "$hour:$minute"

    return mapOf(
        "month" to month,
        "day" to dayOfMonth,
        "week" to weekDay,
        "time" to time
    )
}

/**
 * 是否夜晚
 *
 * @receiver Long
 * @return Boolean
 */
fun Long.isNightTime(): Boolean {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    val hour = calendar[Calendar.HOUR_OF_DAY]
    val minute = calendar[Calendar.MINUTE]
    // Night means before 06:00 or from 18:30 on, so 18:29 gives false and 18:30 gives true.
    if (hour < 6) {
        return true
    } else if (hour == 18) {
        if (minute > 29) {
            return true
        }
    } else if (hour > 18) {
        return true
    }
    return false
}

val String?.recentTimeShow: String
    get() = TimeUtils.getRecentTimeShow(TimeUtils.str2Time(this ?: ""))


/**
 * 不足两位时补零
 * @receiver Int
 * @return String
 */
fun Int.toTenStr() = if (this < 10) "0${this}" else "${this}"

/**
 * 不足两位时补零
 * @receiver Long
 * @return String
 */
fun Long.toTenStr() = if (this < 10) "0${this}" else "${this}"
