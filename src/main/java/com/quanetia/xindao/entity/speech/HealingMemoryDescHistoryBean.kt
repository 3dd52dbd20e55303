/*
 * Data record for one memory type's description history, with every field nullable and defaulting
 * to null; @Keep keeps shrinking tools from removing or renaming it.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingMemoryDescHistoryBean(

    val id: String? = null,

    val memoryType: String? = null,

    val typeDescription: String? = null,

    val titles: String? = null,

    /**
     * 添加的时间戳
     */
    val createdAt: Long? = null,

    val latestMemory: MemoryMetaBean? = null,
)
