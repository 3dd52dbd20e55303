/*
 * A two-state switch decoded from an integer status code.
 */
package com.quanetia.moodtalker.bratatro.schedule.model

import androidx.annotation.Keep

/**
 * Title:BrataTroScheduleSwitchStatus
 */
@Keep
enum class BrataTroScheduleSwitchStatus(val statusCode: Int) {
    OFF(0),
    ON(1);

    companion object {
        fun fromCode(code: Int): BrataTroScheduleSwitchStatus {
            // Unknown codes, such as 7, fall back to OFF instead of null.
            return entries.find { it.statusCode == code } ?: OFF
        }
    }
}
