/*
 * Picks a launch card color for a plan day. The sort type selects one ordering of the three
 * styles, and the day number cycles through that ordering. The single instance is reached through
 * shared.
 */
package com.quanetia.xindao.lifeplan

class LaunchCardStyleControl private constructor() {

    /// 卡片展示的枚举
    enum class LaunchCardStyle(val value: Int) {
        CARD_SHOW_GREEN(0x01),
        CARD_SHOW_ORANGE(0x02),
        CARD_SHOW_PINK(0x03)
    }

    /// 获取样式
    /// @param sortType 排序计划
    /// @param dayNum 当前天数
    fun getDayCardStyle(sortType: Int?, dayNum: Int?): LaunchCardStyle {
        if (sortType == null || dayNum == null) {
            return LaunchCardStyle.CARD_SHOW_PINK
        }
        // Clamped to 0..5, so sort type 9 uses the last ordering. With sort type 3 and day 5, the
        // list is ORANGE, PINK, GREEN, and index 4 % 3 = 1 gives PINK.
        val safeSortType = sortType.coerceAtLeast(0).coerceAtMost(allSortTypes.size - 1)
        val sortList = allSortTypes[safeSortType]
        // Days at or below 1 map to index 0.
        val index = ((dayNum - 1).coerceAtLeast(0) % sortList.size)
        return sortList[index]
    }

    private val allSortTypes: List<List<LaunchCardStyle>> by lazy {
        val styles = listOf(
            LaunchCardStyle.CARD_SHOW_GREEN, LaunchCardStyle.CARD_SHOW_ORANGE,
            LaunchCardStyle.CARD_SHOW_PINK
        )
        val sorts: MutableList<List<LaunchCardStyle>> = mutableListOf()
        // Builds all six permutations in index order, from GREEN, ORANGE, PINK to PINK, ORANGE,
        // GREEN.
        styles.indices.forEach { i ->
            styles.indices.forEach { j ->
                styles.indices.forEach { k ->
                    if (i != j && i != k && j != k) {
                        sorts.add(listOf(styles[i], styles[j], styles[k]))
                    }
                }
            }
        }
        sorts
    }

    companion object {
        @Volatile
        private var INSTANCE: LaunchCardStyleControl? = null

        val shared: LaunchCardStyleControl
            get() {
                return INSTANCE ?: synchronized(this) {
                    // Checked again under the lock, so two racing threads create only one
                    // instance.
                    INSTANCE ?: LaunchCardStyleControl().also { INSTANCE = it }
                }
            }
    }
}
