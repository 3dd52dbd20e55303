/*
 * Plays a timed guide sequence: a fan of three cards slides across and settles on its middle card,
 * then a camera, a centre card and a bottom panel slide in, and a tap reveals a growing circular
 * mask. Two LaunchedEffect coroutines drive it by flipping remembered flags and targets on a fixed
 * schedule. animateFloatAsState tweens turn those flags into the alpha, offset, scale and clip
 * values read in the layout. The intro coroutine finishes by setting step to 2, which starts the
 * second coroutine; that one re-runs when BottomPanel reports textEnd. The final tap sets
 * showMask, and the mask radius animation's finishedListener calls onBtnClick.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.quanetia.util.fs
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView
import com.quanetia.xindao.splash.R
import kotlinx.coroutines.delay
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/**
 *Usage: 引导 - 指导写信与思维卡片
 */

private data class CardInfo(
    val index: Int,
    val resId: Int,
    val centerX: Float,
    val centerY: Float,
    val rotation: Float
)
@Composable
fun GuideCardView(vib: () -> Unit, onBtnClick: () -> Unit) {
    // 第一类：进场动画开关
    var step by remember { mutableIntStateOf(1) }
    /**
     * Passed to every PagAnimationView created or updated by the AndroidView below through
     * setOwner.
     */
    var lifecycle = LocalLifecycleOwner.current
    /**
     * Set by the AndroidView factory and update lambdas; it stays null until the view exists, so
     * the safe calls on it before then do nothing.
     */
    var pagView by remember { mutableStateOf<PagAnimationView?>(null) }
    var showMask by remember { mutableStateOf(false) }
    var maskRadius by remember { mutableFloatStateOf(0f) }
    var showFirstPart by remember { mutableStateOf(false) }
    var showSecondPart by remember { mutableStateOf(false) }
    var showTopCamera by remember { mutableStateOf(false) }
    var showTopCameraElements by remember { mutableStateOf(false) }
    var showBottomPanel by remember { mutableStateOf(false) }
    var textEnd by remember { mutableStateOf(false) }

    // 第二类：最终阶段动画
    var showCardImage2 by remember { mutableStateOf(false) }
    var showPagAnimation by remember { mutableStateOf(false) }
    var showBottomButton by remember { mutableStateOf(false) }
    /**
     * Cycles 1, 2, 3, 1 to animate the trailing dots of the loading text.
     */
    var dotCount by remember { mutableIntStateOf(1) }
    /**
     * 0 keeps the step-2 centre card far above (-2000), and 1 to 3 are the staged targets of
     * centerCardOffset.
     */
    var centerCardAnimationPhase by remember { mutableIntStateOf(0) }
    /**
     * Horizontal offset target for the card fan. It starts at 540, one full card step right, where
     * audioVis is 0, so the fan begins invisible.
     */
    var cardsGroupCenter by remember { mutableFloatStateOf(540f) }
    /**
     * Jumps once from 0 to 1; finalStage tweens it over 2800 ms and feeds the fade, scale and drop
     * of the cards.
     */
    var finalStageProgress by remember { mutableFloatStateOf(0f) }

    // state
    var highlightTop by remember { mutableFloatStateOf(0f) }
    /**
     * Root y of the light-effect view, written by its onGloballyPositioned. It stays 0 until
     * measured, and 0 turns the centre card clip off.
     */
    var panelTop by remember { mutableFloatStateOf(0f) }

    /**
     * Runs for the whole life of the composable. dotCount % 3 + 1 maps 1 to 2, 2 to 3 and 3 to 1,
     * once every 500 ms.
     */
    LaunchedEffect(Unit) {
        while (true) {
            delay(500)
            dotCount = dotCount % 3 + 1
        }
    }

    // 最终阶段进度，整个阶段时间2800ms
    val finalStage by animateFloatAsState(
        targetValue = finalStageProgress,
        animationSpec= tween(2800, easing = FastOutSlowInEasing),
        label="finalStage"
    )

    // 第一部分动画（alpha和offset）
    val firstPartAlpha by animateFloatAsState(
        targetValue= if(showFirstPart) 1f else 0f,
        animationSpec= tween(200),
        label="firstPartAlpha"
    )
    /**
     * Fades in the heading column, 200 ms after the first part (the glow panel and the light
     * view).
     */
    val secondPartAlpha by animateFloatAsState(
        targetValue = if(showSecondPart) 1f else 0f,
        animationSpec = tween(200),
        label="secondPartAlpha"
    )
    /**
     * The three slide-ins start off screen (camera -800 and its elements -600 above, panel 800
     * below) and move to 0 in 500 ms once their flags turn true.
     */
    val topCameraOffset by animateFloatAsState(
        targetValue= if(showTopCamera) 0f else -800f,
        animationSpec= tween(500, easing = FastOutSlowInEasing),
        label="topCameraOffset"
    )
    val topCameraElementsOffset by animateFloatAsState(
        targetValue= if(showTopCameraElements) 0f else -600f,
        animationSpec= tween(500, easing = FastOutSlowInEasing),
        label="topCameraElementsOffset"
    )
    val bottomPanelOffset by animateFloatAsState(
        targetValue= if(showBottomPanel) 0f else 800f,
        animationSpec= tween(500, easing = FastOutSlowInEasing),
        label="bottomPanelOffset"
    )
    /**
     * Grows from 0 to half the box diagonal in 1000 ms. The finishedListener calls onBtnClick when
     * that radius animation settles, so the tap's effect runs after the reveal.
     */
    val animatedMaskRadius by animateFloatAsState(
        targetValue= if(showMask) maskRadius else 0f,
        animationSpec= tween(1000, easing = FastOutSlowInEasing),
        label="maskRadius",
        finishedListener = { onBtnClick() }
    )

    // CenterCardImageView动画：分步位移
    val centerCardOffset by animateFloatAsState(
        targetValue= when (centerCardAnimationPhase) {
            // Each phase change animates in 300 ms, matching the 300 ms delays in the step-2
            // coroutine, so the card drops to -900, backs up to -1000, then settles at 0.
            1 -> -900f
            2 -> -1000f
            3 -> 0f      // 第三步：回到原位置
            else -> -2000f
        },
        animationSpec= tween(300, easing = FastOutSlowInEasing),
        label="centerCardOffset"
    )
    /**
     * Used below as the fraction of the second festinger image's height that is drawn, not as a
     * scale. At 0.5, only the top half shows.
     */
    val cardImage2Scale by animateFloatAsState(
        targetValue= if(showCardImage2) 1f else 0f,
        animationSpec= tween(600, easing = FastOutSlowInEasing),
        label="cardImage2Scale"
    )

    // 第一类：进场动画
    LaunchedEffect(Unit) {
        // Timeline from start: first part at 200 ms, heading at 400 ms, then fan targets 0, -540,
        // -1080 and -540 at 900, 1900, 2900 and 3900 ms. After that come the final stage at 4400
        // ms, the light start at 4900 ms, fade-out at 6200 ms and step 2 at 6400 ms.
        val moveDuration = 500L
        val holdDuration = 500L
        delay(200)
        showFirstPart = true
        delay(200)
        showSecondPart = true
        delay(500)
        // Each 540 shift moves the fan one card along the arc: 0 centres card 0, -540 centres card
        // 1 and -1080 centres card 2. Ending on -540 leaves the middle card centred for the final
        // stage.
        cardsGroupCenter = 0f
        delay(moveDuration + holdDuration)
        cardsGroupCenter = -540f
        delay(moveDuration + holdDuration)
        cardsGroupCenter = -1080f
        delay(moveDuration + holdDuration)
        cardsGroupCenter = -540f
        delay(moveDuration)
        // Step 2 is reached about 2000 ms after this, while the 2800 ms finalStage tween is still
        // running.
        finalStageProgress = 1f
        delay(500)
        // Relies on the earlier LaunchedEffect(pagView) having opened the looping asset and paused
        // it; this resumes that loaded animation.
        pagView?.startAnimation()
        delay(1300)
        showFirstPart = false
        showSecondPart = false
        delay(200)
        step = 2
    }

    /**
     * Keyed on both values, so when BottomPanel sets textEnd the block restarts from the top. The
     * camera flags are set again with no effect, and the card phases begin 500 ms after the text
     * ends.
     */
    LaunchedEffect(step, textEnd) {
        if(step == 2) {
            showTopCamera = true
            showTopCameraElements = true
            delay(500)

            showBottomPanel = true
            // Total tail after the first 500 ms: 900 ms of card phases, then image reveal, then
            // the PAG 400 ms later, then the expanded button 500 ms after that.
            if (textEnd) {
                // 最终阶段动画：CenterCardImageView分步位移
                // 步骤1
                centerCardAnimationPhase = 1
                delay(300)

                // 步骤2
                centerCardAnimationPhase = 2
                delay(300)

                // 步骤3：回到原位置
                centerCardAnimationPhase = 3
                delay(300)
                // 显示CenterCardImageView2
                showCardImage2 = true

                // 播放FullScreenPagAnimation
                delay(400)
                showPagAnimation = true

                delay(500)
                showBottomButton = true
            }
        }
    }

    // 加载光效动画
    LaunchedEffect(pagView) {
        // Re-runs whenever pagView changes. It loads the looped light asset and pauses it at once,
        // so the light waits for startAnimation in the intro timeline.
        pagView?.openAssets("splash/guide_card_light1.pag", loop = true)
        pagView?.pauseAnimation()
    }


    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(id = R.drawable.bg_guide_card),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Heading with the emoji, text and animated dots, faded by secondPartAlpha.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 102.dp)
                .alpha(secondPartAlpha),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "\uD83E\uDD14",
                fontSize = fs(30),
                color = Color.White,
                fontWeight = FontWeight.Medium
            )
            Row(
                Modifier.padding(top = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text= "正在为你\n生成思维卡片",
                    fontSize = fs(20),
                    color  = Color.White,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        shadow = Shadow(Color(0x63FFFFFF), blurRadius = 4f)
                    )
                )
                Box(Modifier) {
                    // An invisible three-dot text sizes the Box to its widest state, so the row
                    // keeps the same width as the visible dots go from one to three.
                    Text(
                        text = "...", fontSize = fs(20), color = Color.Transparent, fontWeight = FontWeight.Medium,
                        modifier = Modifier.alpha(0f)
                    )
                    Text(
                        text = ".".repeat(dotCount),
                        fontSize = fs(20),
                        color = Color.White,
                        fontWeight = FontWeight.Medium,
                        style = TextStyle(
                            shadow = Shadow(Color(0x63FFFFFF), blurRadius = 4f)
                        )
                    )
                }
            }
        }

        // Ramps 5.6 times faster than finalStage and caps at 1, reaching 1 at finalStage of about
        // 0.18; for example, 0.1 gives 0.56.
        val alpha = (finalStage * 5.6f).coerceIn(0f, 1f)

        // The glow panel fades out as alpha rises and is also hidden whenever the first part is
        // faded out.
        val panelAlpha = (1f - alpha) * firstPartAlpha

        Image(
            painter = painterResource(id = R.drawable.panel_guide_card_light),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(196.dp, 249.dp)
                .alpha(panelAlpha)
        )

        // Fan area of 149 by 204 dp; every card is centred here and placed only by graphicsLayer
        // transforms.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(149.dp, 204.dp)
        ) {
            // cardsGroup 的水平偏移（向左移动时 offset 变小/变负）
            val cardsGroupOffset by animateFloatAsState(
                targetValue = cardsGroupCenter,
                animationSpec = tween(800, easing = FastOutSlowInEasing),
                label = "cardsGroupOffset"
            )

            // Horizontal offset of one card step. It also sets the fan visibility ramp and the arc
            // radius.
            val fullOffset = 540f

            // 计算“消失比例”：当 offset 从 540 -> 0 时，audioVis 从 0 -> 1
            // offset >= 540 时透明度为 0（全不可见）
            val audioVis = ((fullOffset - cardsGroupOffset) / fullOffset).coerceIn(0f, 1f)

            // 思维卡片组的配置
            val degPerCard = 16.0 // 16.0 度
            val degPerCardRad = Math.toRadians(degPerCard).toFloat()
            // Chord formula: adjacent cards sit 16 degrees apart on a circle whose chord between
            // them is 540. That gives 540 / (2·sin 8°), about 1940 px.
            val groupRadius = fullOffset / (2f * sin(degPerCardRad / 2f))

            // 卡片图片资源：卡片1、卡片2、卡片3
            val cardImages = listOf(
                R.drawable.ic_guide_card1,
                R.drawable.ic_guide_card2,
                R.drawable.ic_guide_card3
            )

            // 计算每张卡片的偏移量和旋转角度
            val cardInfos = cardImages.mapIndexed { index, resId ->
                // 卡片位置 = index + offsetRatio（offsetRatio = cardsGroupOffset / fullOffset）
                val offsetRatio = cardsGroupOffset / fullOffset
                // At offset 0 the cards sit at positions 0, 1 and 2; at -540 they sit at -1, 0 and
                // 1, so card 1 is at angle 0.
                val cardPosition = index + offsetRatio
                val rad = cardPosition * degPerCardRad

                // 计算每张卡片的中心位置
                val centerX = groupRadius * sin(rad)
                // Cards tilt against their angle. At +16 degrees, centerX is about 535 px,
                // rotation -16 and centerY about -75 px, lifting outer cards upward.
                val rotation = -Math.toDegrees(rad.toDouble()).toFloat()
                val centerY = -groupRadius * (1f - cos(rad))

                CardInfo(
                    index = index,
                    resId = resId,
                    centerX = centerX,
                    centerY = centerY,
                    rotation = rotation
                )
            }
            // 先渲染离中心远的卡片，中心卡片绘制在最上层
            val sortedCards = cardInfos.sortedByDescending { abs(it.centerX) }
            // 渲染每张卡片
            sortedCards.forEach { cardInfo ->
                val isCenterCard = cardInfo.index == 1
                // 透明度计算
                val cardAlpha = if (isCenterCard) {
                    // The centre card stays opaque while the outer cards fade out with 1 -
                    // finalStage.
                    1f
                } else {
                    // 边缘卡片随最终阶段逐渐消失
                    (1f - finalStage)
                }

                // 缩放计算：在最终阶段时，中间卡片放大到1.2倍（1.2f），边缘卡片保持1f
                val maxScale = 0.2f
                // Uses the fast ramp alpha, so the centre card reaches 1.2x early in the final
                // stage.
                val cardScale = if (isCenterCard) {
                    1f + alpha * maxScale // 中间卡片：alpha 0 -> 1 映射 scale 1 -> 1.2
                } else {
                    1f // 边缘卡片保持1f
                }

                // 仅中心卡片在进入 begin 阶段后向下移动
                val offsetBeginDown = 1500f
                val startBeginRatio = 0.2857f // begin 阶段开始位置
                // 0.2857 + 0.7143 = 1, so the ratio runs 0 to 1 over the rest of finalStage. For
                // example, finalStage 0.6429 gives 0.5, a 750 px drop for the centre card.
                val beginStageRatio = ((finalStage - startBeginRatio) / 0.7143f).coerceIn(0f, 1f)
                val centerExtraY = if (isCenterCard) beginStageRatio * offsetBeginDown else 0f

                // 基础修饰：缩放、垂直位移、透明度、旋转
                var cardModifier = Modifier
                    .align(Alignment.Center)
                    .graphicsLayer {
                        translationX = cardInfo.centerX
                        translationY = cardInfo.centerY + centerExtraY
                        rotationZ = cardInfo.rotation
                        scaleX = cardScale
                        scaleY = cardScale
                        // Final opacity is the fan visibility times the per-card fade, so the
                        // cards are hidden before the first move regardless of cardAlpha.
                        this.alpha = audioVis * cardAlpha
                    }

                // 对中间卡添加 onGloballyPositioned 和自定义 draw 修改器，实现按 panelTop 进行裁剪
                if (isCenterCard) {
                    // Only the centre card records its root position and clips itself against the
                    // light view top, panelTop.
                    cardModifier = cardModifier
                        .onGloballyPositioned { coordinates ->
                            highlightTop = coordinates.positionInRoot().y
                        }
                        .drawWithContent {
                            // 计算裁剪底部（以中心卡片本地坐标表示），需撤销缩放和额外的 translationY
                            val effectiveScale = if (cardScale > 0f) cardScale else 1f
                            // With either position still 0, the full height is drawn.
                            val clipBottom = if (panelTop > 0f && highlightTop > 0f) {
                                val panelRightTop = highlightTop + size.height / 2f
                                // localY = (rootY - panelRightTop - centerExtraY) / effectiveScale
                                val rootYAdjusted = panelTop - panelRightTop - centerExtraY
                                // Converts the panel top into this card's local y by removing the
                                // extra drop and the scale. Example: height 600, highlightTop 500,
                                // panelTop 1400, drop 600 and scale 1.2 give a value of 0, so
                                // finalClip is 300 + 0 + 160 = 460.
                                val localPanelTop = rootYAdjusted / effectiveScale
                                // 额外偏移以保留底部边距
                                val addOffset = 160f
                                val finalClip = size.height / 2f + localPanelTop + addOffset
                                // 限定在有效范围内
                                finalClip.coerceIn(0f, size.height)
                            } else {
                                size.height // no clipping when no panel
                            }

                            // Anything below clipBottom is not drawn, so the falling card
                            // disappears past the panel line.
                            clipRect(0f, 0f, size.width, clipBottom) {
                                this@drawWithContent.drawContent()
                            }
                        }
                }
                // 渲染卡片图片
                Image(
                    painter = painterResource(id = cardInfo.resId),
                    contentDescription = null,
                    modifier = cardModifier
                )
            }
        }

        // 光效动画
        AndroidView(
            factory = { ctx ->
                PagAnimationView(ctx)
                .also { view ->
                    view.setOwner(lifecycle)
                    // Assigning the new view restarts LaunchedEffect(pagView), which loads and
                    // pauses the light asset.
                    pagView = view
                }
            },
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 450.dp)
                .size(275.dp, 100.dp)
                .alpha(firstPartAlpha)
                .onGloballyPositioned { coords ->
                    panelTop = coords.positionInRoot().y
                },
            update = { view ->
                pagView = view
                view.setOwner(lifecycle)
            }
        )

        // Step-2 layers are drawn after the fan and light view, so they cover any of them still
        // visible.
        if (step == 2) { // 第二部分：引导写信
            Image(painter =
                painterResource(id = R.drawable.healing_mindtravel_camera),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .graphicsLayer { translationY = topCameraOffset },
                )

            // Holds the festinger images, moved vertically by centerCardOffset through its phases.
            Box(modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = 100.dp)
                .size(297.dp, 408.dp)
                .graphicsLayer { translationY = centerCardOffset },
            ) {
                // CenterCardImageView
                Image(
                    painter = painterResource(id = R.drawable.panel_guide_card_festinger1),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )

                Image(
                    painter = painterResource(id = R.drawable.panel_guide_card_festinger2),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .drawWithContent {
                            // Reveals this image top-down as cardImage2Scale goes 0 to 1 over 600
                            // ms; at 0, nothing of it is drawn.
                            val clipBottom = size.height * cardImage2Scale
                            clipRect(0f, 0f, size.width, clipBottom) {
                                this@drawWithContent.drawContent()
                            }
                        }

                )

                // Shown 400 ms after the image reveal starts and left composed from then on.
                if(showPagAnimation) {
                    PagAniView(
                        modifier = Modifier.fillMaxSize(),
                        assets = "splash/guide_card_light2.pag"
                    )
                }
            }

            Box(modifier = Modifier
                .wrapContentSize()
                .align(Alignment.TopCenter)
                .graphicsLayer { translationY = topCameraElementsOffset },
            ) {
                // Starts at 0, so the edge sits unshifted until onSizeChanged reports its height.
                var cameraEdgeHeight by remember { mutableIntStateOf(0) }
                Image(
                    painter = painterResource(id = R.drawable.healing_mindtravel_camera_top),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth())
                // Pushed down by 2.2/3 of its own height; a 90 px edge moves 66 px.
                Image(
                    painter = painterResource(id = R.drawable.healing_mindtravel_camera_edge),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomCenter)
                        .fillMaxWidth(0.9f)
                        .onSizeChanged { size -> cameraEdgeHeight = size.height }
                        .graphicsLayer { translationY = cameraEdgeHeight / 3f * 2.2f },
                )
            }

            // onTextEnd feeds textEnd, which restarts the step-2 coroutine. expanded follows
            // showBottomButton, and onClick starts the mask and calls vib.
            BottomPanel(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .graphicsLayer { translationY = bottomPanelOffset },
                url = "fox_happy_silent.pag",
                backgroundRes = R.drawable.panel_guide_card_bottom,
                iconRes = R.drawable.ic_guide_card,
                title = "聊愈结束了，但陪伴没有停！\n聊天后，我会为你生成一张思维卡片",
                showPanel = showBottomPanel,
                expanded = showBottomButton,
                onTextEnd = { textEnd = true },
                onClick = {
                    showMask = true
                    vib()
                }
            )
        }
    }

    /**
     * Composed after the main Box, so the mask draws over the whole screen once tapped.
     */
    if (showMask) {
        Box(modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { size ->
                val width = size.width
                val height = size.height
                // Half the box diagonal: 1080 by 2400 gives hypot(540, 1200), about 1316. That
                // becomes the mask's target radius once showMask is true.
                maskRadius = hypot(width / 2f, height / 2f)
            }
        ) {
            CircularForegroundMask(
                resId = R.drawable.bg_guide_letter,
                modifier = Modifier.fillMaxSize(),
                radius = animatedMaskRadius
            )
        }
    }
}
