/*
 * Wraps a single ticket string that may be null.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class GroupTicket(val ticket: String?)
