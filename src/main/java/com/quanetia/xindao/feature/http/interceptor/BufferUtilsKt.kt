/*
 * Tests whether an okio Buffer's start looks like text, letting loggers skip binary bodies.
 */
package com.quanetia.xindao.feature.http.interceptor

import java.io.EOFException
import java.nio.charset.Charset
import okio.Buffer

internal val UTF8 = Charset.forName("UTF-8")

/** 检查缓冲区开头的最多 16 个字符是否都是可打印文本 */
internal fun Buffer.isPrintableBuffer(): Boolean {
    return try {
        val prefix = Buffer()
        // Copies at most 64 bytes, so large bodies are never scanned whole.
        val byteCount = if (size < 64) size else 64
        copyTo(prefix, 0, byteCount)
        for (i in 0..15) {
            if (prefix.H()) { // 没有更多字节就退出这个循环
                break
            }
            val codePoint = prefix.T()
            // Tabs and newlines pass; other control characters mean binary.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        true
    } catch (e: EOFException) {
        false
    }
}
