package com.quanetia.xindao.feature.webapp

import android.net.Uri
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Works around the encoding issue with hash symbols when parsing query parameters.
 */
internal fun String.parseEscapedUri(): Uri {
    // Pair with getQueryParam, which turns %23 back into '#'.
    return Uri.parse(replace("#", "%23"))
}

/**
 * Skips pairs with a null key or value and leaves a trailing '&'. E.g. {a=1, b="x y"} in UTF-8
 * gives "a=1&b=x+y&"; an empty map gives "".
 */
internal fun buildQueryString(params: Map<String?, String?>, paramsEncoding: String): String? {
    return try {
        StringBuilder().let { encodedParams ->
            params.forEach { (k, v) ->
                k ?: return@forEach
                v ?: return@forEach
                encodedParams.append(URLEncoder.encode(k, paramsEncoding))
                encodedParams.append('=')
                encodedParams.append(URLEncoder.encode(v, paramsEncoding))
                encodedParams.append('&')
            }
            encodedParams.toString()
        }
    } catch (e: UnsupportedEncodingException) {
        // An unknown encoding name is rethrown unchecked, so callers need no catch.
        throw RuntimeException("Encoding not supported: $paramsEncoding", e)
    }
}

/**
 * URLEncode hash symbol was changed to %23, we need to change it back.
 */
internal fun Uri.getQueryParam(key: String): String? {
    // Returns null when the key is absent.
    return getQueryParameter(key)?.replace("%23", "#")
}
