/*
 * Holds a mutable status flag that is false unless set in the constructor or later.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class IMStatProvider(var status: Boolean = false)
