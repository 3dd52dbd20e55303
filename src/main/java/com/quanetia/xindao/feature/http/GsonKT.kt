package com.quanetia.xindao.feature.http

import o5.e_2

/**
 * Builds a new e_2 on every call, so nothing is shared between calls.
 */
fun toJson(obj: Any): String {
    return e_2().private_(obj)
}
