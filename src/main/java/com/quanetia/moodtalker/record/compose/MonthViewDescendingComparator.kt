/*
 * Orders pairs by their Int first value, from largest to smallest.
 */
package com.quanetia.moodtalker.record.compose

class MonthViewDescendingComparator<T> : Comparator<Pair<Int, *>> {
    override fun compare(a: Pair<Int, *>, b: Pair<Int, *>): Int = compareValues(b.first, a.first)
}
