package com.quanetia.xindao.feature.base.weather

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.resource.kitty.GlobalWeatherPair
import com.quanetia.xindao.resource.kitty.WeatherType
import com.quanetia.xindao.route.util.appKodein
import org.kodein.di.instance

/**
 * 全局天气
 */
val GlobalWeather: Store<GlobalWeatherPair> by appKodein.instance("global_weather_pair")

/**
 * 获取天气类型
 */
val CurrentWeather: WeatherType?
    get() = GlobalWeather.value?.curWeather
