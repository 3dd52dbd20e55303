/*
 * Single-method functional interface that turns a value of type R into a T.
 */
package com.quanetia.cookielib.livedata

fun interface Converter<R, T> {

    fun convert(from: R): T
}
