/*
 * Runs a splash guide screen in stages. MultiFadeText shows the title; its onTextEnd sets
 * startWorryAnimation, which fades in ten AnimatedWorryText phrases and, 2500 ms later, shows the
 * SVGA finger. Tapping the finger sets titleVisible, which drives every exit animation at once:
 * the title slides up, the phrases drift outward and stop blinking, the circle scales up and a
 * white mask fades in. When the scale animation finishes, onClick is called. Each phrase keeps its
 * own fade and blink state and reads only enabled and isClicked from the parent.
 */
package com.quanetia.xindao.splash.compose

import android.view.ViewGroup
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.quanetia.util.fs
import com.quanetia.util.onClick
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.feature.views.widgets.compose.MultiFadeText
import com.quanetia.xindao.splash.R
import kotlinx.coroutines.delay
import kotlin.random.Random

/**
 * 带闪烁和漂浮效果的吐槽文字组件
 */
@Composable
fun AnimatedWorryText(
    enabled: Boolean,
    isClicked: Boolean,
    offset: Offset,
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    fontSize: TextUnit,
    style: TextStyle = TextStyle()
) {
    // 渐显完成标志
    var fadeInCompleted by remember { mutableStateOf(false) }
    
    // 闪烁状态
    var startBlinking by remember { mutableStateOf(false) }
    // 渐显状态
    var startFadeIn by remember { mutableStateOf(false) }
    
    // 记录初始化随机延迟（只初始化一次）
    val randomDelay = remember { Random.nextLong(500, 4000) }
    
    // 记录初始化随机闪烁持续时间（只初始化一次）
    val blinkDuration = remember { Random.nextInt(1000, 2000) }
    
    // 闪烁目标透明度
    var blinkTarget by remember { mutableFloatStateOf(1f) }
    
    // 在enabled为true时启动渐显，使用随机延迟
    LaunchedEffect(enabled) {
        // Changing enabled restarts this effect, so turning it off before the delay ends cancels
        // the pending fade. Setting it false after the fade has started does not reset
        // startFadeIn.
        if (enabled) {
            // nextLong's upper bound is exclusive, so each phrase waits 500–3999 ms. remember
            // keeps the value across recompositions, so the phrases stay staggered instead of
            // getting a new delay each frame.
            delay(randomDelay)
            startFadeIn = true
        }
    }
    
    // 在渐显完成后启动闪烁
    LaunchedEffect(fadeInCompleted) {
        // isClicked is read at the moment fadeInCompleted flips, so a phrase clicked before its
        // fade ends never starts blinking.
        if (fadeInCompleted && !isClicked) {
            startBlinking = true
        }
    }
    
    // 当isClicked变为true时，停止闪烁
    LaunchedEffect(isClicked) {
        // Stops new blink legs from being scheduled. The visible alpha is already forced to 1 by
        // the isClicked branch of alphaValue.
        if (isClicked) {
            startBlinking = false
        }
    }
    
    // 位移动画
    val offsetX by animateFloatAsState(
        targetValue = if (isClicked) offset.x else 0f,
        animationSpec = tween(durationMillis = 2000, easing = FastOutSlowInEasing),
        label = "offsetX"
    )
    
    // Both offsets are applied as dp at the modifier below. For example, Offset(-300f, -400f)
    // moves the text 300 dp left and 400 dp up over 2 s. If isClicked goes false again, the text
    // animates back to 0.
    val offsetY by animateFloatAsState(
        targetValue = if (isClicked) offset.y else 0f,
        animationSpec = tween(durationMillis = 2000, easing = FastOutSlowInEasing),
        label = "offsetY"
    )
    
    // 渐显动画 - 从0到1（2.5秒）
    val fadeInAlpha by animateFloatAsState(
        targetValue = if (startFadeIn && !fadeInCompleted) 1f else 0f,
        animationSpec = tween(
            durationMillis = 2500,
            easing = LinearEasing
        ),
        label = "fadeInAlpha",
        finishedListener = { value ->
            if (startFadeIn && value == 1f) {
                // This also turns the fadeInAlpha target back to 0. The drop is not visible,
                // because alphaValue stops reading fadeInAlpha once fadeInCompleted is true.
                fadeInCompleted = true
            }
        }
    )
    
    // 闪烁动画 - 从1到0再到1
    val blinkAlpha by animateFloatAsState(
        targetValue = blinkTarget,
        animationSpec = tween(
            durationMillis = blinkDuration,
            easing = LinearEasing
        ),
        label = "blinkAlpha",
        finishedListener = {
            // 动画结束时切换目标值
            if (startBlinking && !isClicked) {
                // Ping-pong step: each finished leg sends the target to the opposite end. The 0.99
                // threshold treats a value that reached the top as 1. Each leg lasts blinkDuration
                // (1000–1999 ms), so a 1500 ms duration gives a full 1→0→1 cycle of 3 s.
                blinkTarget = if (it >= 0.99f) 0f else 1f
            } else if (isClicked) {
                // 当被点击时，停止闪烁，确保最终状态为可见
                blinkTarget = 1f
            }
        }
    )
    
    // 当闪烁开始时，设置初始目标值为0
    LaunchedEffect(startBlinking) {
        if (startBlinking && !isClicked) {
            // blinkTarget starts at 1 and blinkAlpha already sits at 1, so no animation runs and
            // no finished callback fires. Moving the target to 0 here starts the first leg that
            // the listener then keeps alternating.
            blinkTarget = 0f
        }
    }
    
    // 当点击时，重置闪烁目标为1
    LaunchedEffect(isClicked) {
        // Sends blinkAlpha back to 1, so any blink leg still running settles on fully visible.
        if (isClicked) {
            blinkTarget = 1f
        }
    }
    
    // 组合透明度
    val alphaValue = when {
        // 渐显前完全透明
        !startFadeIn -> 0f
        // 渐显过程中
        !fadeInCompleted -> fadeInAlpha
        // 渐显完成后，如果点击了或不需要闪烁，则完全可见
        isClicked || !startBlinking -> 1f
        // 闪烁过程中
        else -> blinkAlpha
    }
    
    // alphaValue picks one source at a time: 0 before the fade is started, fadeInAlpha while
    // fading, 1 once clicked or not blinking, and blinkAlpha otherwise. The offset is applied
    // before alpha, so the moved text fades as a whole.
    Text(
        text = text,
        modifier = modifier
            .offset(x = offsetX.dp, y = offsetY.dp)
            .alpha(alphaValue),
        color = color,
        fontSize = fontSize,
        style = style
    )
}

