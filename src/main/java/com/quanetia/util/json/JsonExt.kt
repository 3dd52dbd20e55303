/*
 * Each receiver form hands its string, null included, to the matching top-level fromJson of this
 * package.
 */
@file:JvmName("JsonExt")

package com.quanetia.util.json

import java.lang.reflect.Type

// Receiver forms of fromJson: "...".fromJson(Foo::class.java), "...".fromJson<List<Foo>>(type).

fun <T> String?.fromJson(clazz: Class<T>): T? = fromJson(this, clazz)

fun <T> String?.fromJson(type: Type): T? = fromJson<T>(this, type)

inline fun <reified T> String?.fromJson(): T? = fromJson<T>(this)
