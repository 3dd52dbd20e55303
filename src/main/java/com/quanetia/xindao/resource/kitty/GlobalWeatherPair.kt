/*
 * Holds the running weather slot and the one queued after it, with shortcuts to each slot's
 * weather.
 */
package com.quanetia.xindao.resource.kitty

import androidx.annotation.Keep

@Keep
data class GlobalWeatherPair(
    var current: WeatherPair,
    var next: WeatherPair,
) {
    val curWeather: WeatherType
        get() = current.weather
    val nextWeather: WeatherType
        get() = next.weather
}
