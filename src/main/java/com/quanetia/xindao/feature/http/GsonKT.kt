package com.quanetia.xindao.feature.http

import com.google.gson.Gson

/**
 * Builds a new Gson on every call, so nothing is shared between calls.
 */
fun toJson(obj: Any): String {
    return Gson().toJson(obj)
}
