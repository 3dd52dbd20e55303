/*
 * Wraps one shared Gson, built with custom adapters, in helpers that catch every exception. toJson
 * gives an empty string for null or on failure, and each fromJson gives null on failure.
 */
package com.quanetia.util.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quanetia.cookielib.base.HealInteractionType
import adapters.BooleanAdapter
import adapters.CopyOnWriteListAdapter
import com.quanetia.cookielib.gson.HealInteractionTypeAdapter
import adapters.IntegerAdapter
import adapters.ListAdapter
import adapters.LongAdapter
import adapters.MapAdapter
import adapters.StringAdapter
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The primitive-type registrations apply to Kotlin non-null Int, Long and Boolean values, which
 * compile to primitives, and not to their boxed nullable forms.
 */
private val gson = GsonBuilder()
    .registerTypeAdapter(String::class.java, StringAdapter())
    .registerTypeAdapter(Long::class.javaPrimitiveType, LongAdapter())
    .registerTypeAdapter(Int::class.javaPrimitiveType, IntegerAdapter())
    .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanAdapter())
    .registerTypeAdapter(Map::class.java, MapAdapter())
    .registerTypeAdapter(CopyOnWriteArrayList::class.java, CopyOnWriteListAdapter())
    .registerTypeHierarchyAdapter(MutableList::class.java, ListAdapter())
    .registerTypeAdapter(HealInteractionType::class.java, HealInteractionTypeAdapter())
    .create()

fun Any?.toJson(): String {
    return try {
        if (this == null) "" else gson.toJson(this)
    } catch (e: Exception) {
        ""
    }
}

inline fun <reified T> fromJson(json: String?): T? {
    return try {
        getCompatJson().fromJson(json, T::class.java)
    } catch (e: Exception) {
        null
    }
}

fun <T> fromJson(json: String?, clazz: Class<T>): T? {
    return try {
        gson.fromJson(json, clazz)
    } catch (e: Exception) {
        null
    }
}
fun <T> fromJson(json: String?, type: Type): T? {
    return try {
        gson.fromJson<T>(json, type)
    } catch (e: Exception) {
        null
    }
}

/**
 * The getter of compatJson is renamed by JvmName because its default JVM name, getCompatJson,
 * would clash with this function.
 */
@PublishedApi
internal fun getCompatJson() : Gson = gson

// The same Gson under its property name, and the Type form.

@get:JvmName("compatJsonGson")
val compatJson: Gson
    get() = gson

fun <T> fromJsonType(json: String?, type: Type): T? = fromJson(json, type)
