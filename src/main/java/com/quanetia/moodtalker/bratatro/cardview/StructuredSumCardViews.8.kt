package com.quanetia.moodtalker.bratatro.cardview

import android.graphics.BitmapFactory
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs
import com.quanetia.xindao.entity.speech.HealingMiniChecklistItemBean
import kotlin.math.roundToInt

@Composable
private fun OrderedChecklistItem(
    bean: HealingMiniChecklistItemBean,
    index: Int,
    showConnector: Boolean,
    imageLoadTracker: NewSumCardImageLoadTracker,
) {
    // Even indices sit at the start and odd ones at the end, giving a zig-zag.
    val isLeft = index % 2 == 0
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
        contentAlignment = if (isLeft) Alignment.CenterStart else Alignment.CenterEnd,
    ) {
        Box(
            modifier = Modifier
                .width(186.dp)
                .height(77.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                modifier = Modifier
                    .offset(x = 15.dp, y = 18.5.dp)
                    .width(156.dp)
                    .height(60.dp),
                contentAlignment = Alignment.Center,
            ) {
                NinePatchBackground(
                    resourceId = CyclicListHelper.getCyclicItem(OrderedChecklistCardResources, index),
                    modifier = Modifier.matchParentSize(),
                )
                // The text sits beside the sticker, so it is shifted further on left rows.
                // Unbounded height lets the text measure taller than the 60dp box instead of being
                // squeezed.
                ChecklistItemContent(
                    item = bean,
                    oneLine = true,
                    imageLoadTracker = imageLoadTracker,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .offset(x = if (isLeft) 56.dp else 24.dp)
                        .width(76.dp)
                        .wrapContentHeight(Alignment.CenterVertically, unbounded = true),
                )
            }
            // 109dp = 186 − 77, so on odd rows the sticker sits flush with the right edge of the
            // 186dp box.
            NewSumCardRemoteImage(
                url = bean.stickerUrl,
                modifier = Modifier
                    .offset(x = if (isLeft) 0.dp else 109.dp)
                    .size(77.dp),
                fallbackRes = R.drawable.healing_checklist_sticker_fallback,
                imageLoadTracker = imageLoadTracker,
                contentScale = ContentScale.Fit,
            )
            val numberModifier = Modifier
                .offset(x = if (isLeft) 153.5.dp else 0.dp, y = 34.dp)
                .size(width = 29.dp, height = 25.dp)
            // Indices past the drawable list fall back to a colored badge showing the 1-based
            // number.
            val numberRes = OrderedChecklistNumberResources.getOrNull(index)
            if (numberRes != null) {
                Image(
                    painter = painterResource(id = numberRes),
                    contentDescription = null,
                    modifier = numberModifier,
                    contentScale = ContentScale.Fit,
                )
            } else {
                Box(
                    modifier = numberModifier.background(
                        color = CyclicListHelper.getCyclicItem(ChecklistBadgeColors, index),
                        shape = RoundedCornerShape(5.dp),
                    ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = (index + 1).toString(),
                        color = Color.White,
                        fontSize = fs(12),
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
        if (showConnector) {
            val connectorOffsetX = when {
                isLeft && index == 2 -> 193.dp
                isLeft -> 181.dp
                index == 5 -> 188.dp
                else -> 194.dp
            }
            val connectorOffsetY = when (index) {
                0 -> 31.5.dp
                5 -> 19.5.dp
                2 -> 30.5.dp
                3 -> 28.5.dp
                else -> 24.5.dp
            }
            // End-aligned connectors move inward, so the x offset is negated.
            OrderedChecklistConnector(
                index = index,
                modifier = Modifier
                    .align(if (isLeft) Alignment.TopStart else Alignment.TopEnd)
                    .offset(
                        x = if (isLeft) connectorOffsetX else -connectorOffsetX,
                        y = connectorOffsetY,
                    ),
            )
        }
    }
}
@Composable
private fun StructuredCardBackground(
    resourceId: Int,
    modifier: Modifier = Modifier.fillMaxWidth().height(435.dp),
) {
    // FillBounds stretches the image to the modifier size, so the aspect ratio is not kept.
    Image(
        painter = painterResource(id = resourceId),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillBounds,
    )
}
@Composable
private fun TimelineCurve(
    index: Int,
    modifier: Modifier,
    width: Dp,
    height: Dp,
    strokeWidth: Dp,
) {
    // Only the first item uses curve_2; every later index uses curve_1.
    val resourceId = if (index == 0) R.drawable.sum_cards_event_timeline_curve_2 else R.drawable.sum_cards_event_timeline_curve_1
    val context = LocalContext.current
    // Keyed on resourceId, so the bitmap is decoded once per curve drawable, not on every
    // recomposition.
    val bitmap = remember(resourceId) {
        // Decoding without density scaling keeps the bitmap at its source pixel size; the whole
        // bitmap is then scaled into dstSize.
        val options = BitmapFactory.Options().apply { inScaled = false }
        BitmapFactory.decodeResource(context.resources, resourceId, options)
    }
    Canvas(modifier = modifier) {
        val widthPx = width.roundToPx()
        val heightPx = height.roundToPx()
        val aspectRatio = 135f / 44f
        // Fits a 135:44 box inside width × height. For a 200×50 px area: 50 × 135/44 ≈ 153.4 →
        // 153, min(200, 153) = 153 wide, 153 ÷ (135/44) ≈ 49.9 → 49 tall, so xOffset = (200 − 153)
        // / 2 = 23.
        val calculatedWidth = minOf(widthPx, (heightPx * aspectRatio).toInt())
        val calculatedHeight = (calculatedWidth / aspectRatio).toInt()

        // Starts the curve 1dp above the canvas top.
        val topOffsetY = (-1).dp.toPx()

        val xOffset = (widthPx - calculatedWidth) / 2
        drawImage(
            image = bitmap.asImageBitmap(),
            srcOffset = IntOffset.Zero,
            srcSize = IntSize(bitmap.width, bitmap.height),
            dstOffset = IntOffset(xOffset, topOffsetY.roundToInt()),
            dstSize = IntSize(calculatedWidth, calculatedHeight),
        )
    }
}
