/*
 * Builds URL query text: encode turns URLEncoder's form encoding into percent-encoding, and
 * getParamsString joins a map into key=value pairs.
 */
package com.quanetia.util

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object UrlUtil {

    private const val ENC = "UTF-8"

    fun encode(value: String) : String {
        var result: String? = null
        try {
            result = URLEncoder.encode(value, ENC)
        } catch (e: UnsupportedEncodingException) {
            // result stays null and fails below
        }
        val buf = StringBuilder(result!!.length)
        var i = 0
        // Rewrites URLEncoder output so that '+' becomes %20, '*' becomes %2A and %7E becomes '~';
        // for example "a b*~" encodes to "a+b*%7E" and leaves as "a%20b%2A~".
        while (i < result.length) {
            val focus = result[i]
            if (focus == '*') {
                buf.append("%2A")
            } else if (focus == '+') {
                buf.append("%20")
            } else if (focus == '%' && i + 1 < result.length && result[i + 1] == '7' && result[i + 2] == 'E') {
                buf.append('~')
                i += 2
            } else {
                buf.append(focus)
            }
            i++
        }
        return buf.toString()
    }

    fun getParamsString(parameters: MutableMap<String, String>): String{
        val sb = StringBuilder()
        var i = 0
        parameters.keys.forEach{
            if(i != 0) sb.append("&")
            val value = parameters[it]
            sb.append(it)
            sb.append("=")
            sb.append(value)
            i++
        }
        // The result always ends in '&': {a=1, b=2} gives "a=1&b=2&", an empty map gives "&", and
        // values are appended without encoding.
        sb.append("&")
        return  sb.toString()
    }
}
