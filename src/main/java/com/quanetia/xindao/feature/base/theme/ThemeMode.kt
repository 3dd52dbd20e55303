package com.quanetia.xindao.feature.base.theme

/**
 * 主题模式
 */
enum class ThemeMode(val type: Int) {
    /**
     * 普通模式
     */
    NORMAL(0),

    /**
     * 暗黑主题
     */
    DARK(1)
}
