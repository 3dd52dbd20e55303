package com.quanetia.moodtalker.bratatro.cardview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs
import com.quanetia.util.textDp

private fun timelineCurveDraw(
    startXDp: Float,
    endXDp: Float,
    firstCenterYDp: Float,
    style: Int,
    bitmap: Bitmap,
    drawScope: DrawScope
) {
    val nodeX = with(drawScope) { startXDp.dp.toPx() }
    val viewportEndX = drawScope.size.width - with(drawScope) { endXDp.dp.toPx() }
    val firstCenterY = with(drawScope) { firstCenterYDp.dp.toPx() }
    // Any style other than 0 uses the right-to-left mapping.
    val entryToRight = style == 0

    val startX: Float
    val endX: Float
    val sourceStartX: Float
    val sourceEndX: Float
    val sourceTopY: Float
    val sourceBottomY: Float

    // Source coordinates are in the bitmap's pixel space; the curve is mirrored for the other style.
    if (entryToRight) {
        startX = nodeX
        endX = viewportEndX
        sourceStartX = 24f
        sourceEndX = 824f
        sourceTopY = 0f
        sourceBottomY = 342f
    } else {
        startX = viewportEndX
        endX = nodeX
        sourceStartX = 821f
        sourceEndX = 24f
        sourceTopY = 0f
        sourceBottomY = 320f
    }

    // The bitmap's bottom edge is placed 16dp below the canvas, so the curve's end is cut off by
    // the canvas bounds.
    val sourceBottomToCanvasBottomPx = with(drawScope) { 16.dp.toPx() }
    val viewportEndYPx = drawScope.size.height + sourceBottomToCanvasBottomPx
    // Both spans swap sign together for the non-zero style, so scaleX stays positive. With style
    // 0, source x 24..824 (800 px) is stretched across nodeX..viewportEndX, e.g. 320 px gives 0.4.
    val scaleX = (endX - startX) / (sourceEndX - sourceStartX)
    val scaleY = (viewportEndYPx - firstCenterY) / (sourceBottomY - sourceTopY)

    // Moves the source start column onto startX and the source top onto firstCenterY after
    // scaling.
    val translateX = startX - sourceStartX * scaleX
    val translateY = firstCenterY - sourceTopY * scaleY

    drawScope.drawTimelineBitmap(bitmap, scaleX, scaleY, translateX, translateY)
}

@Composable
private fun TimelineNodeMark(drawableRes: Int) {
    val resources = LocalResources.current
    // Decodes once per drawable rather than on every recomposition.
    val bitmap = remember(drawableRes) {
        // Keeps the bitmap at its raw pixel size, so the nodeCenter pixel coordinates below match
        // it.
        val options = BitmapFactory.Options().apply { inScaled = false }
        BitmapFactory.decodeResource(resources, drawableRes, options)
    }
    // Pixel coordinates of the node's centre inside each bitmap, which are placed at the centre of
    // the 16dp canvas.
    val nodeCenter = when (drawableRes) {
        R.drawable.sum_cards_event_timeline_node_1 -> 21.5f to 18.0f
        R.drawable.sum_cards_event_timeline_node_2 -> 20f to 21f
        else -> 23f to 29.5f
    }
    Canvas(modifier = Modifier.size(16.dp)) {
        // One scale for both axes keeps the aspect ratio, and the smaller ratio keeps the bitmap
        // inside the canvas.
        val scale = minOf(size.width / bitmap.width, size.height / bitmap.height)
        drawTimelineBitmap(
            bitmap = bitmap,
            scaleX = scale,
            scaleY = scale,
            translateX = size.width / 2f - nodeCenter.first * scale,
            translateY = size.height / 2f - nodeCenter.second * scale
        )
    }
}

@Composable
private fun TimelineNodeSection(
    index: Int,
    label: String,
    body: String
) {
    // Index 1 mirrors the row: it is anchored to the end, the mark comes after the label, and the
    // body is end-aligned.
    val isRightAnchor = index == 1
    val nodeDrawable = when (index) {
        0 -> R.drawable.sum_cards_event_timeline_node_3
        1 -> R.drawable.sum_cards_event_timeline_node_2
        else -> R.drawable.sum_cards_event_timeline_node_1
    }
    val labelBackgroundDrawable = when (index) {
        0 -> R.drawable.sum_cards_event_timeline_label_1
        1 -> R.drawable.sum_cards_event_timeline_label_3
        else -> R.drawable.sum_cards_event_timeline_label_2
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(110.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Indices 0 and 1 draw a connecting curve, 0 to the right and 1 to the left. Every other
        // index draws only the tail.
        if (index == 0 || index == 1) {
            TimelineCurve(
                style = index,
                modifier = Modifier.matchParentSize(),
                startXDp = 16f,
                endXDp = 31f,
                firstCenterYDp = 27f
            )
        } else {
            TimelineTail(
                modifier = Modifier
                    .matchParentSize()
                    .padding(top = 16.dp),
                circleXDp = 31f
            )
        }
        Row(
            modifier = Modifier
                .align(if (isRightAnchor) Alignment.TopEnd else Alignment.TopStart)
                .padding(
                    start = if (isRightAnchor) 0.dp else 23.dp,
                    end = if (isRightAnchor) 19.dp else 0.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            if (!isRightAnchor) TimelineNodeMark(nodeDrawable)
            Box(
                modifier = Modifier
                    .width(114.dp)
                    .height(32.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(labelBackgroundDrawable),
                    modifier = Modifier.matchParentSize(),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = label,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    color = Color(0xFF245BA9),
                    fontSize = fs(13),
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            if (isRightAnchor) TimelineNodeMark(nodeDrawable)
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 44.dp, top = 31.dp, end = 36.dp)
                .heightIn(min = 66.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = body,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF001D41),
                fontSize = 11.5.textDp,
                textAlign = if (isRightAnchor) TextAlign.End else TextAlign.Start,
                lineHeight = fs(16)
            )
        }
    }
}
