/*
 * Groups a nullable, mutable list of AreaCodeBean entries under one area label.
 */
package com.quanetia.xindao.entity.areacode

import androidx.annotation.Keep

@Keep
data class AreaSectionBean(
    val area: String?,
    val countryList: MutableList<AreaCodeBean>?
)
