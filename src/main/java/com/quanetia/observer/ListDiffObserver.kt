/*
 * Turns each new List emission into an old/new pair plus a simple insert-or-delete diff, and
 * passes them to onListChange. onChanged keeps a copy of the previous list in old. A private
 * sentinel in old means no callback is made for the first emission, which happens when
 * notifyFirstValue is false. A null old makes the whole new list count as one change at position
 * 0. simpleDiffList walks the longer list against the shorter one and groups unmatched items into
 * runs.
 */
package com.quanetia.observer

import androidx.lifecycle.Observer
import java.util.ArrayList
import java.util.LinkedList

/**
 * @anno LiveData列表数据更新差异Observer方式接收
 */
abstract class ListDiffObserver<T : Any>(
    private var notifyFirstValue: Boolean = true
): Observer<List<T>> {

    /**
     * Sentinel distinct from null, so "no baseline yet" and "report the first value" can be told
     * apart.
     */
    private val notSet = Any()

    private var old: Any? = if (notifyFirstValue) null else notSet

    override fun onChanged(newOne: List<T>) {
        if (old != notSet) {
            @Suppress("UNCHECKED_CAST")
            val oldOne = old as? List<T>
            if (oldOne != null) {
                onListChange(oldOne, newOne, oldOne.simpleDiffList(newOne))
            } else {
                onListChange(null, newOne, listOf(0 to newOne))
            }
        }
        // Stored as a copy, so later changes to the caller's list do not alter the baseline for
        // the next diff.
        old = ArrayList(newOne)

    }

    /**
     * @param old 变化前的List
     * @param new 变化后的List
     * @param simpleChange 变化内容集合(无变化为空集合,无法按插入/删除比较时为null),成对出现的(position,变化的值集合)
     */
    abstract fun onListChange(
        old: List<T>?,
        new: List<T>,
        simpleChange: List<Pair<Int, List<T>>>?
    )

}

/**
 * 比较两个列表的简单差异(仅插入或删除,需保持原有顺序)
 * @return 一或多个连续变化段(位置, 变化项集合),无变化返回空集合,无法简单比较返回null
 */
fun <T> List<T>.simpleDiffList(newOne: List<T>): List<Pair<Int, List<T>>>? {
    if (size != newOne.size) {
        val min: List<T>
        val max: List<T>
        if (size > newOne.size) {
            min = newOne
            max = this
        } else {
            min = this
            max = newOne
        }
        //按原有顺序
        val list = LinkedList<Pair<Int, MutableList<T>>>()
        // A run starts with position -1 as a placeholder, and that position is replaced when the
        // run gets its first item.
        list.add(-1 to LinkedList())
        var k = 0
        var index2 = 0
        var i = 0
        while (i < max.size) {
            if (index2 < min.size && max[i] == min[index2]) {
                //相同项:结束当前变化段
                if (list.last().second.isNotEmpty()) {
                    list.add(-1 to LinkedList())
                }
                index2++
            } else {
                //用变化在旧列表中的位置替换占位
                if (list.last().first < 0) {
                    list.removeLast()
                    // For a deletion (old is longer), i is the index in the old list. For an
                    // insertion, index2 is the old-list index where the items go. Example: old
                    // [a,b] and new [a,x,b] give [(1,[x])].
                    list.add((if (max == this) i else index2) to LinkedList())
                }
                list.last().second.add(max[i])
                k++
            }
            i++
        }
        // The diff is valid only if every item of the shorter list matched in order, leaving
        // exactly the size difference unmatched. Otherwise the result is null.
        return if (k == max.size - min.size) {
            if (list.last().second.isEmpty()) {
                list.removeLast()
            }
            list
        } else {
            null
        }
    }
    // With equal sizes, any differing element gives null and no difference gives an empty list.
    return forEachIndexed { i, _ ->
        if (this[i] != newOne[i]) {
            return null
        }
    }.run { emptyList() }
}
