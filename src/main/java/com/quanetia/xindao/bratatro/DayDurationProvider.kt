/*
 * Supplies one day in milliseconds (86,400,000) as a no-argument function.
 */
package com.quanetia.xindao.bratatro

object DayDurationProvider : () -> Long {
    override fun invoke() = 24 * 60 * 60 * 1000L

}
