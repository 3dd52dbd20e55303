/*
 * Copies the bean of each non-header SectionItem, in order, into a new list.
 */
package com.quanetia.recyclerview

fun <T> List<SectionItem<T>>.extractBeans(): MutableList<T> {
    val beans = mutableListOf<T>()
    return beans.also { list ->
        forEach {
            if (!it.isHeader) {
                list.add(it.bean)
            }
        }
    }
}
