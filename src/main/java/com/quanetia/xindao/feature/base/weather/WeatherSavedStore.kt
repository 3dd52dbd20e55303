/*
 * Persisted store for the global weather pair that passes every locally loaded value through
 * WeatherRes.justWeatherPair before returning it. Each of the three localValue overrides calls the
 * matching super.localValue and hands its possibly-null result on.
 */
package com.quanetia.xindao.feature.base.weather

import com.quanetia.user.AppSavedStore
import com.quanetia.util.json.GsonTypeToken
import com.quanetia.xindao.resource.kitty.GlobalWeatherPair
import com.quanetia.xindao.resource.kitty.WeatherRes

class WeatherSavedStore(savedKey: String, clazz: Class<GlobalWeatherPair>) :
    AppSavedStore<GlobalWeatherPair>(savedKey, clazz) {

    /**
     * Takes a nullable cache but returns a non-null pair, so callers of localValue never receive
     * null.
     */
    private fun justWeather(cache: GlobalWeatherPair?): GlobalWeatherPair {
        return WeatherRes.justWeatherPair(cache)
    }

    override fun localValue(savedKey: String, typeToken: GsonTypeToken<GlobalWeatherPair>): GlobalWeatherPair {
        return justWeather(super.localValue(savedKey, typeToken))
    }

    override fun localValue(savedKey: String, clazz: Class<GlobalWeatherPair>): GlobalWeatherPair {
        return justWeather(super.localValue(savedKey, clazz))
    }

    override fun localValue(savedKey: String, pair: GlobalWeatherPair?): GlobalWeatherPair {
        return justWeather(super.localValue(savedKey, pair))
    }
}
