package com.quanetia.xindao.vip.meta

/**
 * One VIP right of the lists in app/pay/VipRights.kt: icon, title, description, and the count it
 * grants (null where it grants no count).
 */
data class VipRightItemBean(
    val icon: Int,
    val title: String,
    val desc: String,
    val count: Int?
)
