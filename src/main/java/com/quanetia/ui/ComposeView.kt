/*
 * Reusable Compose containers: a View-drawn resource background under content, a pull-to-refresh
 * wrapper, a press-to-shrink clickable box and text with a sine-wave underline under each line.
 * The pull wrapper shares a drag-offset state with PullRefreshConnection, which writes it from
 * nested scroll events. The wrapper reads that state to size an indicator strip and push the
 * content down. The clickable box feeds its interaction source to PressStateCollector, whose
 * pressed flag drives the scale animation.
 */
package com.quanetia.ui

import android.view.View
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.quanetia.util.fs
import kotlin.math.PI
import kotlin.math.sin

/**
 * The View fills the box and is declared first, so its stretched resource background draws beneath
 * the content.
 */
@Composable
fun NinePatchBox(resId: Int, modifier: Modifier, content: @Composable () -> Unit) {
    Box(modifier = modifier) {
        // 使用 AndroidView 加载 NinePatch 背景
        AndroidView(
            factory = { context ->
                View(context).apply {
                    setBackgroundResource(resId)
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = {
                if (it.tag != resId) {
                    it.setBackgroundResource(resId)
                    it.tag = resId
                }
            }
        )
        content()
    }
}

/**
 * 下拉刷新容器
 * @param refreshing 当前是否正在刷新
 * @param onRefresh 刷新回调
 * @param modifier
 * @param indicator 刷新时的提示内容
 * @param content 被包装的真实内容（如 LazyColumn）
 */
@Composable
fun PullRefreshLayout(
    refreshing: Boolean,
    onRefresh: suspend () -> Unit,
    modifier: Modifier = Modifier,
    indicator: @Composable (pullPercent: Float, refreshing: Boolean) -> Unit = { _, _ -> },
    canPullRefresh: Boolean = true,
    content: @Composable () -> Unit
) {
    // Caps the drag offset and is the fixed indicator height while refreshing; that is 60 px at
    // density 3.
    val maxPull = remember { 20.dp }
    val scope = rememberCoroutineScope()
    val maxPullPx = with(LocalDensity.current) { maxPull.toPx() }

    val dragOffset = remember { mutableStateOf(0f) }
    // Refreshing pins the strip at full height; otherwise it follows the drag, capped at
    // maxPullPx. The spring animates both the growth and the collapse after release resets the
    // offset.
    val indicatorHeight by animateDpAsState(
        targetValue = if (refreshing) maxPull else with(LocalDensity.current) { dragOffset.value.coerceAtMost(maxPullPx).toDp() },
        animationSpec = spring()
    )

    Box(
        modifier = modifier
            .nestedScroll(PullRefreshConnection(refreshing, canPullRefresh,
                maxPullPx, dragOffset, scope, onRefresh
            )),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
                .height(indicatorHeight),
            contentAlignment = Alignment.Center
        ) {
            // Example: 30 px dragged with maxPullPx 60 gives 0.5; the clamp keeps the value within
            // 0..1.
            val pullPercent = (dragOffset.value / maxPullPx).coerceIn(0f, 1f)
            indicator(pullPercent, refreshing)
        }

        // Padding by the same animated height keeps the content below the indicator strip instead
        // of under it.
        Box(modifier = Modifier.padding(top = indicatorHeight),
            contentAlignment = Alignment.TopStart
        ){
            content()
        }

    }
}

@Composable
fun ScaleClickBox(
    modifier: Modifier = Modifier,
    scale: Float = 0.85f,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // Shared by clickable and the collector below, so press events from the click handling reach
    // the pressed flag; indication is null, so scaling is the only feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = remember { mutableStateOf(false) }

    val animatedScale by animateFloatAsState(
        targetValue = if (isPressed.value) scale else 1f
    )

    // 在重组中安全监听点击状态
    LaunchedEffect(interactionSource) {
        // Keyed on the remembered source, so collection starts once and stops when this leaves the
        // composition.
        interactionSource.interactions.collect(PressStateCollector(isPressed))
    }

    Box(
        modifier = modifier
            .graphicsLayer {
                // Layer scaling changes only drawing, not the measured size, so the surrounding
                // layout does not shift.
                scaleX = animatedScale
                scaleY = animatedScale
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * 带波浪下划线的文本组件
 * @param modifier 修饰符
 * @param text 文本内容
 * @param color 文本颜色
 * @param fontSize 字体大小
 * @param fontWeight 字体粗细
 * @param lineColor 横线颜色
 * @param strokeWidth 波浪线线宽
 * @param amplitude 波浪振幅（上下起伏）
 * @param wavelength 波浪周期（水平宽度）
 */
@Composable
fun WavyUnderlineText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    lineColor: Color,
    strokeWidth: Float = 2f,
    amplitude: Float = 3f,
    wavelength: Float = 20f
) {
    // Set by onTextLayout; until the first layout arrives the Canvas draws nothing, and reading
    // this state in the draw block redraws it once it is set.
    var layout by remember { mutableStateOf<TextLayoutResult?>(null) }

    Box(modifier = modifier) {
        Text(
            text = text,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            style = TextStyle(
                lineHeight = fs(20)
            ),
            onTextLayout = { layout = it }
        )

        Canvas(modifier = Modifier.matchParentSize()) {
            val result = layout ?: return@Canvas
            val multi = result.multiParagraph
            // One path per visual line, wrapped lines included, from that line's left edge to its
            // right edge.
            for (i in 0 until multi.lineCount) {
                val left = multi.getLineLeft(i)
                val right = multi.getLineRight(i)
                val bottom = multi.getLineBottom(i)

                val path = Path()
                var x = left
                while (x < right) {
                    // Phase comes from absolute x: with wavelength 20 and amplitude 3, x = 5 gives
                    // sin(π/2) = 1, so y = bottom + 3, and x = 10 returns to bottom.
                    val y = sin(x / wavelength * 2 * PI).toFloat() * amplitude + bottom
                    if (x == left) {
                        path.moveTo(x, y)
                    } else {
                        path.lineTo(x, y)
                    }
                    x += 1f // 步长1像素
                }

                drawPath(
                    path = path,
                    color = lineColor,
                    style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
                )
            }
        }
    }
}
