package com.quanetia.xindao.resource.kitty

import androidx.annotation.Keep

/**
 * @desc 天气组合
 */
@Keep
data class WeatherPair(
    val weather: WeatherType,
    val endTime: Long,
    val duration: Int? = null,
)
