/*
 * Memory-star merge data; with mergeFlag 0, isUnlock and isNormalAdd put each entry in exactly one
 * category.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

@Keep
data class MemoryStarMergeVO(
    val starCluster: String?,
    val starName: String?,
    val image: String?,
    val memoryNum: Int,
    val addMemoryNum: Int,
    val mergeFlag: Int,  // 0表示普通
    val memoryVO: MemoryStarUserListDetailsItemVO?
) {


    // 记忆星的分类
    val isNormalAdd: Boolean
        get() = !isUnlock && mergeFlag == 0
    /**
     * Example: memoryNum 0 and addMemoryNum 3 count as an unlock.
     */
    val isUnlock: Boolean
        get() = mergeFlag == 0 && memoryNum == 0 && addMemoryNum > 0
}
