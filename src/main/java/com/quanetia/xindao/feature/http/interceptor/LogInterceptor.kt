/*
 * Records each HTTP exchange into an HttpLogModel and hands it to LogUtil.http: URL, method,
 * request headers, form parameters, elapsed time, response headers and, when it looks like text,
 * the response body. A failing call is logged with its exception and elapsed time and then
 * rethrown. Hosts starting with "static." are skipped.
 */
package com.quanetia.xindao.feature.http.interceptor

import com.quanetia.cookielib.log.HttpLogModel
import com.quanetia.cookielib.log.LogUtil
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import java.nio.charset.Charset
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

class LogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val model = HttpLogModel.Builder()
        val request = chain.request()
        if (request.url.host.startsWith("static.")) return chain.proceed(request)
        val requestBody = request.body
        // 设置请求地址
        model.url(request.url.toString())
        // 设置请求方式
        model.method(request.method.uppercase(Locale.getDefault()))
        // 设置请求头
        val headers = HashMap<String, String>()
        val requestHeaders = request.headers
        val size = requestHeaders.size
        // Headers go into a HashMap, so for a repeated header name only the last value is kept.
        for (i in 0 until size) {
            headers[requestHeaders.name(i)] = requestHeaders.value(i)
        }
        model.requestHeaders(headers)
        // 设置请求参数
        val requestParams = HashMap<String, String>()
        // Only FormBody bodies are listed; JSON or multipart bodies leave the params unset.
        if (requestBody is FormBody) {
            val bodySize = requestBody.size
            for (i in 0 until bodySize) {
                requestParams[requestBody.name(i)] = requestBody.value(i)
            }
            model.params(requestParams)
        }
        val startNs = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            model.throwable(e)
            model.cost(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs))
            LogUtil.http(model.build())
            throw e
        }
        // 设置耗时
        model.cost(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs))
        // 设置返回结果
        val responseHeaders = response.headers
        val responseBody = response.body
        val responseMap = HashMap<String, String>()
        for (i in 0 until responseHeaders.size) {
            responseMap[responseHeaders.name(i)] = responseHeaders.value(i)
        }
        model.responseHeaders(responseMap)
        //返回结果数据 responseOutBody
        if (responseBody != null && response.promisesBody()) {
            val source = responseBody.source()
            // Pulls the whole body into the source's buffer, so even large responses are held in
            // memory; reading a clone below leaves that buffer intact for the caller to consume.
            source.request(Long.MAX_VALUE)
            val buffer: Buffer = source.buffer
            val contentType = responseBody.contentType()
            // The charset comes from the Content-Type, defaulting to UTF-8 when the header is
            // missing or names none.
            val charset: Charset = contentType?.charset(UTF8) ?: UTF8
            if (isPlaintext(buffer)) {
                //解析response content
                val response_body: String = buffer.clone().readString(charset)
                model.content(response_body)
            }
        }
        LogUtil.http(model.build())
        return response
    }
}
