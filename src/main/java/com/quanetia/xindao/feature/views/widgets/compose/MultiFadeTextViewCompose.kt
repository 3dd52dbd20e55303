package com.quanetia.xindao.feature.views.widgets.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import kotlinx.coroutines.delay
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * [MultiFadeText]
 * Compose 版本的 MultiFadeTextView
 * @param text 要展示的完整文本
 * @param modifier 外部 Modifier（用于设置宽度、 padding 等）
 * @param textStyle 使用的文字样式
 * @param color 文字颜色（默认白色）
 * @param speedRatio 动画速度因子：动画时长 = 需滑动的水平长度 * speedRatio
 * @param fadeEndDelay 渐隐到达底部时延迟多久发 onTextEnd（毫秒）
 * @param showFade 是否启用底部渐进显示（true -> 开启）
 * @param showEnd 是否在末尾发结束回调
 * @param onRowChanged 行号变更回调（currentRow）
 * @param onTextEnd 文本结束回调（通常在渐隐完成后）
 */

@Composable
fun MultiFadeText(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    color: Color = Color.White,
    /**
     * 动画时长 = 需要滑动的水平长度 * speedRatio
     * */
    speedRatio: Float = 1.5f,
    /**
     * 渐隐到达底部时多久发结束回调
     * */
    fadeEndDelay: Long = 0L,
    /**
     * 是否启用底部渐进显示（true -> 开启）
     * 如果隐藏 即 false == 默认直接全部展示
     * */
    showFade: Boolean = true,
    /**
     * 是否在末尾发结束回调
     * */
    showEnd: Boolean = true,
    /**
     * 行号变更回调（currentRow）
     * */
    onRowChanged: ((Int) -> Unit)? = null,
    /**
     * 文本结束回调（通常在渐隐完成后）
     * */
    onTextEnd: ((Boolean) -> Unit)? = null,
) {
    // state holder
    val state = remember(speedRatio, fadeEndDelay, showFade) {
        // The state is rebuilt when speedRatio, fadeEndDelay or showFade change; the callbacks
        // are refreshed on every composition below.
        MultiFadeTextState(
            speedRatio = speedRatio,
            fadeEndDelay = fadeEndDelay,
            showFade = showFade,
        ).apply {
            this.onRowChanged = onRowChanged
            this.onTextEnd = onTextEnd
        }
    }
    state.onRowChanged = onRowChanged
    state.onTextEnd = onTextEnd
    MultiFadeTextViewCompose(
        text = text,
        modifier = modifier,
        style = textStyle,
        color = color,
        state = state,
        showEnd = showEnd,
    )
}

/**
 * [MultiFadeTextViewCompose]
 * Compose 版本的 MultiFadeTextView
 *
 * 特性列表：
 * - 根据当前行列位置用线性渐变（Brush.linearGradient）逐步显示文字
 * - 通过 TextLayoutResult 获取布局信息计算滚动位置与行号
 * - 当滚动到底部时有延迟（fadeEndDelay）后发结束回调（showEnd 为 true 时）
 *
 * 注意：
 * - 内部会通过 onTextLayout 获取 TextLayoutResult 并计算滚动位置
 * - layout 回调会在每次测量后被调用，并触发逻辑更新
 *
 *
 * @param text 要展示的完整文本
 * @param modifier 外部 Modifier（用于设置宽度、 padding 等）
 * @param style 使用的文字样式
 * @param color 文字颜色（默认 Color.Unspecified，即使用 style 的颜色）
 * @param state 可外部传入的状态
 * @param showEnd 是否在末尾发结束回调
 */
