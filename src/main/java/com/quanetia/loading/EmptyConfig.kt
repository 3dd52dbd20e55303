/*
 * Empty-state drawable, text, optional icon size and night flag; text and size are mutable.
 */
package com.quanetia.loading

import androidx.annotation.DrawableRes

data class EmptyConfig(
    @DrawableRes val emptyRes: Int = DefaultEmptyRes,
    var emptyStr: CharSequence = DefaultEmptyStr,
    var iconSize: Int? = null,
    val isNightMode: Boolean = false
)
