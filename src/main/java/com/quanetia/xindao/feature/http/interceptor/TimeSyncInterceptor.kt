/*
 * Times each HTTP call and uses the response's Date header to calibrate the shared timeProvider
 * clock. intercept measures chain.proceed with System.nanoTime and passes the duration to
 * calibration. calibration drops header times that are missing, below MIN_VALID_TIME or more than
 * 100 s from the local clock. It calibrates when the call was the fastest seen so far or the drift
 * is at least 10 s.
 */
package com.quanetia.xindao.feature.http.interceptor

import com.quanetia.xindao.route.util.timeProvider
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import logging.AppLogger
import kotlin.math.abs

class TimeSyncInterceptor : Interceptor {

    /**
     * Shortest round trip, in nanoseconds, that led to a calibration; starting at Long.MAX_VALUE
     * makes the first accepted response always calibrate.
     */
    private var minResTime = Long.MAX_VALUE

    // 配置参数
    private val MAX_TIME_DEVIATION = 10 * 1000L
    private val MIN_VALID_TIME = 1743523200000L

    private fun calibration(perTime: Long, header: Headers?) {

        if (header == null) return

        val serverTimeStr = header.getDate("Date") ?: return

        val serverTime = serverTimeStr.time
        if (serverTime < MIN_VALID_TIME) {
            AppLogger.tag("").e("TimeSync Invalid server time: $serverTime (earlier than 2025-05-01)")
            return
        }
        // Positive when timeProvider is ahead of the server's Date value; the deviation is
        // measured in milliseconds.
        val timeDiff = timeProvider.serverTime - serverTime
        if (abs(timeDiff) > MAX_TIME_DEVIATION * 10) {
            AppLogger.tag("").e(
                "TimeSync Time deviation too large: $timeDiff ms, server time: $serverTime," +
                        " local time: ${timeProvider.serverTime}"
            )
            return
        }

        // Calibrates on a faster round trip or a drift of 10,000 ms or more: with a best of 80 ms,
        // a 50 ms call drifting 2 s calibrates, while a 200 ms call drifting 2 s is skipped.
        if (perTime < minResTime || abs(timeDiff) >= MAX_TIME_DEVIATION) {
            timeProvider.calibrationTime(serverTime)
            minResTime = perTime
            AppLogger.tag("").e(
                "TimeSync Time synchronized successfully:" +
                        " server time: $serverTime," +
                        " local time: ${timeProvider.serverTime}," +
                        " request time: $perTime ns"
            )
            return
        }
        AppLogger.tag("").e(
            "TimeSync Time sync skipped: request time too long ($perTime ns) or time diff too small ($timeDiff ms)"
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val end = System.nanoTime()
        calibration(end - start, response.headers)
        return response
    }

}
