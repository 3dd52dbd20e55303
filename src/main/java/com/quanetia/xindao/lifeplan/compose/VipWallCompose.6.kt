package com.quanetia.xindao.lifeplan.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
private fun VerticalDashedLine(
    modifier: Modifier = Modifier,
    height: Dp, // 线条长度
    color: Color = Color(0xFFF1E1B2),
    strokeWidth: Dp = 1.5.dp,    // 线宽
    dashLength: Float = 12f,     // 线段长度
    gapLength: Float = 8f         // 间隔长度
) {
    // Only height is set here; width comes from the caller's modifier, and at zero width the line
    // sits at x = 0.
    Canvas(modifier = modifier.height(height)) {
        // Intervals are raw pixels, not dp, so dashes don't scale with density; phase 0 starts
        // each 20 px cycle with a dash.
        val pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(dashLength, gapLength),
            phase = 0f
        )
        
        // Horizontal center of the canvas
        val startX = size.width / 2
        
        drawLine(
            color = color,
            start = Offset(startX, 0f),
            end = Offset(startX, size.height),
            strokeWidth = strokeWidth.toPx(),
            pathEffect = pathEffect
        )
    }
}
