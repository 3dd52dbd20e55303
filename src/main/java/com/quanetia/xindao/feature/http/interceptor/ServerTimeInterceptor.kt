/*
 * Times each request and recalibrates the shared timeProvider from the response Date header,
 * trusting the fastest round trip seen by this instance.
 */
package com.quanetia.xindao.feature.http.interceptor

import com.quanetia.xindao.route.util.timeProvider
import kotlin.math.abs
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

class ServerTimeInterceptor : Interceptor {

    /** 已用于校准的最短请求耗时（纳秒） */
    private var minResTime: Long = Long.MAX_VALUE

    /** 更正系统时钟 */
    private fun calibrateServerTime(perTime: Long, header: Headers?) {
        val serverTime = header?.getDate("Date")?.time ?: return
        // 只信任耗时更小的那一条 Date 响应消息
        if (perTime < minResTime || abs(timeProvider.serverTime - (serverTime + perTime / 1000000L)) >= 10000L) {
            timeProvider.calibrationTime(serverTime)
            minResTime = perTime
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startNanos = System.nanoTime()

        val resp = chain.proceed(request)
        val endNanos = System.nanoTime()
        calibrateServerTime(endNanos - startNanos, resp.headers)
        return resp
    }
}
