/*
 * Builds a splash-screen bottom panel and a circular reveal mask. BottomPanel runs a timed
 * sequence once showPanel is true: the SVGAView slides into view, then the icon scales up, then
 * the title text appears. When the text reports its end, the SVGAView slides back out and
 * onTextEnd fires after the slide. Separately, a confirm button scales in with expanded and
 * ignores taps until jumpMain is set; a tap fades it out, and onClick(true) is called once the
 * fade is over. CircularForegroundMask shows an image only inside a centered circle and covers
 * everything outside that circle with a translucent color.
 */
package com.quanetia.xindao.splash.compose

import android.widget.ImageView
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.quanetia.util.fs
import com.quanetia.xindao.feature.views.widgets.compose.BlurImage
import com.quanetia.xindao.feature.views.widgets.compose.MultiFadeText
import com.quanetia.xindao.feature.views.widgets.compose.SVGAView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun BottomPanel(
    modifier: Modifier,
    url: String?,
    backgroundRes: Int,
    iconRes: Int,
    title: String,
    showPanel: Boolean = true,
    expanded: Boolean = true,
    isEnd: Boolean = true,
    blurRadius: Dp = 10.dp,
    onTextEnd: () -> Unit,
    onClick: (show: Boolean) -> Unit
) {
    // Bottom navigation-bar inset in dp, truncated to Int; it grows the panel height and the
    // button's bottom padding, e.g. a 48dp inset gives a 224dp-tall box and 70dp padding.
    val bottomInset =
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding().value.toInt()
    var triggerIconAnim by remember { mutableStateOf(false) }
    var triggerTextAnim by remember { mutableStateOf(false) }
    var showEgg by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState().value
    var needClear by remember { mutableStateOf(false) }
    // remember has no key, so only the first composition reads expanded here; later changes to
    // expanded reach this flag only through textScale's finishedListener.
    var jumpMain by remember { mutableStateOf(expanded) }

    val iconScale by animateFloatAsState(
        targetValue = if (triggerIconAnim) 1f else 0f,
        animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing), // 缓动曲线
        label = "iconScale"
    )
    val textScale by animateFloatAsState(
        targetValue = if (expanded) 1f else 0f,
        animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing), // 缓动曲线
        label = "buttonScale",
        finishedListener = {
            if (it == 1f) {
                // The confirm button ignores taps until this flag is set, which happens at first
                // composition when already expanded, or after the expand animation settles at 1f.
                jumpMain = true
            }
        }
    )
    // Multiplied with textScale on the button, so a held press on a fully expanded button draws it
    // at 0.9.
    val pressScale by animateFloatAsState(
        targetValue = if (isPressed) 0.9f else 1f,
        animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing), // 缓动曲线
        label = "buttonPressScale"
    )

    // needClear is never set back to false in this function, so after one tap the button stays
    // transparent.
    val outAlpha by animateFloatAsState(
        targetValue = if (needClear) 0f else 1f,
        animationSpec = tween(durationMillis = 270, easing = LinearEasing), // 缓动曲线
        label = "buttonAlpha"
    )

    // translationY is in pixels: 500 pushes the view down below its top-anchored slot, and -320
    // lifts it above that slot.
    val svgaMove by animateFloatAsState(
        targetValue = if (showEgg) -320f else 500f,
        animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing), // 缓动曲线
        label = "svgaOffsetY"
    )
    // 依次显示彩蛋、图标和文字
    LaunchedEffect(showPanel) {
        // A change of showPanel cancels the previous run of this effect, including any pending
        // delays; hiding resets only the icon and text flags.
        if (!showPanel) {
            triggerIconAnim = false
            triggerTextAnim = false
            return@LaunchedEffect
        }
        // Timeline after showPanel becomes true: the SVGAView moves at 500ms, the icon at 1000ms
        // and the text at 1500ms.
        delay(500L)
        showEgg = true
        delay(500L)
        triggerIconAnim = true
        delay(500L)
        triggerTextAnim = true
    }
    // 等按钮淡出结束后再回调
    LaunchedEffect(needClear) {
        if (needClear) {
            // 540ms is twice the 270ms outAlpha fade, so the button is already invisible when the
            // callback runs.
            delay(540L)
            onClick(true)
        }
    }
    val scope = rememberCoroutineScope()
    // url is split by prefix: a value starting with "http" goes only to httpPath, any other
    // non-null value goes only to path, and null leaves both null.
    val path = if (url == null || url.startsWith("http")) null else url
    val httpPath =  if (url == null || !url.startsWith("http")) null else url

    Box(
        Modifier
            .then(modifier)
            .fillMaxWidth()
            .height((176 + (bottomInset)).dp)
    ) {
        // Mirrored horizontally when isEnd is false. Because the mirroring scale wraps the
        // translation layer, the 40px shift points toward the aligned edge on either side.
        SVGAView(
            Modifier
                .size(180.dp)
                .align(if (isEnd) Alignment.TopEnd else Alignment.TopStart)
                .scale(scaleX = if (isEnd) 1f else -1f, scaleY = 1f)
                .graphicsLayer {
                    translationX = 40f
                    translationY = svgaMove
                },
            0,
            path,
            httpPath
        )
        // Composed after the SVGAView, so it draws on top of it wherever the two overlap.
        AndroidView(
            factory = { context ->
                ImageView(context).apply {
                    scaleType = ImageView.ScaleType.FIT_XY
                    setBackgroundResource(backgroundRes)
                }
            },
            modifier = Modifier
                .fillMaxSize()
        )
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 21.dp, top = 28.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .scale(iconScale)
                    .size(42.dp)
            ) {
                // The blurred copy sits at the bottom-end at 46% alpha, with the sharp icon drawn
                // over it at the top-start, so the blur shows as an offset glow.
                BlurImage(
                    iconRes,
                    blurRadius,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .alpha(0.46f)
                )
                Image(
                    painterResource(iconRes),
                    null, modifier = Modifier
                        .align(Alignment.TopStart)
                )
            }

            // The text is composed only while the flag is true, so hiding the panel removes it and
            // showing the panel again starts it afresh.
            if (triggerTextAnim) {
                MultiFadeText(
                    text = title, modifier = Modifier.padding(start = 8.dp),
                    textStyle = TextStyle(
                        fontSize = fs(15),
                        fontWeight = FontWeight.Medium,
                        shadow = Shadow(
                            offset = Offset.Zero,
                            blurRadius = 5.6f,
                            color = Color.White
                        ),
                        lineHeight = fs(23)
                    ),
                    color = Color(0xFF0D1211),
                    onTextEnd = {
                        scope.launch {
                            // The 500ms wait matches the svgaMove duration, so onTextEnd runs
                            // after the SVGAView has finished sliding away.
                            showEgg = false
                            delay(500L)
                            onTextEnd()
                        }
                    }
                )
            }
        }
        // The button has no content and is drawn purely by color and shape. Taps before jumpMain
        // are dropped, and further taps only set needClear again, which does not restart its
        // effect.
        Button(
            onClick = {
                if (jumpMain) {
                    needClear = true
                }
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (22 + bottomInset).dp)
                .size(width = 300.dp, height = 48.dp)
                .scale(textScale * pressScale)
                .alpha(outAlpha),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1CB1A6)),
            interactionSource = interactionSource
        ) {}
    }
}

