/*
 * Returns the current day of week, 1 for Sunday through 7 for Saturday.
 */
package com.quanetia.moodtalker.record

import java.util.Calendar

internal object DayOfWeekSupplier : () -> Int {
    override fun invoke(): Int = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
}
