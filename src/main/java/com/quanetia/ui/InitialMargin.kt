/*
 * Holds immutable left, top, right and bottom margins as integers.
 */
package com.quanetia.ui

internal data class InitialMargin internal constructor(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
