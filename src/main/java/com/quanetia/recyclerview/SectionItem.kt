/*
 * Wraps a bean with a header flag for section adapters. Equality and hash code use both bean and
 * flag, so a header and an item wrapping the same bean are unequal. toBeanList returns the
 * non-header beans in their original order.
 */
package com.quanetia.recyclerview

import com.chad.library.adapter.base.entity.SectionEntity

open class SectionItem<T>(val bean: T, override val isHeader: Boolean = false) : SectionEntity {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is SectionItem<*> && bean == other.bean && isHeader == other.isHeader
        }
    }

    override fun hashCode(): Int {
        var result = isHeader.hashCode()
        result = 31 * result + (bean?.hashCode() ?: 0)
        return result
    }

}

fun <T> List<SectionItem<T>>.toBeanList() = mutableListOf<T>().also { list ->
    forEach { if (!it.isHeader) list.add(it.bean) }
}
