/*
 * Writes a one-line summary per HTTP call. It logs a start line with method, path and selected
 * query fields, then either a response line with status and elapsed time or a failure line with
 * the error type, all tied together by a short request id. Hosts starting with "static." pass
 * through unlogged. The logger and clock are constructor parameters that default to debug plus
 * file logging and System.nanoTime.
 */
package com.quanetia.xindao.feature.http.interceptor

import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import logging.AppLogger
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class FileSummaryInterceptor(
    private val logger: (String) -> Unit = Companion::writeFileLog,
    private val nanoTime: () -> Long = System::nanoTime,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.host.startsWith("static.")) return chain.proceed(request)

        // The shared counter is shown in base 36, so the 36th request gets id "10".
        val requestId = REQUEST_SEQUENCE.incrementAndGet().toString(36)
        val startNs = nanoTime()
        safeLog("HTTP_START requestId=$requestId method=${request.method} path=${request.url.encodedPath}${safeFields(request)}")
        return try {
            chain.proceed(request).also { response ->
                safeLog("HTTP_RESPONSE requestId=$requestId status=${response.code} elapsedMs=${elapsedMs(startNs)}")
            }
        } catch (exception: IOException) {
            // A cancelled call is reported as "cancelled" instead of the exception's class name,
            // and the exception is rethrown unchanged.
            safeLog("HTTP_FAILURE requestId=$requestId errorType=${if (chain.call().isCanceled()) "cancelled" else exception.javaClass.simpleName} elapsedMs=${elapsedMs(startNs)}")
            throw exception
        } catch (exception: RuntimeException) {
            safeLog("HTTP_FAILURE requestId=$requestId errorType=${if (chain.call().isCanceled()) "cancelled" else exception.javaClass.simpleName} elapsedMs=${elapsedMs(startNs)}")
            throw exception
        }
    }

    private fun elapsedMs(startNs: Long): Long = TimeUnit.NANOSECONDS.toMillis(nanoTime() - startNs)

    // Only whitelisted, short query values without control characters are logged
    private fun safeFields(request: Request): String {
        // Fields follow the order of SAFE_QUERY_FIELDS; for ?questionId=42 the suffix is "
        // fields=questionId=42", and a value longer than 80 characters is dropped.
        val fields = SAFE_QUERY_FIELDS.mapNotNull { key ->
            request.url.queryParameter(key)
                ?.takeIf { it.length <= 80 && it.none(Char::isISOControl) }
                ?.let { "$key=$it" }
        }
        return if (fields.isEmpty()) "" else " fields=${fields.joinToString(",")}"
    }

    // A failing logger must never affect the request
    private fun safeLog(message: String) {
        try {
            logger(message)
        } catch (e: Exception) {
        }
    }

    private companion object {
        val REQUEST_SEQUENCE = AtomicLong()
        val SAFE_QUERY_FIELDS = setOf("healId", "questionId", "skipGoodbyeFlag")

        fun writeFileLog(message: String) {
            // File output happens only when file logging is enabled and a file logger exists.
            AppLogger.tag("").d(message)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(message)
            }
        }
    }
}
