package com.quanetia.xindao.entity

import androidx.annotation.Keep

/**
 * 地点信息
 *
 * @param id id
 * @param name 名称
 * @param icon 图标
 * @param status 状态
 * @param text 文案详情
 * @param morningGraph 早上背景图
 * @param afternoonGraph 下午背景图
 * @param nightGraph 晚上背景图
 */
@Keep
data class PlaceInfoBean(
    val id: Int,
    val name: String?,
    val icon: String?,
    val status: Int,
    val text: String?,
    val morningGraph: MutableList<String>?,
    val afternoonGraph: MutableList<String>?,
    val nightGraph: MutableList<String>?
) {
    /**
     * [division] 场景区分：2 下午，3 晚上，其余为早上
     */
    fun divisionImage(division: Int?): String? {
        // A null division or any value besides 2 and 3 uses morning; a null or empty list yields
        // null.
        return when (division) {
            2 -> {
                afternoonGraph?.firstOrNull()

            }
            3 -> {
                nightGraph?.firstOrNull()
            }
            else -> {
                morningGraph?.firstOrNull()
            }
        }
    }

    /**
     * Returns the stored list itself, so changes by the caller alter this bean.
     */
    fun divisionImageArr(division: Int?): MutableList<String>? {
        return when (division) {
            2 -> {
                afternoonGraph
            }
            3 -> {
                nightGraph
            }
            else -> {
                morningGraph
            }
        }
    }

}
