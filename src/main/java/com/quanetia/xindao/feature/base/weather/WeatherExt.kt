/*
 * Resolves the shared weather store from Kodein by its "global_weather_pair" tag; currentWeather
 * reads its current weather, null when the store holds no value.
 */
package com.quanetia.xindao.feature.base.weather

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.resource.kitty.GlobalWeatherPair
import com.quanetia.xindao.resource.kitty.WeatherType
import com.quanetia.xindao.route.util.appKodein

import org.kodein.di.instance

val globalWeather: Store<GlobalWeatherPair> by appKodein.instance("global_weather_pair")

val currentWeather: WeatherType?
    get() = globalWeather.value?.curWeather