@Composable
fun CircularForegroundMask(
    resId: Int,
    modifier: Modifier = Modifier,
    maskColor: Color = Color.Black,
    alpha: Float = 0.6f, // 透明度 (0f,1f]
    radius: Float, // 圆形半径
) {
    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawWithContent {
                    // A zero-size layout has nothing to draw, so both the image and the overlay
                    // are skipped.
                    if (size.minDimension == 0f) {
                        return@drawWithContent
                    }
                    // With a nonpositive radius, this layer draws nothing of the image, while the
                    // overlay below fills the whole area.
                    if (radius <= 0) return@drawWithContent
                    val center = Offset(x = size.width / 2, y = size.height / 2)
                    // The square bounding the circle, in pixels. For a 200×400 box with radius 50,
                    // the center is (100,200) and the rect is (50,150,150,250).
                    val operation = Rect(
                        center.x - radius,
                        center.y - radius,
                        center.x + radius,
                        center.y + radius,
                    )
                    val path = Path().apply {
                        addOval(operation)
                    }

                    // Intersect keeps only the image content that falls inside the circle.
                    clipPath(
                        path = path,
                        clipOp = ClipOp.Intersect
                    ) {
                        this@drawWithContent.drawContent()
                    }
                }
        ) {
            // 底层背景图片
            Image(
                painter = painterResource(id = resId),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        }

        // 前景圆形遮罩
        Canvas(modifier = Modifier.matchParentSize()) {
            if (size.minDimension == 0f) {
                return@Canvas
            }
            // With no circle to reveal, the mask color covers the entire area.
            if (radius <= 0) {
                drawRect(
                    color = maskColor.copy(alpha = alpha),
                    topLeft = Offset.Zero,
                    size = size
                )
                return@Canvas
            }
            val center = Offset(x = size.width / 2, y = size.height / 2)
            // 反向遮罩，露出中间圆形
            val path = Path().apply {
                addRect(Rect(Offset.Zero, size))
            }
            val circlePath = Path().apply {
                val operation = Rect(
                    center.x - radius,
                    center.y - radius,
                    center.x + radius,
                    center.y + radius,
                )
                addOval(operation)
            }
            // Subtracting the circle from the full rectangle leaves the mask everywhere outside
            // it; the result is written back into path, which is drawn next.
            path.op(path, circlePath, PathOperation.Difference)
            drawPath(
                path = path,
                color = maskColor.copy(alpha = alpha),
            )
        }
    }
}
