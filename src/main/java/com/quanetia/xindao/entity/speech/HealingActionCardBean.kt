package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * 功能描述：治愈行动卡
 */
@Keep
data class HealingActionCardBean(
    var id: String? = null,
    var healId: String? = null,
    var title: String? = null,
    var eggId: String? = null,
    var description: String? = null,
    var status: Int? = null,
    var itemList: MutableList<HealingActionCardOptionBean>? = null,
    var checkPreUnfinished: Int? = null
)
