/*
 * Lists the weather kinds, each with a numeric key and a display name; WeatherRes groups them into
 * daytime, dusk and night sets.
 */
package com.quanetia.xindao.resource.kitty

import androidx.annotation.Keep

/**
 * @desc 天气类型
 */
@Keep
enum class WeatherType(
    val wkey: Int,
    val wName: String
) {
    SUN(1, "晴海"),
    WIND(3, "风起"),
    RAIN(4, "清雨"),
    SNOW(9, "雪昼"),
    NIGHTFALL(5, "落日"),
    NIGHTFALL_RAIN(12, "夕雨"),
    NIGHTFALL_SNOW(13, "暮雪"),
    FIREFLY(6, "月滩"),
    NIGHT_RAIN(7, "夜雨"),
    STARLIGHT(8, "月滩"),
    NIGHT_SNOW(10, "晚雪"),
    FIREWORK(11, "花火")
}
