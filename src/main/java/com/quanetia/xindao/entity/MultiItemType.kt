/*
 * Groups seven distinct negative Int item-type constants in one object for shared use.
 */
package com.quanetia.xindao.entity

object MultiItemType {

    const val TYPE_SECTION = -101

    const val TYPE_DATE = -100

    const val TYPE_NORMAL = -98

    const val TYPE_FOOTER = -99

    const val TYPE_SPECIAL = -97

    const val TYPE_THIRD = -96

    const val TYPE_FOURTH = -95
}
