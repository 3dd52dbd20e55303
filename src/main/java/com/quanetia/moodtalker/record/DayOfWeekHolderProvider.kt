/*
 * Supplies a new DayOfWeekHolder on every call, as a function object.
 */
package com.quanetia.moodtalker.record

internal object DayOfWeekHolderProvider : () -> DayOfWeekHolder {
    override fun invoke() = DayOfWeekHolder()
}
