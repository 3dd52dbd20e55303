/*
 * Helpers for LogInterceptor: a UTF-8 charset constant and a check that guesses whether a body
 * buffer holds text.
 */
@file:JvmName("LogInterceptorKt")

package com.quanetia.xindao.feature.http.interceptor

import okio.Buffer
import java.io.EOFException
import java.nio.charset.Charset

internal val UTF8: Charset = Charset.forName("UTF-8")

internal fun isPlaintext(buffer: Buffer): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = if (buffer.size < 64) buffer.size else 64L
        buffer.copyTo(prefix, 0, byteCount)
        // Checks at most 16 code points within the first 64 bytes; a non-whitespace control
        // character such as NUL means binary, and an empty buffer counts as text.
        for (i in 0..15) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}
