/*
 * Holds an icon, title, description, two image strings and an integer period type, all nullable.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

/**
 * Keep retains it through code shrinking.
 */
@Keep
data class MomentPlaceBean(
    val icon: String?,                  // string
    val title: String?,                 // string
    val description: String?,           // string
    val eggImg: String?,                // string
    val image: String?,                 // string
    val periodType: Int?                // integer($int32)
)
