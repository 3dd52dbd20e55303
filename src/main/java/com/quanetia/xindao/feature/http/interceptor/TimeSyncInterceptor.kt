package com.quanetia.xindao.feature.http.interceptor

import com.quanetia.xindao.route.util.getTimeProvider
import r8.g0_2
import r8.v
import r8.x_2
import ta.b_2
import kotlin.math.abs

class TimeSyncInterceptor : x_2 {

    /**
     * Shortest round trip, in ns, that has led to a calibration. Starting at Long.MAX_VALUE means
     * the first valid Date header always calibrates.
     */
    private var minResTime = Long.MAX_VALUE

    // 配置参数
    private val MAX_TIME_DEVIATION = 10 * 1000L
    private val MIN_VALID_TIME = 1743523200000L

    private fun calibration(perTime: Long, header: v?) {

        if (header == null) return

        val serverTimeStr = header.new_("Date") ?: return

        val serverTime = serverTimeStr.time
        if (serverTime < MIN_VALID_TIME) {
            b_2.on.try_("").e("TimeSync Invalid server time: $serverTime (earlier than 2025-05-01)")
            return
        }
        val timeDiff = getTimeProvider().getServerTime() - serverTime
        // Gaps beyond ten times MAX_TIME_DEVIATION (100 s) are logged and never applied.
        if (abs(timeDiff) > MAX_TIME_DEVIATION * 10) {
            b_2.on.try_("").e(
                "TimeSync Time deviation too large: $timeDiff ms, server time: $serverTime," +
                        " local time: ${getTimeProvider().getServerTime()}"
            )
            return
        }

        // Calibrate when this round trip beats every earlier one, or when drift has reached 10 s
        // even on a slower reply.
        if (perTime < minResTime || abs(timeDiff) >= MAX_TIME_DEVIATION) {
            getTimeProvider().calibrationTime(serverTime)
            minResTime = perTime
            b_2.on.try_("").e(
                "TimeSync Time synchronized successfully:" +
                        " server time: $serverTime," +
                        " local time: ${getTimeProvider().getServerTime()}," +
                        " request time: $perTime ns"
            )
            return
        }
        b_2.on.try_("").e(
            "TimeSync Time sync skipped: request time too long ($perTime ns) or time diff too small ($timeDiff ms)"
        )
    }

    override fun intercept(chain: x_2.a_2): g0_2 {
        val request = chain.on()
        // Only the downstream call is timed, so perTime is the request's round trip in
        // nanoseconds.
        val start = System.nanoTime()
        val response = chain.new_(request)
        val end = System.nanoTime()
        calibration(end - start, response.g())
        return response
    }

}
