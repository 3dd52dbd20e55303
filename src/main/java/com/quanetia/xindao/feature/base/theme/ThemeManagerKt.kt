package com.quanetia.xindao.feature.base.theme

/**
 * [ThemeMode] 是否使用暗黑主题的扩展方法
 */
fun ThemeMode?.isDarkMode() = this == ThemeMode.DARK
