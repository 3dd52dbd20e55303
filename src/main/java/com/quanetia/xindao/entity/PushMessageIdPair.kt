/*
 * Parcelable pair of a device token and a message id, defaulting to 0.
 */
package com.quanetia.xindao.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PushMessageIdPair(
    val deviceToken: String? = null,
    val msgId: Int? = 0
) : Parcelable
