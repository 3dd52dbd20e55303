/*
 * Orders pairs only by their Int first element and ignores the second value.
 */
package com.quanetia.moodtalker.moments.theater

import kotlin.Pair
import kotlin.comparisons.compareValues

class VisibleItemViewComparator<T> : Comparator<Pair<Int, T?>> {
    override fun compare(o1: Pair<Int, T?>, o2: Pair<Int, T?>) = compareValues(o1.first, o2.first)
}
