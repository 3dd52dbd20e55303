/*
 * Orders pairs by their Int first value, from smallest to largest.
 */
package com.quanetia.moodtalker.record.compose

class MonthViewAscendingComparator<T> : Comparator<Pair<Int, *>> {
    override fun compare(a: Pair<Int, *>, b: Pair<Int, *>): Int = compareValues(a.first, b.first)
}
