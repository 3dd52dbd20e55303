/*
 * Task statuses decoded from integer codes, with -1 mapped to UNKNOWN.
 */
package com.quanetia.moodtalker.bratatro.schedule.model

import androidx.annotation.Keep

/**
 * Title:BrataTroScheduleTaskStatus
 */
@Keep
enum class BrataTroScheduleTaskStatus(val status: Int) {
    UNKNOWN(-1),
    NOT_SET(0),
    COMPLETED(1),
    PREPARED(2),
    EXPIRED(3);

    companion object {
        /**
         * Codes that are not listed, such as 4, return null rather than UNKNOWN.
         */
        fun fromCode(code: Int): BrataTroScheduleTaskStatus? {
            return entries.find { it.status == code }
        }
    }
}
