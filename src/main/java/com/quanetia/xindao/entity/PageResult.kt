/*
 * Lets paging code read a page's items and whether more follow.
 */
package com.quanetia.xindao.entity

interface PageResult<T> {
    val list: List<T>?

    fun next(): Boolean
}
