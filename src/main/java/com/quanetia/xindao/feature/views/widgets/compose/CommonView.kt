/*
 * Provides three Compose drawing helpers: a row of page dots that stretch and recolour as a pager
 * scrolls, a text that is rendered into an off-screen bitmap and blurred with RenderScriptBlur to
 * act as a soft shadow, and a Modifier that draws a blurred rounded rectangle behind its content.
 * None of them hold state beyond what Compose remembers. The blurred text is built in a coroutine
 * and appears only after its first bitmap is ready.
 */
package com.quanetia.xindao.feature.views.widgets.compose

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Typeface
import android.text.TextPaint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import com.quanetia.xindao.feature.views.vblur.RenderScriptBlur
import kotlin.math.abs
import kotlin.math.max

/**
 * Each dot is drawn at size and widens toward activeSize as its page becomes current, so the row's
 * total width changes during a swipe.
 */
@Composable
fun PagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    size: Dp,
    activeSize: Dp,
    spacing: Dp,
    activeColor: Color = Color(0xFF43B7AF),
    inactiveColor: Color = Color.White.copy(alpha = 0.6f),
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top,
    ) {
        // Reading these pager values during composition makes the row recompose on every scroll
        // frame, which drives the animation.
        val pageCount = pagerState.pageCount
        val currentPage = pagerState.currentPage
        val currentPageOffsetFraction = pagerState.currentPageOffsetFraction

        repeat(pageCount) { index ->
            // 计算当前指示器的选中进度
            val fraction = when (index) {
                // Example: with currentPage 2 and offset 0.3, dot 2 gets 0.7 and dot 3 gets 0.3,
                // while dot 1 gets max(0, -0.3) = 0; with offset -0.3, dot 1 gets 0.3 instead.
                currentPage -> 1f - abs(currentPageOffsetFraction)
                currentPage + 1 -> max(0f, currentPageOffsetFraction)
                currentPage - 1 -> max(0f, -currentPageOffsetFraction)
                else -> 0f
            }

            // 动态计算指示器的宽度和颜色
            val indicatorWidth = lerp(size, activeSize, fraction)
            // The same fraction drives both width and colour, so a half-selected dot is halfway in
            // size and in hue.
            val indicatorColor = lerp(inactiveColor, activeColor, fraction)

            // A corner radius equal to the dot height gives fully rounded, pill-shaped ends at any
            // width.
            Box(
                modifier = Modifier
                    .height(size)
                    .width(indicatorWidth)
                    .background(indicatorColor, RoundedCornerShape(size))
            )
        }
    }
}

/**
 * 使用 RenderScript 实现的高斯模糊文本阴影效果
 */
