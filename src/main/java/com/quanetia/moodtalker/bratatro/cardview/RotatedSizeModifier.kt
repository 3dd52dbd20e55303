@file:JvmName("RotatedSizeModifier")

package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp

/**
 * Helper that applies a width and then a rotation to a modifier.
 *
 * width is in dp and angle in degrees. For example, rotatedSize(120f, m, 15f) gives a
 * 120.dp-wide element tilted by 15 degrees.
 */
fun rotatedSize(width: Float, modifier: Modifier, angle: Float): Modifier =
    // Set the width first, then rotate by the given degrees
    modifier.width(width.dp).rotate(angle)
