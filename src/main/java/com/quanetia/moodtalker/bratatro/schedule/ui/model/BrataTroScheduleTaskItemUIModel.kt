/*
 * Holds one row of a schedule list, either a real task or a "Today" or "Tomorrow" separator, and
 * exposes it to a multi-type list adapter through itemType. The companion builds rows in two ways:
 * the separator factories fill placeholder fields, and fromTaskItem maps a raw task entity,
 * replacing missing or unrecognised codes with fixed defaults and pre-formatting the time with one
 * shared formatter. The derived getters below turn the type and status enums into the flags that
 * rendering code checks, and isTimeout also reads the current clock. switchStatus is the only
 * constructor field that can change after creation.
 */
package com.quanetia.moodtalker.bratatro.schedule.ui.model

import android.annotation.SuppressLint

import androidx.annotation.Keep

import com.chad.library.adapter.base.entity.MultiItemEntity

import com.quanetia.moodtalker.bratatro.schedule.model.BrataTroScheduleExecutionStatus
import com.quanetia.moodtalker.bratatro.schedule.model.BrataTroScheduleSwitchStatus
import com.quanetia.moodtalker.bratatro.schedule.model.BrataTroScheduleTaskStatus
import com.quanetia.moodtalker.bratatro.schedule.model.BrataTroScheduleTaskType
import com.quanetia.xindao.entity.bratatro.schedule.BrataTroScheduleTaskItem

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Keep
data class BrataTroScheduleTaskItemUIModel(
    val id: Int?,
    val name: String?,
    val time: Long?,
    val timeStr: String?,
    val description: String?,
    val type: BrataTroScheduleTaskType,
    val executionStatus: BrataTroScheduleExecutionStatus,
    var switchStatus: BrataTroScheduleSwitchStatus,
    val formattedTime: String = "", // Pre-formatted display time, e.g., "08:00"
    val image: String? = null,
    val isTomorrowSeparator: Boolean = false, // Special flag for "Tomorrow" separator item
    val isTodaySeparator: Boolean = false, // Special flag for "Today" separator item
    val isHealedToday: Boolean,
    val tapeId: String?, // Tape ID if this is a tape task
    val eggUid: String? = null,
    val eggImage: String? = null, // Egg image (moodImgUrl of the task item)
    val taskStatus: BrataTroScheduleTaskStatus, // 任务状态（从 item 中读取）
    val letterId: String? = null, // Letter ID if this is a letter task
    val weeklyId: String? = null, // Weekly report ID if this is a weekly report task
    val actionCardId: String? = null, // Action card ID if this is an action card task
) : MultiItemEntity {
    /**
     * Decided once at construction: the Today flag is checked first, so a row with both separator
     * flags set gets 3. Because itemType is a var, reassigning it later changes what the
     * is…ItemType getters report, while the separator flags keep their original values.
     */
    override var itemType: Int = if (isTodaySeparator) {
        ITEM_TYPE_TODAY
    } else if (isTomorrowSeparator) {
        ITEM_TYPE_TOMORROW
    } else {
        ITEM_TYPE_NORMAL
    }

    companion object {
        /**
         * isNormalItemType, isTomorrowItemType and isTodayItemType compare against these values,
         * so the three values must stay distinct.
         */
        const val ITEM_TYPE_NORMAL = 1
        const val ITEM_TYPE_TOMORROW = 2
        const val ITEM_TYPE_TODAY = 3

        /**
         * One SimpleDateFormat is shared by every fromTaskItem call, and SimpleDateFormat is not
         * thread-safe. The default locale and time zone are read once, when the companion is first
         * initialised, so later locale changes do not reach it.
         */
        @SuppressLint("ConstantLocale")
        private val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())

        // Create "Today" separator item
        fun createTodaySeparator(isHealedToday: Boolean): BrataTroScheduleTaskItemUIModel {
            // Only isHealedToday carries data here. Because type is HEAL and time is 0, isHealType
            // is true for this row and isTimeout evaluates 0 < now, which makes it true as well.
            return BrataTroScheduleTaskItemUIModel(
                id = null,
                name = "",
                time = 0L,
                timeStr = "",
                description = "",
                type = BrataTroScheduleTaskType.HEAL,
                executionStatus = BrataTroScheduleExecutionStatus.NOT_EXECUTED,
                switchStatus = BrataTroScheduleSwitchStatus.OFF,
                formattedTime = "",
                isTomorrowSeparator = false,
                isTodaySeparator = true,
                isHealedToday = isHealedToday,
                tapeId = null,
                eggUid = null,
                eggImage = null,
                taskStatus = BrataTroScheduleTaskStatus.NOT_SET
            )
        }
        
        // Create "Tomorrow" separator item
        fun createTomorrowSeparator(isHealedToday: Boolean): BrataTroScheduleTaskItemUIModel {
            // Matches createTodaySeparator except that the Tomorrow flag is set instead of the
            // Today flag, so itemType becomes 2.
            return BrataTroScheduleTaskItemUIModel(
                id = null,
                name = "",
                time = 0L,
                timeStr = "",
                description = "",
                type = BrataTroScheduleTaskType.HEAL,
                executionStatus = BrataTroScheduleExecutionStatus.NOT_EXECUTED,
                switchStatus = BrataTroScheduleSwitchStatus.OFF,
                formattedTime = "",
                isTomorrowSeparator = true,
                isTodaySeparator = false,
                isHealedToday = isHealedToday,
                tapeId = null,
                eggUid = null,
                eggImage = null,
                taskStatus = BrataTroScheduleTaskStatus.NOT_SET
            )
        }
        
        // Convert from BrataTroScheduleTaskItem
        fun fromTaskItem(item: BrataTroScheduleTaskItem, isHealedToday: Boolean): BrataTroScheduleTaskItemUIModel {
            // Nulls become safe values: name and timeStr become "", time becomes 0L, and a type
            // string that fromString does not recognise falls back to HEAL. A null time is
            // formatted as the epoch in local time, for example "08:00" on a UTC+8 device. A null
            // status is passed to fromCode as -1, and any code it does not match yields UNKNOWN.
            // id, description and the link ids stay nullable.
            return BrataTroScheduleTaskItemUIModel(
                id = item.id,
                name = item.name.orEmpty(),
                time = item.time ?: 0L,
                timeStr = item.timeStr.orEmpty(),
                description = item.description,
                type = BrataTroScheduleTaskType.fromString(item.type) ?: BrataTroScheduleTaskType.HEAL,
                executionStatus = item.executionStatus?.let { 
                    // A missing code and an unrecognised code both end up as NOT_EXECUTED.
                    BrataTroScheduleExecutionStatus.fromCode(it) ?: BrataTroScheduleExecutionStatus.NOT_EXECUTED 
                } ?: BrataTroScheduleExecutionStatus.NOT_EXECUTED,
                switchStatus = item.switchStatus?.let { 
                    // For real tasks, a missing or unrecognised switch code defaults to ON,
                    // whereas both separator factories set OFF.
                    BrataTroScheduleSwitchStatus.fromCode(it) ?: BrataTroScheduleSwitchStatus.ON 
                }  ?: BrataTroScheduleSwitchStatus.ON,
                formattedTime = timeFormatter.format(Date(item.time ?: 0L)),
                image = item.image,
                isTomorrowSeparator = false,
                isTodaySeparator = false,
                isHealedToday = isHealedToday,
                tapeId = item.tapeId,
                eggUid = item.eggUid,
                eggImage = item.moodImgUrl,
                taskStatus = BrataTroScheduleTaskStatus.fromCode(item.status ?: -1) ?: BrataTroScheduleTaskStatus.UNKNOWN,
                letterId = item.letterId,
                weeklyId = item.weeklyId,
                actionCardId = item.actionCardId
            )
        }
    }
    
    // Convenience properties
    val isSwitchOff: Boolean get() = switchStatus == BrataTroScheduleSwitchStatus.OFF
    val isNotExecutedStatus: Boolean get() = executionStatus == BrataTroScheduleExecutionStatus.NOT_EXECUTED
    val isCompletedStatus: Boolean get() = executionStatus == BrataTroScheduleExecutionStatus.COMPLETED
    val isGenerateCancel: Boolean get() = executionStatus == BrataTroScheduleExecutionStatus.GEN_CANCEL
    /**
     * This is true for both the morning and the night tape variants; tapeType below tells them
     * apart.
     */
    val isTapeTimeType: Boolean get() = type == BrataTroScheduleTaskType.TAPE_MORNING || type == BrataTroScheduleTaskType.TAPE_NIGHT
    /**
     * Both conditions must hold: a non-empty tapeId and EXECUTING status. A tape row with an empty
     * tapeId never counts as running, whatever its status.
     */
    val isTapeTaskRunning: Boolean get() = !tapeId.isNullOrEmpty() && executionStatus == BrataTroScheduleExecutionStatus.EXECUTING
    val isRebornStartCardType: Boolean get() = type == BrataTroScheduleTaskType.REBORN_START_CARD
    val isRebornTodoType: Boolean get() = type == BrataTroScheduleTaskType.HEAREBORN_TODO
    val isLetterType: Boolean get() = type == BrataTroScheduleTaskType.LETTER
    val isWeeklyReportType: Boolean get() = type == BrataTroScheduleTaskType.WEEKLY_REPORT
    val isHealType: Boolean get() = type == BrataTroScheduleTaskType.HEAL
    val isActionCard: Boolean get() = type == BrataTroScheduleTaskType.ACTION_CARD

    /** Whether the task has timed out (task time in milliseconds compared to now). */
    val isTimeout: Boolean
        get() = if (isRebornTodoType || isRebornStartCardType) {
            // 重生任务不判断过期
            false
        } else if (isActionCard) {
            // An action card's timeout ignores the clock. It depends only on the task status being
            // EXPIRED or the execution status being COMPLETED.
            isTaskExpired || isCompletedStatus
        } else {
            // The clock is read on every access, so the result can change from false to true while
            // the row stays on screen. A row with an unset time (0) always counts as timed out.
            taskTime < System.currentTimeMillis()
        }
    
    /** Whether this is a normal task item (not a separator) */
    val isNormalItemType: Boolean get() = itemType == ITEM_TYPE_NORMAL
    
    /** Whether this is a "Tomorrow" separator item type */
    val isTomorrowItemType: Boolean get() = itemType == ITEM_TYPE_TOMORROW
    
    /** Whether this is a "Today" separator item type */
    val isTodayItemType: Boolean get() = itemType == ITEM_TYPE_TODAY
    
    /** Whether today has already healed */
    fun hasHealedToday(): Boolean = isHealedToday
    
    // 任务状态属性（从 item.status 中读取）
    val isTaskPrepared: Boolean get() = taskStatus == BrataTroScheduleTaskStatus.PREPARED
    val isTaskCompleted: Boolean get() = taskStatus == BrataTroScheduleTaskStatus.COMPLETED
    val isTaskExpired: Boolean get() = taskStatus == BrataTroScheduleTaskStatus.EXPIRED
    /**
     * NOT_SET is also the status both separator factories assign, so this flag is true for
     * separator rows unless callers check isNormalItemType first.
     */
    val isTaskConfirm: Boolean get() = taskStatus == BrataTroScheduleTaskStatus.NOT_SET
    
    /** Tape type: 2 for TAPE_MORNING, otherwise 1 */
    val tapeType: Int get() = if (type == BrataTroScheduleTaskType.TAPE_MORNING) 2 else 1
    
    /** Task time in milliseconds, 0 if unset */
    val taskTime: Long get() = time ?: 0L

}
