package com.quanetia.util.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.cookielib.gson.BoolTypeAdapter
import com.quanetia.cookielib.gson.CWListTypeAdapter
import com.quanetia.cookielib.gson.HealInteractionTypeAdapter
import com.quanetia.cookielib.gson.IntTypeAdapter
import com.quanetia.cookielib.gson.ListTypeAdapter
import com.quanetia.cookielib.gson.LongTypeAdapter
import com.quanetia.cookielib.gson.MapTypeAdapter
import com.quanetia.cookielib.gson.StringTypeAdapter
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One shared Gson with custom adapters for strings, primitives, maps and lists. Every helper here
 * goes through it, so parsing rules stay the same.
 */
private val compatJson = GsonBuilder()
    .registerTypeAdapter(String::class.java, StringTypeAdapter())
    .registerTypeAdapter(Long::class.javaPrimitiveType, LongTypeAdapter())
    .registerTypeAdapter(Int::class.javaPrimitiveType, IntTypeAdapter())
    .registerTypeAdapter(Boolean::class.javaPrimitiveType, BoolTypeAdapter())
    .registerTypeAdapter(Map::class.java, MapTypeAdapter())
    .registerTypeAdapter(CopyOnWriteArrayList::class.java, CWListTypeAdapter())
    .registerTypeHierarchyAdapter(MutableList::class.java, ListTypeAdapter())
    .registerTypeAdapter(HealInteractionType::class.java, HealInteractionTypeAdapter())
    .create()

/**
 * Never throws: null input or a serialization failure both give an empty string.
 */
fun Any?.toJson(): String {
    return try {
        if (this == null) "" else compatJson.toJson(this)
    } catch (e: Exception) {
        ""
    }
}

/**
 * T::class.java drops type arguments, so use the Type overload for generic types. Returns null on
 * malformed or null json.
 */
inline fun <reified T> fromJson(json: String?): T? {
    return try {
        getCompatJson().fromJson(json, T::class.java)
    } catch (e: Exception) {
        null
    }
}

fun <T> fromJson(json: String?, clazz: Class<T>): T? {
    return try {
        compatJson.fromJson(json, clazz)
    } catch (e: Exception) {
        null
    }
}
/**
 * Returns null on malformed input as well as on null json.
 */
fun <T> fromJson(json: String?, type: Type): T? {
    return try {
        compatJson.fromJson<T>(json, type)
    } catch (e: Exception) {
        null
    }
}

@PublishedApi
internal fun getCompatJson() : Gson = compatJson
