/*
 * Picks weather by time of day and keeps a current/next pair rolling forward. justWeatherPair
 * refreshes a stored pair by rebuilding it, promoting next, or returning it unchanged, while
 * assignCurWeather builds a pair around a manually chosen weather. New slots come from
 * getAssignWeatherPair, which draws a weather from the hour band of the slot's start, minus the
 * previous weather, plus a random length from timeArr. Callers hold the returned pair and pass it
 * back.
 */
package com.quanetia.xindao.resource.kitty

import java.util.Calendar

/**
 * @desc 天气表
 */
internal object WeatherRes {
    val size: Int
        get() = WeatherType.values().size

    /**
     * Rebuilds from now when there is no pair, when even the next slot has ended, or when current
     * ends more than largeTime ahead, which no slot built here reaches. If only current has ended,
     * next is promoted and a fresh slot is queued after it.
     */
    fun justWeatherPair(globalWeatherPair: GlobalWeatherPair?): GlobalWeatherPair {
        val curTime = System.currentTimeMillis()
        if (
            globalWeatherPair == null
            || globalWeatherPair.next.endTime < curTime
            || globalWeatherPair.current.endTime > largeTime + curTime
        ) {
            // 空 || 下次天气变更的时间已经过了 || 当前天气的持续时间超过largeTime的
            val weatherPair = getAssignWeatherPair(curTime)
            // The next slot starts where current ends, and excluding current's weather only has an
            // effect when both fall in the same hour band.
            return GlobalWeatherPair(weatherPair,
                getAssignWeatherPair(weatherPair.endTime, weatherPair.weather)
            )
        } else if (globalWeatherPair.current.endTime < System.currentTimeMillis()) {
            // 当前天气需要变更了
            val temPair = globalWeatherPair.next
            return GlobalWeatherPair(
                temPair,
                getAssignWeatherPair(temPair.endTime, temPair.weather)
            )
        }
        return globalWeatherPair
    }

    /**
     * 根据手动切换的天气来指定 [GlobalWeatherPair]
     */
    fun assignCurWeather(weather: WeatherType, item: GlobalWeatherPair?): GlobalWeatherPair {
        val curTime = System.currentTimeMillis()
        val duration = timeArr.random(SharedConst.elapseRandom)
        val current = WeatherPair(weather, curTime + duration, duration)
        return GlobalWeatherPair(
            current,
            if (item?.nextWeather == null || item.nextWeather == weather) {
                getAssignWeatherPair(current.endTime, current.weather)
            } else {
                val dur = timeArr.random(SharedConst.elapseRandom)
                WeatherPair(item.nextWeather, current.endTime + dur, dur)
            }
        )
    }

    /**
     * 依据当前时间,获取可用的天气
     */
    fun getAssignWeathers(assign: Long? = null): List<WeatherType> {
        val calendar = Calendar.getInstance()
        assign?.let { calendar.timeInMillis = it }
        val currHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currMin = calendar.get(Calendar.MINUTE)
        // Dusk, 17:30 to 18:59, is tested first because 6..18 also covers those hours: 17:29 gives
        // the day set, 17:30 the dusk set, and 19:00 or 05:59 the night set.
        return when {
            (currHour == 17 && currMin > 29) || (currHour == 18) -> {
                arrayListOf(
                    WeatherType.NIGHTFALL,
                    WeatherType.NIGHTFALL_RAIN,
                    WeatherType.NIGHTFALL_SNOW
                )
            }
            currHour in 6..18 -> {
                arrayListOf(
                    WeatherType.SUN,
                    WeatherType.RAIN,
                    WeatherType.SNOW,
                    WeatherType.WIND
                )
            }
            else -> {
                arrayListOf(
                    WeatherType.STARLIGHT,
                    WeatherType.NIGHT_RAIN,
                    WeatherType.NIGHT_SNOW,
                    WeatherType.FIREWORK
                )
            }
        }
    }

    /**
     * Uses the same bands but always the current time, returning each band's clear weather.
     */
    fun getLightWeather(): WeatherType {
        val calendar = Calendar.getInstance()
        val currHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currMin = calendar.get(Calendar.MINUTE)
        return when {
            (currHour == 17 && currMin > 29) || (currHour == 18) -> {
                WeatherType.NIGHTFALL
            }
            currHour in 6..18 -> {
                WeatherType.SUN
            }
            else -> {
                WeatherType.STARLIGHT
            }
        }
    }

    /**
     * Equals the longest timeArr entry, so a freshly built current never ends further ahead than
     * this.
     */
    private const val largeTime = 5 * 60 * 1000L
    private val timeArr by lazy { arrayOf(4 * 60 * 1000, 4 * 60 * 1000 + 30 * 1000, 5 * 60 * 1000) } // ms

    /**
     * For example assign T with a 270000 ms draw gives endTime T + 270000, which becomes the start
     * of any following slot.
     */
    private fun getAssignWeatherPair(assign: Long, exclude: WeatherType? = null): WeatherPair {
        val weather = getSeasonWeather(assign, exclude)
        val dur = timeArr.random(SharedConst.elapseRandom)
        return WeatherPair(weather, assign + dur, dur)
    }

    /**
     * 获取指定时间的天气
     */
    private fun getSeasonWeather(
        assign: Long? = null,
        exclude: WeatherType?
    ): WeatherType {
        // Each band has three or four candidates, so removing the excluded one still leaves a
        // choice and random never sees an empty list; an exclude from another band removes
        // nothing.
        val calendar = Calendar.getInstance()
        assign?.let { calendar.timeInMillis = it }
        val currHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currMin = calendar.get(Calendar.MINUTE)
        return when {
            (currHour == 17 && currMin > 29) || (currHour == 18) -> {
                arrayListOf(
                    WeatherType.NIGHTFALL,
                    WeatherType.NIGHTFALL_SNOW,
                    WeatherType.NIGHTFALL_RAIN
                ).apply {
                    exclude?.let { remove(it) }
                }.random(SharedConst.elapseRandom)
            }
            currHour in 6..18 -> {
                arrayListOf(
                    WeatherType.RAIN,
                    WeatherType.SUN,
                    WeatherType.WIND,
                    WeatherType.SNOW
                ).apply {
                    exclude?.let { remove(it) }
                }.random(SharedConst.elapseRandom)
            }
            else -> {
                arrayListOf(
                    WeatherType.NIGHT_RAIN,
                    WeatherType.STARLIGHT,
                    WeatherType.NIGHT_SNOW,
                    WeatherType.FIREWORK
                ).apply {
                    exclude?.let { remove(it) }
                }.random(SharedConst.elapseRandom)
            }
        }
    }
}
