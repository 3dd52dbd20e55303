/*
 * Turns epoch-millisecond timestamps into Chinese display text for letters, orders and time-of-day
 * moods. Each method reads the hour from a default-zone Calendar or formats through DateUtils.
 * Relative wording compares against System.currentTimeMillis or a caller-supplied now. The two
 * private hour mappers share the same cut-offs, so a period label and its description always
 * match.
 */
package com.quanetia.util

import com.quanetia.cookielib.DateUtils
import java.util.Calendar

object StampTimeDesc {

    /**
     * Hours are checked in order against exclusive upper bounds: 0–5, 6–11, 12 alone, 13–17,
     * 18–19, and 20–23 falls to else.
     */
    private fun getDayHourDesc(hour: Int): CharSequence {
        return when {
            hour < 6 -> "万籁俱寂，辗转难眠或沉沉睡去"
            hour < 12 -> "新鲜的阳光，忙碌的世界"
            hour < 13 -> "和午饭一起到来的短暂歇息"
            hour < 18 -> "日光倾城，时间漫长"
            hour < 20 -> "万家灯火时，在饭桌前或归家路上"
            else -> "属于房间的时光，有松软的床铺和热水澡"
        }
    }

    /**
     * Uses the same cut-offs as getDayHourDesc; for example, hour 12 gives 中午 and hour 19 gives
     * 傍晚.
     */
    private fun getDayHourLamb(hour: Int): CharSequence {
        return when {
            hour < 6 -> "凌晨"
            hour < 12 -> "早晨"
            hour < 13 -> "中午"
            hour < 18 -> "下午"
            hour < 20 -> "傍晚"
            else -> "夜晚"
        }
    }

    //    一个周一的晚上，一个周二的晚上
    fun genDivisionDesc(time: Long): CharSequence {
        // The hour comes from this Calendar while the weekday text comes from DateUtils; for
        // example, 21:00 selects 夜晚 and the bed-and-bath description.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return StringBuilder("一个")
            // 获取的是星期
            .append(DateUtils.formatDate(time, "E"))
            .append("的")
            .append(getDayHourLamb(calendar.get(Calendar.HOUR_OF_DAY)))
            .append("，")
            .append(getDayHourDesc(calendar.get(Calendar.HOUR_OF_DAY)))
    }

    /**
     * The arithmetic switches to Long at the 1000L factor, so hours = 3 adds 10,800,000 ms to now
     * before formatting.
     */
    fun getDeliveryTimeDesc(hours: Int, prefix: String = "大约在 "): CharSequence {
        return StringBuilder(prefix).append(
            getLetterDateTime(
                System.currentTimeMillis()
                        + hours * 60 * 60 * 1000L
            )
        ).append("送达")
    }

    fun getLetterDateTime(time: Long): String {
        val sb = StringBuilder()
        // Times on today's date drop the month and day; any other day, tomorrow included, shows
        // them.
        if (DateUtils.isSameDay(System.currentTimeMillis(), time)) {
            sb.append("今日 ")
            sb.append(DateUtils.formatDate(time, "HH:mm "))
        } else {
            sb.append(DateUtils.formatDate(time, "M月d日 HH:mm "))
        }
        return sb.toString()
    }

    fun getLetterReceiveLamb(time: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val sb = StringBuilder()
        val now = System.currentTimeMillis()
        val lamb = getDayHourLamb(hour)
        if (DateUtils.isSameDay(now, time)) {
            sb.append("今天 ")
            sb.append(lamb)
        } else {
            // The period label is spliced into the format pattern itself, so it follows the month
            // and day.
            sb.append(DateUtils.formatDate(time, "M月d日 $lamb"))
        }
        return sb.toString()
    }

    fun getLetterReceiveTime(time: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val sb = StringBuilder()
        val now = System.currentTimeMillis()
        val lamb = getDayHourLamb(hour)
        if (DateUtils.isSameDay(now, time)) {
            sb.append("今天 ")
            sb.append(lamb)
            // No space separates the label from the time here, so today's result reads like 今天
            // 下午14:30.
            sb.append(DateUtils.formatDate(time, "HH:mm "))
        } else {
            sb.append(DateUtils.formatDate(time, "M月d日 $lamb" + "HH:mm "))
        }
        return sb.toString()
    }

    fun getOrderDateTime(now: Long, target: Long): String {
        // The checks run in this order, so a target that isWithinThreeDays but is neither the same
        // nor the next day is tagged 后天; all other targets get an empty tag.
        val desc = if (DateUtils.isSameDay(now, target)) {
            "（今日）"
        } else if (DateUtils.isNextDay(now, target)) {
            "（明天）"
        } else if (DateUtils.isWithinThreeDays(now, target)) {
            "（后天）"
        } else ""
        // For a next-day 09:00 target, the tag sits right after the day, giving M月d日（明天） 09:00.
        return DateUtils.formatDate(target, "M月d日$desc HH:mm")
    }

    /**
     * Unlike getOrderDateTime, the relative word replaces the date here; only targets matching
     * none of the three checks show month and day.
     */
    fun getOrderDateTime36(now: Long, target: Long): String {
        val sb = StringBuilder()
        if (DateUtils.isSameDay(now, target)) {
            sb.append("今日").append(" ").append(DateUtils.formatDate(target, "HH:mm"))
        } else if (DateUtils.isNextDay(now, target)) {
            sb.append("明天").append(" ").append(DateUtils.formatDate(target, "HH:mm"))
        } else if (DateUtils.isWithinThreeDays(now, target)) {
            sb.append("后天").append(" ").append(DateUtils.formatDate(target, "HH:mm"))
        } else {
            sb.append(DateUtils.formatDate(target, "M月d日 HH:mm"))
        }
        return sb.toString()
    }

    /**
     * Uses the same hour-to-millisecond offset as getDeliveryTimeDesc and passes the result to
     * genDivisionDesc.
     */
    fun getWeekDayDesc(hours: Int): CharSequence =
        genDivisionDesc(
            System.currentTimeMillis() +
                    hours * 60 * 60 * 1000L
        )
}
