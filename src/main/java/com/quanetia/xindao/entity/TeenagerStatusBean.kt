/*
 * Holds one teenager status code, which is mutable and may be null.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class TeenagerStatusBean(
    var status: Int?
)
