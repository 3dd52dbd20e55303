/*
 * Pairs a country name with its area code string, plus a mutable selection flag that starts false.
 */
package com.quanetia.xindao.entity.areacode

import androidx.annotation.Keep

@Keep
data class AreaCodeBean(val country: String?, val areaCode: String?, var isSelected: Boolean = false)
