/*
 * Helpers over arrays and iterables: add and remove copy the array into a list, change it and
 * return a new nullable array, while clear always returns an empty one.
 */
@file:JvmName("ExtKt")

package com.quanetia.collection

inline fun <reified T> Array<T>?.add(one: T): Array<T?> {
    val list = ArrayList<T?>()
    if (this != null) {
        list.addAll(this)
        list.add(one)
    }
    return list.toTypedArray()
}

inline fun <reified T> Array<T>?.clear(): Array<T> {
    return emptyArray()
}

/**
 * Example: listOf(5, 8, 9) with { it % 2 == 0 } gives Pair(1, 8); no match gives null.
 */
fun <T> Iterable<T>.findIndexed(predicate: (T) -> Boolean): Pair<Int, T>? {
    forEachIndexed { index, item ->
        if (predicate(item)) {
            return Pair(index, item)
        }
    }
    return null
}

inline fun <reified T> Array<T>?.remove(one: T): Array<T?> {
    val list = ArrayList<T?>()
    if (this != null) {
        list.addAll(this)
        list.remove(one)
    }
    return list.toTypedArray()
}
