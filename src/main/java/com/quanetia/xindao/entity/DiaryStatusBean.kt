/*
 * Immutable data holder that pairs an egg image string with its content text.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class DiaryStatusBean(val eggImg: String, val content: String)
