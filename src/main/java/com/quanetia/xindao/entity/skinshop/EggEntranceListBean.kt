/*
 * Wraps a nullable list of EggModelBean entries in one keep-annotated data class.
 */
package com.quanetia.xindao.entity.skinshop

import androidx.annotation.Keep
import com.quanetia.xindao.entity.egg.EggModelBean

@Keep
data class EggEntranceListBean(
        val eggList: List<EggModelBean>?
)
