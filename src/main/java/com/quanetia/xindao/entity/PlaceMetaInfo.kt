/*
 * Carries the place list and a time zone ID, either possibly null.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class PlaceMetaInfo(val placeList: MutableList<PlaceInfoBean>?, val timeZoneId: String?)
