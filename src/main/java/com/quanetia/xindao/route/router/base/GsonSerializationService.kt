/*
 * Serialization service for ARouter that hands JSON parsing and writing to project extension
 * functions.
 */
package com.quanetia.xindao.route.router.base

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.quanetia.util.json.fromJson
import com.quanetia.util.json.toJson
import java.lang.reflect.Type

/**
 * ARouter finds this service by this path.
 */
@Route(path = "/common/serialization")
class GsonSerializationService : SerializationService {

    override fun <T : Any?> parseObject(input: String?, clazz: Type): T? {
        // A null input is replaced with an empty string before parsing, so the helper never sees
        // null.
        return (input ?: "").fromJson(clazz)
    }

    /**
     * Needs no setup.
     */
    override fun init(context: Context?) {}

    override fun <T : Any?> json2Object(input: String?, clazz: Class<T>): T? {
        return (input ?: "").fromJson(clazz)
    }

    /**
     * Any object, including null, goes straight to the toJson extension.
     */
    override fun object2Json(instance: Any?): String = instance.toJson()
}
