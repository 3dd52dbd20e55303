package com.quanetia.xindao.lifeplan.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quanetia.util.fs
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView
import kotlinx.coroutines.delay

// Draws the progress bar: a rounded track with a gradient fill, a counter label,
// and an optional Pag animation; onHidePag is called one second after it is shown.
@Composable
private fun ProgressBarContent(
    modifier: Modifier,
    progress: Float,
    done: Int,
    showPag: Boolean,
    pagScale: Float,
    onHidePag: () -> Unit
) {
    val density = LocalDensity.current
    val barHeight = remember { 26.dp }
    val cornerRadius = remember { with(density) { 13.dp.toPx() } }
    val inset = remember { with(density) { 2.dp.toPx() } }
    // 11dp is the 13dp outer radius minus the 2dp inset, so the fill's corners follow the track's
    // curve.
    val innerCornerRadius = remember { with(density) { 11.dp.toPx() } }
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(barHeight)
    ) {
        val targetWidth = size.width
        drawRoundRect(
            color = Color(0xFFFFFFFF),
            cornerRadius = CornerRadius(cornerRadius)
        )
        // At zero progress only the white track is drawn.
        if (progress > 0f) {
            // The fill is inset 2dp on every side, so it is 4dp narrower and shorter than the
            // track. At density 1, width 300 and progress 0.5 give (300 - 4) * 0.5 = 148px.
            val doubleInset = inset * 2
            val innerHeight = size.height - doubleInset
            val fillWidth = (targetWidth - doubleInset) * progress
            translate(left = inset, top = inset) {
                drawRoundRect(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFF3FD7CC),
                            Color(0xFF8AEDBF)
                        ),
                        startX = 0f,
                        endX = fillWidth
                    ),
                    size = Size(fillWidth, innerHeight),
                    cornerRadius = CornerRadius(innerCornerRadius)
                )
                val shineHeight = 4.dp.toPx()
                val shineTop = 4.dp.toPx()
                drawRoundRect(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFFFFFFFF),
                            Color(0x5CFFFFFF),
                        ),
                        startX = 0f,
                        endX = fillWidth
                    ),
                    topLeft = Offset(0f, shineTop),
                    size = Size(fillWidth, shineHeight),
                    cornerRadius = CornerRadius(2.dp.toPx()),
                    alpha = 0.2f
                )
            }
        }
    }
    // The total is fixed at 9, and done is shown as passed, without clamping.
    Text(
        text = "$done / 9",
        color = Color(0xFF214636),
        fontSize = 13.fs(),
        fontWeight = FontWeight.Bold
    )
    if (showPag) {
        // Keyed on Unit, so the timer starts once each time this branch enters composition. If
        // showPag turns false first, the effect is cancelled and onHidePag is not called.
        LaunchedEffect(Unit) {
            delay(1000)
            onHidePag()
        }
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            PagAniView(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .graphicsLayer {
                        // 76dp is half the 152dp required size, so the animation's centre sits at
                        // pagScale * progress. For example, pagScale 300px and progress 0.5 put
                        // the centre 150px from the start edge.
                        translationX = pagScale * progress - 76.dp.toPx()
                    }
                    .requiredSize(152.dp),
                assetName = "lifeplan_customization_progress.pag"
            )
        }
    }
}