/**
 * 引导词页面
 *
 * @param vib 点击手指时触发震动
 * @param onClick 手指放大动画完成后回调
 */
@Composable
fun GuideWordView(
    vib: () -> Unit,
    onClick: () -> Unit
) {
    // The current lifecycle owner. It is handed to the SVGA view at creation, in the setup effect,
    // and again in AndroidView's update whenever it differs.
    val owner = LocalLifecycleOwner.current
    
    // Set by the title's onTextEnd. It enables all phrases and starts the finger timer.
    var startWorryAnimation by remember { mutableStateOf(false) }
    // Becomes true only on the first finger tap. It drives the title slide, the phrase exit, the
    // scale animation and the mask.
    var titleVisible by remember { mutableStateOf(false) }
    // Controls whether the finger is in composition. It turns true 2500 ms after the title ends
    // and false again on the tap.
    var showFinger by remember { mutableStateOf(false) }
    // Turned on by the tap, so the decorative circle takes the finger's place in the scaling
    // animation.
    var circleVisible by remember { mutableStateOf(false) }
    // Filled in by AndroidView's factory, so the LaunchedEffect below can configure the view after
    // it exists.
    var svgaView by remember { mutableStateOf<AssetsSVGAImageView?>(null) }
    // Guards the SVGA setup so it runs once, even though the effect restarts whenever svgaView
    // changes.
    var svgaInitialized by remember { mutableStateOf(false) }
    
    // 延迟显示手指动画
    LaunchedEffect(startWorryAnimation) {
        if (startWorryAnimation) {
            // The delay counts from the end of the title text, not from any phrase's fade, so
            // phrases with long random delays may still be invisible when the finger appears.
            delay(2500)
            showFinger = true
        }
    }
    
    // 标题动画 - 上移500dp
    val titleOffsetY by animateFloatAsState(
        targetValue = if (titleVisible) -500f else 0f,
        animationSpec = tween(
            durationMillis = 1500,
            easing = FastOutSlowInEasing
        ),
        label = "titleOffsetY"
    )
    
    // 手指放大动画
    val svgaScale by animateFloatAsState(
        targetValue = if (titleVisible) 11.68f else 1f,
        animationSpec = tween(
            durationMillis = 1000,
            easing = LinearEasing
        ),
        label = "svgaScale",
        finishedListener = {
            if (titleVisible && it >= 11.68f) {
                // The tween ends exactly on its target, so the finished value is 11.68f and this
                // check passes once, after the 1000 ms linear growth.
                onClick()
            }
        }
    )
    
    // 遮罩透明度：缩放从7.59到11.68时由0变为1
    val maskAlpha = if (!titleVisible) 0f
    else {
        // threshold + range = 11.68, the final scale, so the mask reaches alpha 1 exactly when
        // onClick fires. Scale grows linearly from 1 by 10.68 per second, so it passes 7.59 at
        // about 617 ms. The mask therefore fades in over the last roughly 383 ms; for example, at
        // scale 9.635 the alpha is 2.045 / 4.09 = 0.5.
        val threshold = 7.59f
        val range = 4.09f
        ((svgaScale - threshold) / range).coerceIn(0f, 1f)
    }
    
    // 初始化SVGA动画
    LaunchedEffect(svgaView, svgaInitialized) {
        // Runs after composition once the factory has stored the view. Configuring it here keeps
        // the asset loading and animation start out of the factory lambda.
        if (svgaView != null && !svgaInitialized) {
            svgaView?.run {
                setOwner(owner)
                loops = 0
                openAssets("splash/splash_finger.svga", true)
                startAnimation()
                // The flag is set inside run, so it becomes true only when a view was actually
                // present.
                svgaInitialized = true
            }
        }
    }
    
    // Children are drawn in declaration order: background, title, phrases, finger, circle, then
    // the mask. This puts the white mask over everything else.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // 背景图
        Image(
            painter = painterResource(id = R.drawable.bg_guide_words),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        
        // 主标题
        MultiFadeText(
            text = "以后，当烦恼、迷茫和痛苦到来时\n放心，交给我们处理——",
            modifier = Modifier
                .padding(top = 96.dp)
                .align(Alignment.TopCenter)
                .offset(y = titleOffsetY.dp),
            textStyle = TextStyle(
                fontSize = 19.fs(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 30.fs(),
                shadow = Shadow(
                    color = Color(0xD9FFFFFF),
                    offset = Offset(0f, 0f),
                    blurRadius = 10f
                )
            ),
            onTextEnd = {
                startWorryAnimation = true
            }
        )
        
        // 吐槽词列表
        AnimatedWorryText(
            enabled = startWorryAnimation,
            isClicked = titleVisible,
            offset = Offset(-300f, -400f),
            text = "对未来好迷茫",
            color = Color(0xFF92FFEE),
            fontSize = 13.fs(),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 83.dp, top = 246.dp),
            style = TextStyle(
                shadow = Shadow(
                    color = Color(0xB292FFEE),
                    offset = Offset(0f, 0f),
                    blurRadius = 6f
                )
            )
        )
        
        // Every phrase shares the same enabled and isClicked. Phrases aligned to TopStart have
        // negative x exit offsets and those at TopEnd or TopCenter have positive ones, so each
        // drifts off toward its own side.
        AnimatedWorryText(
            enabled = startWorryAnimation,
            isClicked = titleVisible,
            offset = Offset(400f, -300f),
            text = "伪装情绪好累",
            color = Color(0xFFFFFFFF),
            fontSize = 13.fs(),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 266.dp, end = 83.dp),
            style = TextStyle(
                shadow = Shadow(
                    color = Color(0xB2ffffff),
                    offset = Offset(0f, 0f),
                    blurRadius = 6f
                )
            )
        )
        
        // The embedded line break makes this a two-line phrase. Together with the 22 sp size, this
        // makes it the largest block on screen.
        AnimatedWorryText(
            enabled = startWorryAnimation,
            isClicked = titleVisible,
            offset = Offset(-350f, -350f),
            text = "努力了却看不到结果\n提不起劲的生活",
            color = Color(0xFF9EC0FF),
            fontSize = 22.fs(),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 41.dp, top = 308.dp),
            style = TextStyle(
                shadow = Shadow(
                    color = Color(0xB29EC0FF),
                    offset = Offset(0f, 0f),
                    blurRadius = 6f
                )
            )
        )
        
        // A y of 0 gives a purely horizontal exit. This one leaves 500 dp to the left.
        AnimatedWorryText(
            enabled = startWorryAnimation,
            isClicked = titleVisible,
            offset = Offset(-500f, 0f),
            text = "停不下来的内耗",
            color = Color(0xFF9EC0FF),
            fontSize = 13.fs(),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 31.dp, top = 402.dp),
            style = TextStyle(
                shadow = Shadow(
                    color = Color(0xB29EC0FF),
                    offset = Offset(0f, 0f),
                    blurRadius = 6f
                )
            )
        )
        
        // Mirrors the previous phrase: it leaves 500 dp to the right with no vertical motion.
        AnimatedWorryText(
            enabled = startWorryAnimation,
            isClicked = titleVisible,
            offset = Offset(500f, 0f),
            text = "讨厌现在的自己",
            color = Color(0xFFF4EEC4),
            fontSize = 18.fs(),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 391.dp, end = 31.dp),
            style = TextStyle(
                shadow = Shadow(
                    color = Color(0xB2F4EEC4),
                    offset = Offset(0f, 0f),
                    blurRadius = 6f
                )
            )
        )
        
        // The element is centered before padding, so the 23 dp start padding shifts the text about
        // 11.5 dp right of center.
        AnimatedWorryText(
            enabled = startWorryAnimation,
            isClicked = titleVisible,
            offset = Offset(400f, 300f),
            text = "人生总是无力和焦虑",
            color = Color(0xFF92FFEE),
            fontSize = 18.fs(),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = 23.dp, top = 463.dp),
            style = TextStyle(
                shadow = Shadow(
                    color = Color(0xB292FFEE),
                    offset = Offset(0f, 0f),
                    blurRadius = 6f
                )
            )
        )
        
        // The small positive y makes this phrase drift slightly downward as it leaves to the left.
        AnimatedWorryText(
            enabled = startWorryAnimation,
            isClicked = titleVisible,
            offset = Offset(-500f, 50f),
            text = "害怕人群，害怕孤独",
            color = Color(0xFFFFFFFF),
            fontSize = 20.fs(),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 46.dp, top = 508.dp),
            style = TextStyle(
                shadow = Shadow(
                    color = Color(0xB2ffffff),
                    offset = Offset(0f, 0f),
                    blurRadius = 6f
                )
            )
        )
        
        // Lower phrases get positive y offsets, so they drift down and out while the upper ones
        // drift up.
        AnimatedWorryText(
            enabled = startWorryAnimation,
            isClicked = titleVisible,
            offset = Offset(450f, 350f),
            text = "极度敏感与不安",
            color = Color(0xFFBCFFF4),
            fontSize = 13.fs(),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 546.dp, end = 41.dp),
            style = TextStyle(
                shadow = Shadow(
                    color = Color(0xB2BCFFF4),
                    offset = Offset(0f, 0f),
                    blurRadius = 6f
                )
            )
        )
        
        // Leaves 350 dp left and 400 dp down, toward the lower-left corner.
        AnimatedWorryText(
            enabled = startWorryAnimation,
            isClicked = titleVisible,
            offset = Offset(-350f, 400f),
            text = "又是睡不着的一晚",
            color = Color(0xFFFFF49D),
            fontSize = 13.fs(),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 70.dp, top = 574.dp),
            style = TextStyle(
                shadow = Shadow(
                    color = Color(0xB2FFF49D),
                    offset = Offset(0f, 0f),
                    blurRadius = 6f
                )
            )
        )
        
        // The lowest phrase, with the largest downward exit of 450 dp.
        AnimatedWorryText(
            enabled = startWorryAnimation,
            isClicked = titleVisible,
            offset = Offset(400f, 450f),
            text = "身体被掏空的疲惫",
            color = Color(0xFFA6DAFF),
            fontSize = 18.fs(),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 623.dp, end = 63.dp),
            style = TextStyle(
                shadow = Shadow(
                    color = Color(0xB2A6DAFF),
                    offset = Offset(0f, 0f),
                    blurRadius = 6f
                )
            )
        )
        
        // 手指动画
        if (showFinger) {
            // clip = false lets the scaled content draw beyond the 100 dp bounds.
            // TransformOrigin.Center grows it around the screen center where the box is aligned.
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .align(Alignment.Center)
                    .graphicsLayer {
                        // Reads svgaScale inside the layer block, so scale changes update only the
                        // graphics layer and do not recompose the layout.
                        scaleX = svgaScale
                        scaleY = svgaScale
                        transformOrigin = TransformOrigin.Center
                        clip = false
                    }
                    .onClick {
                        // The guard makes the tap single-shot. Vibration fires first, then one
                        // state change starts every exit animation, removes the finger and shows
                        // the circle.
                        if (!titleVisible) {
                            vib()
                            titleVisible = true
                            showFinger = false
                            circleVisible = true
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // The factory runs each time this view enters composition. Storing the new view in
                // svgaView restarts the setup effect for it.
                AndroidView(
                    factory = { context ->
                        AssetsSVGAImageView(context).apply {
                            // 设置所有者以确保生命周期管理正确
                            setOwner(owner)
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            // Writing Compose state from the factory schedules a recomposition,
                            // which restarts the LaunchedEffect keyed on svgaView.
                            svgaView = this
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { view ->
                        // owner变化时重新设置
                        if (view.owner != owner) {
                            // update runs on recomposition, so a changed LocalLifecycleOwner is
                            // passed on without recreating the view.
                            view.setOwner(owner)
                        }
                    }
                )
            }
        }

        // 装饰圆圈
        if (circleVisible) {
            // Scaled by the same svgaScale, this 200 dp circle ends at 200 × 11.68 = 2336 dp, well
            // past the screen edges.
            Image(
                painter = painterResource(id = R.drawable.splash_guide_circle),
                contentDescription = null,
                modifier = Modifier
                    .size(200.dp)
                    .align(Alignment.Center)
                    .graphicsLayer {
                        scaleX = svgaScale
                        scaleY = svgaScale
                        transformOrigin = TransformOrigin.Center
                        clip = false
                    }
            )
        }
        
        // 遮罩层 - 在标题出现后启用
        if (titleVisible && maskAlpha > 0f) {
            // The mask is composed only while maskAlpha is positive, which means during the last
            // part of the scale animation, until it is fully opaque when onClick runs.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White.copy(alpha = maskAlpha))
            )
        }
    }
}
