/*
 * Integer execution-status codes, with a lookup that maps each code back to its constant.
 */
package com.quanetia.moodtalker.bratatro.schedule.model

import androidx.annotation.Keep

/**
 * Title:BrataTroScheduleExecutionStatus
 */
@Keep
enum class BrataTroScheduleExecutionStatus(val statusCode: Int) {
    NOT_EXECUTED(0),

    /**
     * 执行中
     */
    EXECUTING(1),

    /**
     * 执行完成
     */
    COMPLETED(2),

    /**
     *  已生成取消
     */
    GEN_CANCEL(3);

    companion object {
        /**
         * Scans the entries in order and returns null for any code outside 0..3, such as 5.
         */
        fun fromCode(code: Int): BrataTroScheduleExecutionStatus? {
            return entries.find { it.statusCode == code }
        }
    }
}
