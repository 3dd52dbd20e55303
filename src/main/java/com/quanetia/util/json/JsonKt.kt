/*
 * Serializes and parses JSON through one shared Gson instance configured with custom adapters.
 * Every entry point catches exceptions: a failed write gives an empty string and a failed read
 * gives null, the same results as for absent input.
 */
package com.quanetia.util.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import adapter.BooleanAdapter
import adapter.CopyOnWriteListAdapter
import adapter.IntAdapter
import adapter.ListAdapter
import adapter.LongAdapter
import adapter.MapAdapter
import adapter.StringAdapter
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The Long, Int and Boolean adapters bind only the primitive types, and Gson consults exact-type
 * registrations before the List hierarchy adapter.
 */
private val gson: Gson = GsonBuilder()
    .registerTypeAdapter(String::class.java, StringAdapter())
    .registerTypeAdapter(Long::class.javaPrimitiveType, LongAdapter())
    .registerTypeAdapter(Int::class.javaPrimitiveType, IntAdapter())
    .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanAdapter())
    .registerTypeAdapter(Map::class.java, MapAdapter())
    .registerTypeAdapter(CopyOnWriteArrayList::class.java, CopyOnWriteListAdapter())
    .registerTypeHierarchyAdapter(List::class.java, ListAdapter())
    .create()


fun Any?.toJson(): String {
    return try {
        if (this == null) "" else gson.toJson(this)
    } catch (e: Exception) {
        ""
    }
}

/**
 * This public accessor exists because the public inline fromJsonInferred cannot reference the
 * private gson.
 */
val compatJson: Gson
    get() = gson

fun <T> fromJson(json: String?, clazz: Class<T>): T? {
    return try {
        gson.fromJson(json, clazz)
    } catch (e: Exception) {
        null
    }
}

fun <T> fromJsonType(json: String?, type: Type): T? {
    return try {
        gson.fromJson<T>(json, type)
    } catch (e: Exception) {
        null
    }
}

inline fun <reified T> fromJsonInferred(json: String?): T? {
    return try {
        // T::class.java erases type arguments, so generic targets need fromJsonType.
        compatJson.fromJson(json, T::class.java)
    } catch (e: Exception) {
        null
    }
}
