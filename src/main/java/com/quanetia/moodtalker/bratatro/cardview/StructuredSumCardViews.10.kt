package com.quanetia.moodtalker.bratatro.cardview

import android.graphics.BitmapFactory
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingMiniChecklistItemBean

@Composable
private fun TimelineTail(modifier: Modifier, tailX: Float) {
    val context = LocalContext.current
    // Keyed on a constant resource id, so the bitmap is decoded only once while this composable
    // stays in the composition. inScaled = false keeps the file's own pixel size, which the 46f
    // offset below is measured in.
    val tailBitmap = remember(R.drawable.sum_cards_event_timeline_tail) {
        val options = BitmapFactory.Options().apply {
            inScaled = false
        }
        BitmapFactory.decodeResource(
            context.resources,
            R.drawable.sum_cards_event_timeline_tail,
            options
        )
    }
    Canvas(modifier = modifier) {
        // The tail is drawn 36dp wide and stretched to the canvas height
        val scale = 36.dp.toPx() / tailBitmap.width
        // Shifts left by 46 bitmap pixels (after scaling) so that this point of the tail lines up
        // with tailX.
        drawTimelineBitmap(
            bitmap = tailBitmap,
            scaleX = scale,
            scaleY = size.height / tailBitmap.height,
            translateX = tailX.dp.toPx() - 46f * scale,
            translateY = 0f
        )
    }
}

@Composable
private fun UnorderedChecklist(
    list: List<HealingMiniChecklistItemBean>,
    highlighted: Boolean,
    imageLoadTracker: NewSumCardImageLoadTracker
) {
    // The negative spacing overlaps each row with the one above by 2dp. The unbounded height lets
    // the grid grow taller than its parent allows.
    Column(
        modifier = Modifier
            .width(273.dp)
            .wrapContentHeight(align = Alignment.Top, unbounded = true)
            .padding(bottom = 6.dp),
        verticalArrangement = Arrangement.spacedBy((-2).dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Rows of three, and the last row may be shorter. An empty list draws no rows.
        list.chunked(3).forEachIndexed { rowIndex, rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Three weighted boxes are always laid out, so a short row keeps full-width
                // columns: 273dp / 3 = 91dp, matching the item width.
                for (columnIndex in 0 until 3) {
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        rowItems.getOrNull(columnIndex)?.let { item ->
                            UnorderedChecklistItem(
                                bean = item,
                                index = rowIndex * 3 + columnIndex,
                                highlighted = highlighted,
                                imageLoadTracker = imageLoadTracker
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun UnorderedChecklistItem(
    bean: HealingMiniChecklistItemBean,
    index: Int,
    highlighted: Boolean,
    imageLoadTracker: NewSumCardImageLoadTracker
) {
    Box(
        modifier = Modifier
            .size(91.dp, 128.dp)
            // Items at positions 1, 4 and 6 are nudged slightly to the right
            .offset(x = if (index == 1 || index == 4 || index == 6) 0.6.dp else 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Starts 30dp down and is 98dp tall, which fills the 128dp item exactly.
        Box(
            modifier = Modifier
                .offset(y = 30.dp)
                .size(91.dp, 98.dp),
            contentAlignment = Alignment.TopStart
        ) {
            NinePatchBackground(
                drawableRes = CyclicListHelper.getCyclicItem(UnorderedChecklistCardResources, index),
                modifier = Modifier.matchParentSize()
            )
            ChecklistItemContent(
                bean = bean,
                highlighted = highlighted,
                imageLoadTracker = imageLoadTracker,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = 30.dp)
                    .width(76.dp)
                    .height(52.dp)
            )
        }
        // Drawn after the background, so the sticker sits on top and overlaps its upper edge.
        NewSumCardRemoteImage(
            url = bean.stickerUrl,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(63.5f.dp),
            fallbackRes = R.drawable.healing_checklist_sticker_fallback,
            imageLoadTracker = imageLoadTracker,
            contentScale = ContentScale.Fit
        )
    }
}
