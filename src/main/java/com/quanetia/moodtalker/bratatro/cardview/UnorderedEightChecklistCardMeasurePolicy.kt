/*
 * Measures its one child at a fixed 324×435 dp design size, then scales it uniformly with a
 * graphics layer to fit the maximum constraints, top-aligned and horizontally centered.
 */
package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

private object UnorderedEightChecklistCardMeasurePolicy : MeasurePolicy {
    private val baseWidth = 324.dp
    private val baseHeight = 435.dp

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val baseWidthPx = baseWidth.roundToPx()
        val baseHeightPx = baseHeight.roundToPx()

        // single() throws unless exactly one child is passed.
        val contentPlaceable = measurables.single().measure(
            Constraints.fixed(width = baseWidthPx, height = baseHeightPx),
        )

        val widthScale = constraints.maxWidth.toFloat() / baseWidthPx.toFloat()
        val heightScale = constraints.maxHeight.toFloat() / baseHeightPx.toFloat()
        // The smaller ratio keeps the whole card visible; at 1 px per dp, max 400×435 gives ratios
        // 1.23 and 1, so scale 1.
        val scale = minOf(widthScale, heightScale)

        val layoutWidth = constraints.maxWidth
        val layoutHeight = constraints.maxHeight

        return layout(layoutWidth, layoutHeight) {
            // Centers the scaled width: (400 − 324) / 2 = 38 in that example.
            val x = ((layoutWidth - (baseWidthPx * scale)) / 2).toInt()
            contentPlaceable.placeWithLayer(
                x = x,
                y = 0,
            ) {
                // Scaling about the top-left corner keeps the card's origin at (x, 0), so the
                // centering offset stays correct.
                transformOrigin = TransformOrigin(0f, 0f)
                scaleX = scale
                scaleY = scale
            }
        }
    }
}
