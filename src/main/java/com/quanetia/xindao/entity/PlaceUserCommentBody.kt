/*
 * Carries an id, an integer type and a userAnswer string, each allowed to be null.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class PlaceUserCommentBody(
    val id: String?,
    val type: Int?,
    val userAnswer: String?
)
