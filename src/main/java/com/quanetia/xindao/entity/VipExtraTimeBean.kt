/*
 * Pairs a heal time with an amount, both required integers.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class VipExtraTimeBean(val healTime: Int, val amount: Int) {
}