@Composable
fun MultiFadeTextViewCompose(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    state: MultiFadeTextState = remember { MultiFadeTextState() },
    showEnd: Boolean = true,
    color: Color = Color.Unspecified,
) {
    // holder for TextLayoutResult provided by onTextLayout
    val layoutResultState = remember(text) { mutableStateOf<TextLayoutResult?>(null) }
    // animation float which represents absolute "distance moved in pixels" == current row * lineWidth + currentCol
    val animAbs = remember { androidx.compose.animation.core.Animatable(0f) }
    // last computed full end distance (row * lineWidth + posX)
    val lastEndDistState = remember { mutableFloatStateOf(0f) }
    // text that the saved row and column belong to
    val revealedTextState = remember { mutableStateOf(text) }
    // whenever text or layout changes, evaluate scrolling logic

    val curLayoutResult = layoutResultState.value
    // Keyed on the layout object as well as the text, so every new TextLayoutResult cancels any
    // running animation or pending end delay and starts over from the saved row and column.
    LaunchedEffect(text, curLayoutResult, state) {
        // The layout is null until Text reports its first layout; that report changes the key and
        // relaunches this effect.
        val layout = layoutResultState.value ?: return@LaunchedEffect
        if (revealedTextState.value != text) {
            revealedTextState.value = text
            state.currentRow = 0
            state.currentCol = 0f
            state.fadeEnded = false
        }
        // 空文本或无行，直接重置展示状态
        if (text.isEmpty() || layout.lineCount == 0) {
            state.reset()
            return@LaunchedEffect
        }

        // if fade disabled or already ended, skip animation
        if (!state.showFade || state.fadeEnded) {
            return@LaunchedEffect
        }

        // compute target end distance using last char position
        val lastIndex = (text.length - 1)
        // The target is one flat distance: whole lines count as full widths, plus the x of the
        // last character, plus two font sizes of run-out. With lineW 300, lastLine 2, lastPosX 120
        // and fontSize 16: 600 + 120 + 32 = 752.
        val lastLine = layout.getLineForOffset(lastIndex)
        val lastPosX = layout.getHorizontalPosition(lastIndex, true)
        val lineW = layout.size.width.toFloat()
        // This is the raw number of the font size unit, not a pixel value.
        val textHeight = style.fontSize.value
        // endDist = fullRows*lineWidth + lastPosX + fontSize*2
        val endDist = lastLine * lineW + lastPosX + textHeight * 2
        if (endDist != lastEndDistState.floatValue || !animAbs.isRunning) {
            lastEndDistState.floatValue = endDist

            // Starting from the saved row and column lets a relaunch continue where the reveal
            // stopped rather than restart at zero.
            val startAbs = state.currentRow * lineW + state.currentCol
            state.fadeEnded = false
            // 只有当需要向前滚动时才启动动画
            if (startAbs < endDist) {
                val distance = endDist - startAbs
                // Example: distance 752 with speedRatio 1.5 gives 1128 ms; short distances still
                // take at least 500 ms.
                val durationMs = (distance * state.speedRatio).toLong().coerceAtLeast(500)
                // setup animation
                animAbs.snapTo(startAbs)
                animAbs.animateTo(
                    targetValue = endDist,
                    animationSpec = tween(durationMillis = durationMs.toInt(), easing = LinearEasing),
                ) {
                    val v = animAbs.value
                    // Splits the flat distance back into row and column: 752 with lineW 300 gives
                    // row 2, column 152.
                    val newRow = floor(v / lineW).roundToInt()
                    val rawCol = v - newRow * lineW
                    val newPosX = rawCol
                    // update row/col if changed
                    if (newRow != state.currentRow) {
                        // Fires only when the row differs from the stored one, before it is
                        // stored; if one frame crosses several lines, only the final row is
                        // reported.
                        state.onRowChanged?.invoke(newRow)
                    }
                    state.currentRow = newRow
                    state.currentCol = newPosX
                }
            }

            // mark ended
            state.fadeEnded = true
            // post delayed end callback
            if (!showEnd) {
                return@LaunchedEffect
            }
            // If the text or layout changes during this delay, the effect is cancelled and
            // onTextEnd is not sent.
            delay(state.fadeEndDelay)
            state.onTextEnd?.invoke(true)
            return@LaunchedEffect
        }
    }

    // Draw content with fade mask
    // We draw the Text first, then draw a gradient mask on top using drawWithContent
    Box(
        modifier = modifier.graphicsLayer {
            // enable compositing so DstIn blending works against content
            compositingStrategy = CompositingStrategy.Offscreen
        }.drawWithContent {
            // draw the text itself (the child Text will be drawn by Compose)
            drawContent()

            // if fade disabled or the current row is out of range, nothing to mask
            val layout = layoutResultState.value
            // With no mask drawn, the text is shown in full.
            if (!state.showFade || state.fadeEnded || layout == null || layout.lineCount == 0 ||
                state.currentRow >= layout.lineCount
            ) return@drawWithContent
            val totalW = size.width
            val totalH = size.height
            // Only the lower bound matters here; rows past the last line already returned above.
            val maxVisibleRow = state.currentRow.coerceIn(0, (layout.lineCount - 1))
            val midTop = layout.getLineTop(maxVisibleRow)
            val midBottom = layout.getLineBottom(maxVisibleRow)

            // --- 绘制渐变遮罩（DstIn：保留目标颜色区域，即文字区域） ---
            // 当前行之上的部分完整保留
            if (midTop > 0f) {
                drawRect(
                    color = Color.Black,
                    topLeft = Offset(0f, 0f),
                    size = Size(totalW, midTop),
                    blendMode = BlendMode.DstIn,
                )
            }

            // middle line: 渐变控制逐渐出现
            val fadeStartY = midTop
            val fadeEndY = midBottom
            // 渐变起点: currentCol (相对移动)
            val startX = state.currentCol
            // Once the column passes the right edge, the whole current line is kept.
            if (startX < totalW + 1) {
                // gradient along X from startX to startX + 2px: left of it visible, right of it hidden
                val brush = Brush.linearGradient(
                    colors = listOf(Color.Black, Color.Transparent),
                    start = Offset(startX, fadeStartY),
                    end = Offset(startX + 2f, fadeStartY),
                )

                // fill mid region with the gradient mask
                drawRect(
                    brush = brush,
                    topLeft = Offset(0f, fadeStartY),
                    size = Size(totalW, fadeEndY - fadeStartY),
                    blendMode = BlendMode.DstIn,
                )
            } else {
                // entire line fully visible
                drawRect(
                    color = Color.Black,
                    topLeft = Offset(0f, fadeStartY),
                    size = Size(totalW, fadeEndY - fadeStartY),
                    blendMode = BlendMode.DstIn,
                )
            }

            // bottom region: fully transparent (hidden)
            if (fadeEndY < totalH) {
                // DstIn with a transparent colour clears every line below the current one.
                drawRect(
                    color = Color.Transparent,
                    topLeft = Offset(0f, fadeEndY),
                    size = Size(totalW, totalH - fadeEndY),
                    blendMode = BlendMode.DstIn,
                )
            }
        },
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = text,
            color = color,
            onTextLayout = { layoutResult ->
                layoutResultState.value = layoutResult
            },
            style = style,
        )
    }
}
