/*
 * Picks weather by local time band and schedules it as a current segment plus a following segment,
 * each lasting 4, 4.5 or 5 minutes. The bands are dusk (17:30–18:59), day (06:00–17:29) and night
 * (everything else). buildPair combines pickWeather's band choice with a random duration.
 * createGlobalPair and refreshPair then chain two such WeatherPairs, so the next segment starts at
 * the current one's end time and does not repeat its weather. The object keeps no schedule of its
 * own: callers pass the last GlobalWeatherPair back in to extend or replace it.
 */
package com.quanetia.xindao.resource.kitty

import java.util.Calendar

/**
 * 天气调度：按本地时段（黄昏/白天/夜间）从对应天气池中随机选择天气，
 * 每段天气持续 4~5 分钟（随机）
 */
object WeatherScheduler {

    // 每段时长候选：4、4.5、5 分钟
    private val timeArr by lazy {
        // 4.5 × 60000 is the Double 270000.0, truncated to 270000, so the candidates are 240000,
        // 270000 and 300000 ms.
        arrayOf(4 * 60_000, 4.5.times(60000).toInt(), 5 * 60_000)
    }

    // 容错窗口：5 分钟
    private const val largeTime = 5 * 60_000L

    /**
     * The band is judged at startTime, not at the current time, so a segment starting at 17:28 is
     * picked from the day pool even if it runs past 17:30.
     */
    private fun buildPair(startTime: Long, exclude: WeatherType? = null): WeatherPair {
        val type = pickWeather(startTime, exclude)
        val duration = timeArr.random(WeatherRandom.random())
        val endTime = startTime + duration
        return WeatherPair(type, endTime, duration)
    }

    /**
     * Removing exclude keeps consecutive segments from repeating a weather; every pool still has
     * at least two entries afterwards, so random never sees an empty list. If exclude belongs to
     * another band, remove changes nothing.
     */
    private fun pickWeather(assign: Long? = null, exclude: WeatherType?): WeatherType {
        val calendar = Calendar.getInstance().apply { assign?.let { timeInMillis = it } }
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        // 17:30~18:59 黄昏时段：仅用黄昏天气
        if ((hour == 17 && minute > 29) || hour == 18) {
            val pool = arrayListOf(
                WeatherType.NIGHTFALL,
                WeatherType.NIGHTFALL_SNOW,
                WeatherType.NIGHTFALL_RAIN,
            )
            exclude?.let { pool.remove(it) }
            return pool.random(WeatherRandom.random())
        }

        // 白天：06:00~17:29
        if (hour in 6..18) {
            // Hour 18 never reaches here because the dusk branch has already returned, so 17:29
            // gives day and 17:30 gives dusk.
            val day = arrayListOf(
                WeatherType.RAIN,
                WeatherType.SUN,
                WeatherType.WIND,
                WeatherType.SNOW
            )
            exclude?.let { day.remove(it) }
            return day.random(WeatherRandom.random())
        }

        // 夜间：其余时间
        val night = arrayListOf(
            WeatherType.NIGHT_RAIN,
            WeatherType.STARLIGHT,
            WeatherType.NIGHT_SNOW,
            WeatherType.FIREWORK
        )
        exclude?.let { night.remove(it) }
        return night.random(WeatherRandom.random())
    }

    /**
     * Counts every WeatherType across all bands, not just one band's pool.
     */
    val size: Int
        get() = WeatherType.values().size

    /**
     * Uses the same band boundaries as pickWeather, but returns the whole pool in a fixed order
     * with nothing excluded.
     */
    fun weatherTypesAt(assign: Long? = null): List<WeatherType> {
        val calendar = Calendar.getInstance().apply { assign?.let { timeInMillis = it } }
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        if ((hour == 17 && minute > 29) || hour == 18) {
            return arrayListOf(
                WeatherType.NIGHTFALL,
                WeatherType.NIGHTFALL_RAIN,
                WeatherType.NIGHTFALL_SNOW,
            )
        }

        if (hour in 6..18) {
            return arrayListOf(
                WeatherType.SUN,
                WeatherType.RAIN,
                WeatherType.SNOW,
                WeatherType.WIND,
            )
        }

        return arrayListOf(
            WeatherType.STARLIGHT,
            WeatherType.NIGHT_RAIN,
            WeatherType.NIGHT_SNOW,
            WeatherType.FIREWORK,
        )
    }

    /**
     * Deterministic: gives one fixed weather per band instead of drawing from that band's pool.
     */
    fun currentWeather(): WeatherType {
        // 当前天气：按当前时段取固定天气
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        // 17:30~18:59 黄昏时段
        if ((hour == 17 && minute > 29) || hour == 18) return WeatherType.NIGHTFALL
        // 06:00~17:29 白天
        if (hour in 6..18) return WeatherType.SUN
        // 其他为夜晚
        return WeatherType.STARLIGHT
    }

    /**
     * 以指定天气作为当前段；下一段优先沿用 pair 中与之不同的 nextWeather，否则随机生成
     */
    fun createGlobalPair(
        weather: WeatherType,
        pair: GlobalWeatherPair?
    ): GlobalWeatherPair {
        val startTime = System.currentTimeMillis()
        val durationCurrent = timeArr.random(WeatherRandom.random())
        val current = WeatherPair(weather, startTime + durationCurrent, durationCurrent)

        // A carried-over nextWeather equal to the new weather would repeat it, so in that case a
        // fresh next segment is drawn with the new weather excluded.
        val next = if (pair?.nextWeather != null && pair.nextWeather != weather) {
            val durationNext = timeArr.random(WeatherRandom.random())
            WeatherPair(pair.nextWeather, current.endTime + durationNext, durationNext)
        } else {
            buildPair(current.endTime, current.weather)
        }
        return GlobalWeatherPair(current, next)
    }

    /**
     * 进入时刷新：pair 为空或不在有效窗口内时重新分配；当前段已结束则顺延到下一段
     */
    fun refreshPair(pair: GlobalWeatherPair?): GlobalWeatherPair {
        val now = System.currentTimeMillis()
        // A pair is rejected if its next segment has already ended, or if its current segment ends
        // more than 300000 ms from now.
        val isValid = pair != null &&
                pair.next.endTime >= now &&
                // 当前段结束时间不应超出现在 5 分钟以上
                pair.current.endTime <= now + largeTime

        if (pair == null || !isValid) {
            val current = buildPair(now)
            val next = buildPair(current.endTime, current.weather)
            return GlobalWeatherPair(current, next)
        }

        // Moves forward at most one segment. The old next becomes current, and a new next is built
        // from its end time with its weather excluded.
        return if (pair.current.endTime < System.currentTimeMillis()) {
            val current = pair.next
            val next = buildPair(current.endTime, current.weather)
            GlobalWeatherPair(current, next)
        } else {
            // The current segment is still running, so the same instance is returned unchanged.
            pair
        }
    }
}