@Composable
fun RenderScriptBlurredText(
    text: String,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    color: Color,
    blurRadius: Dp,
    modifier: Modifier = Modifier
) {
    // Context is needed for RenderScriptBlur and density for converting the font size to pixels,
    // both captured from the composition.
    val context = LocalContext.current
    val density = LocalDensity.current
    
    // 创建一个状态来保存渲染结果
    val bitmapState = remember { mutableStateOf<Bitmap?>(null) }
    
    // 在LaunchedEffect中生成模糊位图
    LaunchedEffect(text, fontSize, fontWeight, color, blurRadius) {
        // The raw Dp number, not a pixel conversion, is used both as the padding base and as the
        // blur radius.
        val blurRadiusValue = blurRadius.value
        // Example: blurRadius 8.dp gives 16 px of padding on each side, so the bitmap is textWidth
        // + 32 wide.
        val padding = blurRadiusValue * 2f
        
        // 创建一个TextPaint来绘制文本
        val textPaint = TextPaint().apply {
            textSize = with(density) { fontSize.toPx() }
            this.color = color.toArgb()
            
            // 设置字体粗细
            this.typeface = when (fontWeight) {
                FontWeight.Bold -> Typeface.DEFAULT_BOLD
                // SemiBold is mapped to bold as well, so it renders the same as Bold; every other
                // weight falls back to the regular face.
                FontWeight.SemiBold -> Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                else -> Typeface.DEFAULT
            }
            
            // 启用抗锯齿
            isAntiAlias = true
        }
        
        // 测量文本宽高
        val textHeight = -textPaint.ascent() + textPaint.descent()
        // The height comes from ascent and descent rather than the glyphs, so it stays the same
        // for any text at this size.
        val textWidth = textPaint.measureText(text)
        
        // 创建足够大的位图
        val bitmapWidth = (textWidth + padding * 2).toInt()
        val bitmapHeight = (textHeight + padding * 2).toInt()
        
        // If a dimension rounds down to zero, no bitmap is made and the state keeps its previous
        // value, null on first run.
        if (bitmapWidth <= 0 || bitmapHeight <= 0) return@LaunchedEffect
        
        // The text's baseline is placed at padding + ascent, so the glyph tops sit exactly padding
        // pixels from the top edge.
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        
        // 绘制文本到位图中心
        canvas.drawText(
            text,
            padding,
            padding + (-textPaint.ascent()),
            textPaint
        )
        
        // 应用 RenderScript 模糊
        val rsBlur = RenderScriptBlur(context)
        try {
            // 限制模糊半径范围
            val safeRadius = blurRadiusValue.coerceIn(0.1f, 25f)
            // RenderScript's blur accepts radii only up to 25, so larger values are clamped and 0
            // is raised to 0.1.
            val blurredBitmap = rsBlur.blur(bitmap, safeRadius)
            // Writing the state makes the Image below recompose with the new bitmap.
            bitmapState.value = blurredBitmap
        } catch (e: Exception) {
            // 模糊失败时使用原始位图
            bitmapState.value = bitmap
        } finally {
            // A fresh blur helper is created and destroyed on every run, including when blurring
            // throws.
            rsBlur.destroy()
        }
    }
    
    // 显示模糊后的位图
    bitmapState.value?.let { bitmap ->
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.None
        )
    }
}

/**
 * 扩展函数: 为 Modifier 添加类似 CSS box-shadow 的效果
 * @param color 阴影颜色
 * @param borderRadius 阴影的圆角半径
 * @param blurRadius 阴影模糊半径
 * @param offsetY 阴影在Y轴上的偏移
 * @param offsetX 阴影在X轴上的偏移 
 * @param spread 阴影的扩散范围
 */
fun Modifier.boxShadow(
    color: Color = Color.Black.copy(alpha = 0.25f),
    borderRadius: Dp = 0.dp,
    blurRadius: Dp = 6.dp,
    offsetY: Dp = 2.dp,
    offsetX: Dp = 1.dp,
    spread: Float = 0f
): Modifier = drawBehind {
    // A new Paint is built on every draw pass; its framework paint is used to attach the blur mask
    // filter.
    val canvas = drawContext.canvas
    val paint = Paint()
    val frameworkPaint = paint.asFrameworkPaint()

    // spread is taken as dp. Example: a 100×50 px box at density 1 with offsets (1, 2) and spread
    // 0 gives a rectangle from (1, 2) to (101, 52).
    val spreadPixel = spread.dp.toPx()
    val leftOffset = offsetX.toPx() + 0f - spreadPixel
    val topOffset = offsetY.toPx() + 0f - spreadPixel
    val rightOffset = offsetX.toPx() + size.width + spreadPixel
    val bottomOffset = offsetY.toPx() + size.height + spreadPixel

    // With a zero radius no mask filter is set, so the shadow is drawn as a hard-edged rectangle.
    if (blurRadius != 0.dp) {
        frameworkPaint.maskFilter = BlurMaskFilter(
            blurRadius.toPx(),
            BlurMaskFilter.Blur.NORMAL
        )
    }

    frameworkPaint.color = color.toArgb()
    // drawBehind paints this before the content, so the shadow stays underneath it.
    canvas.drawRoundRect(
        left = leftOffset,
        top = topOffset,
        right = rightOffset,
        bottom = bottomOffset,
        radiusX = borderRadius.toPx(),
        radiusY = borderRadius.toPx(),
        paint = paint,
    )
}
