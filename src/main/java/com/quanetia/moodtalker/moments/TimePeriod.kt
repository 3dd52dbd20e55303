/*
 * Nine periods of the day, each holding an integer type from 1 to 9.
 */
package com.quanetia.moodtalker.moments

/**
 *  时间段的分类
 */
enum class TimePeriod(val type: Int) {
    ZeroDark(1),
    Dawn(2),
    Morning(3),
    Noon(4),
    Midday(5),
    AfterNoon(6),
    Dusk(7),
    Night(8),
    LateNight(9)
}
