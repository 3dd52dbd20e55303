/*
 * Helpers for query strings. One pair applies and undoes the # to %23 substitution used when
 * parsing web URLs, and one builds an encoded key=value query.
 */
package com.quanetia.xindao.feature.webapp

import android.net.Uri
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

fun Uri.decodeQueryParameter(key: String): String? {
    return getQueryParameter(key)?.replace("%23", "#")
}

fun encodeParameters(params: Map<String, String?>, paramsEncoding: String): String? {
    val encodedParams = StringBuilder()
    try {
        // Pairs with a null value are skipped and a trailing & is kept, so {a=1, b=null} gives
        // a=1&; an empty map gives an empty string.
        for ((key, value) in params) {
            if (key != null && value != null) {
                encodedParams.append(URLEncoder.encode(key, paramsEncoding))
                    .append('=')
                    .append(URLEncoder.encode(value, paramsEncoding))
                    .append('&')
            }
        }
        return encodedParams.toString()
    } catch (uee: UnsupportedEncodingException) {
        throw RuntimeException("Encoding not supported: $paramsEncoding", uee)
    }
}

fun String.parseEncodeQueryUri(): Uri {
    return Uri.parse(replace("#", "%23"))
}
