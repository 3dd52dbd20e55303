/*
 * Builds query strings and percent-encodes text in UTF-8, adjusting URLEncoder's form-style
 * output.
 */
package com.quanetia.util

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object UrlUtils {

    private const val ENC = "UTF-8"

    fun toQueryString(parameters: Map<String, String>): String {
        return buildString {
            // Pairs are joined in key order without any encoding, and the result always ends with
            // "&": {a=1, b=2} gives "a=1&b=2&", and an empty map gives "&".
            parameters.keys.forEachIndexed { index, key ->
                if (index != 0) {
                    append("&")
                }
                val value = parameters[key]
                append(key).append("=").append(value)
            }
            append("&")
        }
    }

    /**
     * URL encodes the given string.
     *
     * @param value to be URL encoded
     * @return URL encoded string
     */
    fun urlEncode(value: String): String {
        val encoded = try {
            URLEncoder.encode(value, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            null
        }!!
        val sb = StringBuilder()
        var focus: Char
        var i = 0
        // Rewrites URLEncoder output so that '*' becomes %2A, '+' (an encoded space) becomes %20
        // and %7E becomes '~'. For example, "a b*~" encodes to "a+b*%7E" and leaves as
        // "a%20b%2A~".
        while (i < encoded.length) {
            focus = encoded[i]
            if (focus == '*') {
                sb.append("%2A")
            } else if (focus == '+') {
                sb.append("%20")
            } else if (focus == '%' && i + 1 < encoded.length && encoded[i + 1] == '7' && encoded[i + 2] == 'E') {
                sb.append('~')
                // Together with the i++ below, this moves past all three characters of %7E.
                i += 2
            } else {
                sb.append(focus)
            }
            i++
        }
        return sb.toString()
    }
}
