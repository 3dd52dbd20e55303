package com.quanetia.xindao.feature.base.theme

/**
 * 星球主题模式
 */
enum class ThemeStarMode(val type: Int) {
    /**
     * 清晨主题
     */
    MORN(0),
    /**
     * 午后主题
     */
    AFTER_NOON(1),
    /**
     * 夜晚主题
     */
    NIGHT(2)
}
