/*
 * One dialogue option of an event: an emoji and option text, both nullable.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class PlaceEventOptionBean(val emoji: String?, val content: String?)
