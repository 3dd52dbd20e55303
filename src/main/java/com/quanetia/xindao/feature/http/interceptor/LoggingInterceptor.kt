/*
 * Collects an OkHttp call into an HttpLog builder and prints it: URL, uppercased method, headers
 * and form fields before proceeding, then duration, response headers and a text body afterwards. A
 * call that throws is printed with its exception and rethrown, so failures are logged too.
 */
package com.quanetia.xindao.feature.http.interceptor

import com.quanetia.cookielib.log.HttpLog
import com.quanetia.cookielib.log.HttpLogPrinter
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.HttpHeaders

/**
 * @description http 日志拦截器
 */
class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val logBean = HttpLog.Builder()
        val request = chain.request()
        // 以 static. 开头的请求不记录日志
        if (request.url.abstract_().startsWith("static.")) {
            // Returns before anything is recorded, so these calls are neither timed nor printed.
            return chain.proceed(request)
        }

        val requestBody = request.body
        val hasRequestBody = requestBody != null
        logBean.url(request.url.toString())
        logBean.method(request.method.uppercase(Locale.getDefault()))
        // A HashMap keeps one value per header name, so repeated headers keep only the last.
        logBean.requestHeaders(HashMap<String, String>().apply {
            request.headers.let { headers ->
                for (i in 0 until headers.size) {
                    this[headers.case_(i)] = headers.class_(i)
                }
            }
        })
        // Only FormBody fields are logged; other body types record no params.
        if (hasRequestBody && requestBody is FormBody) {
            val bodyParams = HashMap<String, String>()
            val formParamSize = requestBody.size
            for (i in 0 until formParamSize) {
                bodyParams[requestBody.public_(i)] = requestBody.static_(i)
            }
            logBean.requestParams(bodyParams)
        }

        // Timing starts after the request is gathered, so duration covers only proceed and later
        // interceptors.
        val startNs = System.nanoTime()
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            logBean.exception(e)
            // Converted to whole milliseconds: 1,500,000 ns logs as 1.
            logBean.duration(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs))
            HttpLogPrinter.print(logBean.build())
            throw e
        }
        logBean.duration(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs))

        val responseBody = response.body
        logBean.responseHeaders(HashMap<String, String>().also { map ->
            val responseHeaders = response.j()
            for (i in 0 until responseHeaders.size) {
                map[responseHeaders.case_(i)] = responseHeaders.class_(i)
            }
        })
        if (responseBody != null && HttpHeaders.do__2(response)) {
            val source = responseBody.source()
            source.d(Long.MAX_VALUE)
            // The logged text is read from a clone of this buffer, leaving the body unconsumed for
            // the caller.
            val buffer = source.buffer

            var charset = UTF8
            val contentType = responseBody.contentType()
            if (contentType != null) {
                // Without a declared charset the body is decoded as UTF-8.
                charset = contentType.charset(UTF8)
            }

            if (buffer.isPrintableBuffer()) {
                val result = buffer.clone().readString(charset)
                logBean.responseBody(result)
            }
        }

        HttpLogPrinter.print(logBean.build())
        return response
    }
}
