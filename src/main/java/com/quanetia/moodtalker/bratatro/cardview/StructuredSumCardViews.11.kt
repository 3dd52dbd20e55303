package com.quanetia.moodtalker.bratatro.cardview

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingInteractionMsg

/**
 * Bounds are x, y, width and height in dp, relative to the 324×435 card.
 */
private val EightChecklistPaths = listOf(
    R.drawable.healing_checklist_eight_1 to listOf(20f, 66.5f, 19.5f, 14.8f),
    R.drawable.healing_checklist_eight_2 to listOf(124.4f, 66.8f, 19.5f, 20f),
    R.drawable.healing_checklist_eight_3 to listOf(228f, 67.2f, 19.5f, 16.8f),
    R.drawable.healing_checklist_eight_4 to listOf(20f, 228.5f, 19.5f, 14.7f),
    R.drawable.healing_checklist_eight_5 to listOf(124.4f, 228.9f, 19.5f, 19f),
    R.drawable.healing_checklist_eight_6 to listOf(228f, 229.2f, 19.5f, 16.8f),
    R.drawable.healing_checklist_eight_7 to listOf(20.3f, 389.6f, 19.5f, 13.8f),
    R.drawable.healing_checklist_eight_quote to listOf(124.4f, 390f, 19.5f, 17.8f),
)
private val EightChecklistBackgrounds = listOf(
    R.drawable.healing_checklist_eight_bg_1,
    R.drawable.healing_checklist_eight_bg_2,
    R.drawable.healing_checklist_eight_bg_3,
    R.drawable.healing_checklist_eight_bg_4,
    R.drawable.healing_checklist_eight_bg_5,
    R.drawable.healing_checklist_eight_bg_6,
    R.drawable.healing_checklist_eight_bg_7,
)
private val EightChecklistBackgroundPositions = listOf(
    25.6f to 64.9f,
    125.6f to 64.9f,
    225.6f to 64.9f,
    25.6f to 224.5f,
    125.6f to 224.5f,
    225.6f to 224.5f,
    25.6f to 384.1f,
)

@Composable
private fun UnorderedEightChecklistCard(
    alpha: Float,
    sourceMessage: HealingInteractionMsg?,
    imageTrack: NewSumCardImageLoadTracker,
) {
    Layout(
        content = {
            Box(
                modifier = Modifier.size(width = 324.dp, height = 435.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Drawn first so that everything after it sits above the paper.
                EightChecklistPaperBackground(Modifier.matchParentSize())
                Box(
                    modifier = Modifier.offset(x = 0.dp, y = 26.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    ChecklistTitle(
                        sourceMessage?.miniChecklist?.title.orEmpty(),
                        sourceMessage?.miniChecklist?.titleUrl,
                        imageTrack,
                        true,
                    )
                }

                EightChecklistPaths.forEach { (asset, bounds) ->
                    Image(
                        painter = painterResource(asset),
                        contentDescription = null,
                        modifier = Modifier
                            .offset(x = bounds[0].dp, y = bounds[1].dp)
                            .size(width = bounds[2].dp, height = bounds[3].dp),
                        contentScale = ContentScale.FillBounds,
                    )
                }
                val items = sourceMessage?.miniChecklist?.items.orEmpty()
                // The position and background are chosen by item index, so both lists need an
                // entry for every index used.
                items.forEachIndexed { index, item ->
                    val (x, y) = EightChecklistBackgroundPositions[index]
                    EightChecklistItem(
                        item,
                        EightChecklistBackgrounds[index],
                        false,
                        imageTrack,
                        Modifier.offset(x = x.dp, y = y.dp),
                    )
                }
                // The quote is drawn after the items so it sits on top of them.
                sourceMessage?.miniChecklist?.quote?.let {
                    EightChecklistItem(
                        it,
                        R.drawable.healing_checklist_eight_quote,
                        true,
                        imageTrack,
                        Modifier.offset(x = 105.2.dp, y = 174.dp),
                    )
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(435.dp)
            .alpha(alpha),
    ) { measurables, constraints ->
        // Places the fixed-size card horizontally centred in the full-width slot
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        // With no children, the size falls back to the incoming minimum constraints.
        val width = maxOf(constraints.minWidth, placeables.maxOfOrNull { it.width } ?: 0)
        val height = maxOf(constraints.minHeight, placeables.maxOfOrNull { it.height } ?: 0)
        layout(width, height) {
            // Centres each child horizontally. A 360px slot holding a 324px card gives an x offset
            // of 18.
            placeables.forEach { it.placeRelative((width - it.width) / 2, 0) }
        }
    }
}

private fun DrawScope.drawTimelineBitmap(
    bitmap: Bitmap,
    scaleX: Float,
    scaleY: Float,
    translateX: Float,
    translateY: Float,
) {
    val canvas = drawContext.canvas
    val matrix = Matrix()
    matrix.setScale(scaleX, scaleY)
    // The translation is applied after scaling, so translateX and translateY are in destination
    // pixels and are not scaled.
    matrix.postTranslate(translateX, translateY) // 设定平移
    // FILTER_BITMAP_FLAG smooths the bitmap when it is scaled.
    val nativeCanvas = canvas.nativeCanvas
    // 绘制缩放和平移后的图像
    nativeCanvas.drawBitmap(bitmap, matrix, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
}

fun HealingInteractionMsg?.isUnorderedEightChecklist(): Boolean {
    val checklist = this?.miniChecklist ?: return false
    // A null items list gives a null size, so the check is false.
    return !checklist.isOrdered && checklist.items?.size == 8
}

// Fades the content out above the bottom inset over fadeSize
private fun structuredForegroundViewport(
    fullHeight: Boolean,
    bottomInset: Dp = 0.dp,
    fadeSize: Dp = 66.dp,
): Modifier = if (fullHeight) {
    // At full height nothing is masked and no offscreen layer is created.
    Modifier.fillMaxWidth()
} else {
    Modifier.fillMaxSize()
        .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .drawWithContent {
            drawContent()
            val height = size.height
            // A zero height would divide by zero in the gradient stop fractions below.
            if (height <= 0f) return@drawWithContent
            val scrollBottom = (height - bottomInset.toPx()).coerceIn(0f, height)
            // fadeTop is where the fade starts, as a fraction of height. With height 600px, inset
            // 100px and fadeSize 66px, scrollBottom is 500, fadeTop ≈ 0.723 and
            // scrollBottomFraction ≈ 0.833. Capping fadeSize at scrollBottom keeps fadeTop from
            // going below 0.
            val fadeTop = (scrollBottom - fadeSize.toPx().coerceAtMost(scrollBottom)) / height
            val scrollBottomFraction = scrollBottom / height
            drawRect(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(
                        0f to Color.Black,
                        fadeTop to Color.Black,
                        scrollBottomFraction to Color.Transparent,
                        1f to Color.Transparent,
                    ),
                ),
                blendMode = BlendMode.DstIn,
            )
        }
}
