/*
 * Schedules a talk by turning an "HH:mm" string into the next moment that clock time occurs, in
 * epoch milliseconds, and sending it through speechService.pushScheduledTalkHeal inside onlyNet.
 */
package com.quanetia.moodtalker.meditation

import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import java.util.Calendar

class MeditationFirstExitVM : BaseViewModel() {

    /**
     * 将 "HH:mm" 字符串转换为下一次到达该时刻的绝对时间戳 (毫秒)
     */
    private fun convertTimeToTimestamp(timeStr: String): Long {
        // A missing colon or a non-numeric part throws inside the try, and the current time is
        // returned instead.
        return try {
            val parts = timeStr.split(":")
            val hour = parts[0].toInt()
            val minute = parts[1].toInt()

            val calendar = Calendar.getInstance()
            val now = System.currentTimeMillis()

            // 1. 设置目标时间
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            // 2. 如果目标时间比现在还早（比如现在22:00，用户选了21:00），
            // 那么意味着用户指的是“明天”
            if (calendar.timeInMillis < now) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            calendar.timeInMillis
        } catch (e: Exception) {
            e.printStackTrace()
            // 出错兜底：当前时间
            System.currentTimeMillis()
        }
    }

    fun pushScheduledTalkHeal(time: String) {
        onlyNet({
            // The timestamp is computed inside the block passed to onlyNet, so it is measured when
            // that block runs.
            val triggerTime: Long = convertTimeToTimestamp(time)
            speechService.pushScheduledTalkHeal(triggerTime)
        })
    }

}
