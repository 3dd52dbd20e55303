/*
 * Groups a picture URL, title, description and moment id, all nullable.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

/**
 * Keep retains it through code shrinking.
 */
@Keep
data class EggMomentBean(
    val pictureUrl: String?,    // string,
    val title: String?,         // string,
    val description: String?,   // string,
    val momentId: String?       // string
)
