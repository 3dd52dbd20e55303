/*
 * Holds one item's details, from status and audit reason to title, text, picture and example
 * images.
 */
package com.quanetia.xindao.entity.vip

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Every field is nullable and defaults to null; status alone is a var, so it can change after
 * creation.
 */
@Keep
@StabilityInferred(parameters = 0)
data class FiveRankDetailBean(
    val id: Long? = null,
    var status: String? = null,
    val auditReason: String? = null,
    val pictureUrl: String? = null,
    val title: String? = null,
    val content: String? = null,
    val canSubmit: Boolean? = null,
    val canTriggerDiscount:Boolean?=null,
    val exampleImages: List<String>? = null
)
