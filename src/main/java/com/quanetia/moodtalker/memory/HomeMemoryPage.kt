package com.quanetia.moodtalker.memory

/**
 * Home 记忆 Tab
 */
enum class HomeMemoryPage(val Tab: Int) {
    /**
     * Tab is the numeric tab id, starting at 1, not the ordinal.
     */
    PERSONAL_STAR_CHART(1), //个人星图
    STAR_MAP_CATALOG(2) //星图合集
}
