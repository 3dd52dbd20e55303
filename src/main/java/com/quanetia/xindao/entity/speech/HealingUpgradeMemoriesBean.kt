package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingUpgradeMemoriesBean(
    val oldMemoryList: List<MemoryMetaBean>? = null,
    val newMemoryList: List<MemoryMetaBean>? = null,
    val upgradeMemoryList: List<MemoryMetaBean>? = null
)
