/*
 * Turns a possibly null schedule payload into the list model that the schedule screen renders.
 * fromScheduleData first decides whether today's heal task is done and passes that flag to every
 * mapped item. It then sorts items into overdue, today and later groups by taskTime, using the
 * local-day bounds from getTodayRange. Each group is ordered by time and appended in that order,
 * with separator rows between groups. Null data or an empty task list gives an empty model with no
 * life plan.
 */
package com.quanetia.moodtalker.bratatro.schedule.ui.model

import androidx.annotation.Keep
import com.quanetia.moodtalker.bratatro.schedule.model.BrataTroScheduleTaskType
import com.quanetia.xindao.entity.bratatro.schedule.BrataTroScheduleData
import com.quanetia.xindao.entity.bratatro.schedule.BrataTroScheduleProblemInfoData
import com.quanetia.xindao.entity.bratatro.schedule.BrataTroScheduleTaskItem
import java.util.Calendar

@Keep
data class BrataTroScheduleUIModel(
    val date: String,
    val taskList: List<BrataTroScheduleTaskItemUIModel>,
    val isHealedToday:Boolean,
    val lifePlan: BrataTroScheduleProblemInfoData?
){
    companion object {
        /**
         * Takes today's inclusive bounds from the default Calendar in local time. On a 24-hour
         * day, end minus start is 86,399,999 ms, so a task exactly at the next midnight falls into
         * the later group.
         */
        private fun getTodayRange(): Pair<Long, Long> {
            val calendar = Calendar.getInstance()

            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val startOfDay = calendar.timeInMillis

            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
            val endOfDay = calendar.timeInMillis

            return Pair(startOfDay, endOfDay)
        }

        fun fromScheduleData(data: BrataTroScheduleData?): BrataTroScheduleUIModel {
            val taskList: List<BrataTroScheduleTaskItem>? = data?.taskList
            return if (data != null && !taskList.isNullOrEmpty()) {
                // find returns the first item whose type matches the HEAL type name. With no such
                // item, healTaskId is null and the schedule counts as not healed.
                val healTask = taskList.find { it.type == BrataTroScheduleTaskType.HEAL.typeName }
                val healTaskId = healTask?.id
                // Healed when the heal task has a non-zero id and, if a problem is attached, its execution status is 2
                val isHealedToday = healTaskId != null && healTaskId != 0 &&
                    (data.problemInfo == null || healTask?.executionStatus == 2)
                // The flag must be settled before mapping, because every item model is built with
                // it.
                val originalList = taskList.map { BrataTroScheduleTaskItemUIModel.fromTaskItem(it, isHealedToday) }
                val processedList = mutableListOf<BrataTroScheduleTaskItemUIModel>()

                val (todayStart, todayEnd) = getTodayRange()
                val overdueTasks = mutableListOf<BrataTroScheduleTaskItemUIModel>()
                val todayTasks = mutableListOf<BrataTroScheduleTaskItemUIModel>()
                val otherTasks = mutableListOf<BrataTroScheduleTaskItemUIModel>()

                originalList.forEach { item ->
                    when {
                        // Groups are chosen by taskTime. For example, with start 1,000 and end
                        // 86,400,999, a taskTime of 999 goes to overdue, 1,000 goes to today, and
                        // 86,401,000 goes to the later group.
                        item.taskTime < todayStart -> overdueTasks.add(item)
                        item.taskTime in todayStart..todayEnd -> todayTasks.add(item)
                        else -> otherTasks.add(item)
                    }
                }

                if (overdueTasks.isNotEmpty()) {
                    if (overdueTasks.size > 1) {
                        // Sorting uses time rather than taskTime. sortBy is stable, and a single
                        // item skips it.
                        overdueTasks.sortBy { it.time }
                    }
                    processedList.addAll(overdueTasks)
                }

                if (todayTasks.isNotEmpty()) {
                    // The today separator is added only when overdue rows come before it, so a
                    // list that starts with today's tasks has no header.
                    if (overdueTasks.isNotEmpty()) {
                        processedList.add(BrataTroScheduleTaskItemUIModel.createTodaySeparator(isHealedToday))
                    }
                    if (todayTasks.size > 1) {
                        todayTasks.sortBy { it.time }
                    }
                    processedList.addAll(todayTasks)
                }

                if (otherTasks.isNotEmpty()) {
                    // Every task after today's end falls under this one separator, not only
                    // tomorrow's tasks.
                    processedList.add(BrataTroScheduleTaskItemUIModel.createTomorrowSeparator(isHealedToday))
                    if (otherTasks.size > 1) {
                        otherTasks.sortBy { it.time }
                    }
                    processedList.addAll(otherTasks)
                }

                BrataTroScheduleUIModel(
                    date = data.date ?: "",
                    taskList = processedList,
                    isHealedToday = isHealedToday,
                    lifePlan = data.problemInfo
                )
            } else {
                BrataTroScheduleUIModel(
                    date = data?.date?.replace("", "") ?: "",
                    taskList = mutableListOf(),
                    isHealedToday = false,
                    lifePlan = null
                )
            }
        }
    }
}
