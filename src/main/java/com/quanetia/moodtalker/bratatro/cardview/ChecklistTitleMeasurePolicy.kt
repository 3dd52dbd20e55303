/*
 * Lays out a title row from four children taken by index: 0 a chip backdrop, 1 a sprite, 2 a
 * ribbon icon, 3 the text. The text is measured first because its width sets the chip's width and
 * the row's centering. Sprite, text and icon are then placed as one centered row, with the chip
 * behind the text.
 */
package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

private object ChecklistTitleMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val spriteWidth = 35.dp.roundToPx()
        val spriteHeight = 48.dp.roundToPx()
        val ribbonWidth = 30.dp.roundToPx()
        val ribbonHeight = 40.dp.roundToPx()
        val textGap = 4.dp.roundToPx()
        val textHorizontalPadding = 16.dp.roundToPx()
        val chipHeight = 19.dp.roundToPx()
        val textHeight = 28.dp.roundToPx()

        // Text gets the width left after sprite, icon and two gaps, floored at zero; at 1 px per
        // dp and maxWidth 300 that is 300 − 35 − 30 − 8 = 227.
        val ribbonMeasurable = measurables[3]
        val availableRibbonWidth = (
            constraints.maxWidth - spriteWidth - ribbonWidth - textGap * 2
            ).coerceAtLeast(0)
        val ribbonPlaceable = ribbonMeasurable.measure(
            Constraints(
                maxWidth = availableRibbonWidth,
                minHeight = textHeight,
                maxHeight = textHeight,
            ),
        )

        val spritePlaceable = measurables[1].measure(Constraints.fixed(spriteWidth, spriteHeight))
        val ribbonIconPlaceable = measurables[2].measure(Constraints.fixed(ribbonWidth, ribbonHeight))
        // The chip is text width plus 16 dp, 8 dp per side, matching its 8 dp shift left below.
        val ribbonBackdropPlaceable = measurables[0].measure(
            Constraints.fixed(
                width = ribbonPlaceable.width + textHorizontalPadding,
                height = chipHeight,
            ),
        )

        // Sprite, text and icon are centered horizontally as one row
        val contentStartX = (
            constraints.maxWidth - spriteWidth - ribbonWidth - textGap * 2 - ribbonPlaceable.width
            ) / 2
        // With text 100 wide in the example: start = (227 − 100) / 2 = 63, text left = 63 + 35 + 4
        // = 102, icon x = 206, chip x = 94.
        val ribbonTextLeft = contentStartX + spriteWidth + textGap

        return layout(constraints.maxWidth, constraints.maxHeight) {
            // Placed first so the chip draws beneath the text placed last.
            ribbonBackdropPlaceable.placeRelative(
                x = (ribbonTextLeft - 8.dp.roundToPx()),
                y = 20.dp.roundToPx(),
            )
            spritePlaceable.placeRelative(
                x = contentStartX,
                y = 2.dp.roundToPx(),
            )
            ribbonIconPlaceable.placeRelative(
                x = ribbonTextLeft + ribbonPlaceable.width + textGap,
                y = 6.dp.roundToPx(),
            )

            ribbonPlaceable.placeRelative(
                x = ribbonTextLeft,
                y = 5.dp.roundToPx(),
            )
        }
    }
}
