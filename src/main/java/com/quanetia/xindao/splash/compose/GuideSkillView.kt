/*
 * Runs a four-step animated guide screen in Compose. It draws a layered scene over a background:
 * looping clouds, a grass pager, titles, character animations, a phone panel and a bottom button.
 * A one-time intro effect raises the scene from below, fades out a white overlay and then sets
 * step to 1. Each button press raises step, and an effect keyed on step plays that step's
 * choreographed swap of outgoing and incoming elements. On the last step a press fades the button
 * out, calls the host callback and shows a closing animation. VideoPlayerView plays a raw video
 * into a TextureView for the phone panel, and the private layer and measure helpers bundle common
 * transform assignments.
 */
package com.quanetia.xindao.splash.compose

import android.widget.ImageView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

import com.quanetia.util.fs
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView
import com.quanetia.xindao.splash.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import android.view.TextureView
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * Guide screen; vib is called on every accepted button press and onBtnClick once, after the final
 * press has faded the button. All state is remembered here, so the sequence runs once per entry
 * into composition.
 */
@Composable
internal fun GuideSkillView(vib:() ->Unit,onBtnClick: () -> Unit) {
    // 导航栏高度，用于按钮底部间距
    val navigationBarHeight = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding().value.toInt()
    // Guide step. It is 0 during the intro and set to 1 when the phone panel finishes rising. Each
    // accepted click adds one up to 4. The step effect below has branches only for 2, 3 and 4.
    var step by remember{ mutableIntStateOf(0) }
    // Three pages, one grass image each; user scrolling is off, so only the step effect's
    // animateScrollToPage calls move it.
    val pagerState = rememberPagerState(pageCount = {3})
    // Asset path for the first-step animation, assigned in the intro effect just before that view
    // fades in; svgaUrl2 and svgaUrl3 are filled the same way in steps 2 and 3.
    var svgaUrl by remember{ mutableStateOf("") }
    var btnText by remember{ mutableStateOf("继续") }
    // Becomes true only after the final fade-out delay; it adds the full-width closing animation
    // on top of everything.
    var isButtonClick by remember{ mutableStateOf(false) }
    // Time of the last accepted click, for the one-second debounce in the button handler; starting
    // at 0 lets the first click through.
    var lastClickTime by remember{ mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }
    // The same interactionSource is handed to the Button, so its pressed state drives buttonScale
    // below.
    val isPressed by interactionSource.collectIsPressedAsState()
    // 定义状态变量来控制淡出动画
    var isStartBtnFadeOut by remember{ mutableStateOf(false) }

    // --- 核心动画代码 ---
    val whiteOverlayAlpha = remember { Animatable(1f) }
    // Vertical offset of the grass pager; it starts one fixed "screen height" below and rises to 0
    // in the intro.
    val translationGrassY = remember { Animatable(0f) }
    // Despite its name, this offset moves the phone panel Box, not a bear image.
    val translationBearY = remember { Animatable(0f) }
    // Vertical offset of the mirrored deer animation. It is snapped to a raw pixel value, unlike
    // the two offsets above.
    val translationSvgaY = remember { Animatable(0f) }
    val svgaAlpha = remember { Animatable(0f) }
    val titleText1Alpha = remember { Animatable(0f) }
    val titleText2Alpha = remember { Animatable(0f) }
    val buttonAlpha = remember { Animatable(0f) }
    val pagAniAlpha = remember { Animatable(0f) }
    // Horizontal offset of the first-step full-panel animation; step 2 slides it out to the left.
    val pagAniTranslationX = remember { Animatable(0f) }
    val pagAni2Alpha = remember { Animatable(0f) }
    val pagAni3Alpha = remember { Animatable(0f) }
    val titleText1TranslationX = remember { Animatable(0f) }
    val titleBoxTranslationX = remember { Animatable(0f) }
    val svgaDeerTranslationX = remember { Animatable(0f) }
    val step2Text1TranslationX = remember { Animatable(0f) }
    val step2Text1Alpha = remember { Animatable(0f) }
    val step2Text2TranslationX = remember { Animatable(0f) }
    val step2Text2Alpha = remember { Animatable(0f) }
    val step2Text3TranslationX = remember { Animatable(0f) }
    val step2Text3Alpha = remember { Animatable(0f) }
    val step2SvgaTranslationX = remember { Animatable(0f) }
    val step2SvgaAlpha = remember { Animatable(0f) }
    val step3Text1TranslationX = remember { Animatable(0f) }
    val step3Text1Alpha = remember { Animatable(0f) }
    val step3Text2TranslationX = remember { Animatable(0f) }
    val step3Text2Alpha = remember { Animatable(0f) }
    val step3SvgaTranslationX = remember { Animatable(0f) }
    val step3SvgaAlpha = remember { Animatable(0f) }
    // Uniform scale of the phone panel; step 4 shrinks it to 0.9 before the video appears.
    val phoneScale = remember { Animatable(1f) }
    val bottomImagesTranslationY = remember { Animatable(0f) }
    val bottomImagesAlpha = remember { Animatable(0f) }
    val pagAni4Alpha = remember { Animatable(0f) }
    val step4Text1TranslationY = remember { Animatable(0f) }
    val step4Text1Alpha = remember { Animatable(0f) }
    val step4Text2TranslationY = remember { Animatable(0f) }
    val step4Text2Alpha = remember { Animatable(0f) }
    val videoPlayerAlpha = remember { Animatable(0f) }
    // Once true, VideoPlayerView enters composition inside the phone panel, so the player is
    // created at that moment and not earlier.
    var videoEnded by remember{ mutableStateOf(false) }
    // Drawable of the phone frame drawn over the video; step 4 swaps it to the fourth-step frame.
    var mPagerId by remember{ mutableIntStateOf(R.drawable.panel_guide_skill_phone2) }
    var svgaUrl2 by remember{ mutableStateOf("") }
    var svgaUrl3 by remember{ mutableStateOf("") }

    // 将 dp 值转换为像素 (Float)
    val density = LocalDensity.current
    // A fixed 800 dp converted to pixels, not the measured screen height; at density 3 it is 2400
    // px. It is used as the intro's starting offset.
    val screenHeightPx = with(density) { 800.dp.toPx() }

    // 控制按钮的缩放动画
    val buttonScale by animateFloatAsState(
        targetValue = if (isPressed) 0.9f else 1f,
        animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing),
        label = "buttonPressScale"
    )
    // Final fade of the button. It is multiplied with buttonAlpha in the button's modifier, so
    // either can hide it.
    val buttonClickAlpha by animateFloatAsState(
        targetValue = if (isStartBtnFadeOut) 0f else 1f, // 根据按钮点击状态设置目标值
        animationSpec = tween(
            durationMillis = 270,
            easing = LinearEasing
        ),// 使用线性插值器
        label = "buttonClickAlpha"
    )
    // The cloud row starts at item 5, the same index the loop below jumps back to, so the first
    // wrap lands on a matching frame.
    val lazyListState = rememberLazyListState(5)
    // Ten identical cloud images; the wrap logic depends on this count.
    val cloudTotalItems = 10

    // 云朵列表循环滚动
    LaunchedEffect(key1 = Unit) {
        // Runs for the whole composition lifetime; delay(16) gives roughly one step per 60 Hz
        // frame.
        while (true) {
            delay(16)
            val firstVisibleItemIndex = lazyListState.firstVisibleItemIndex
            val firstVisibleItemScrollOffset = lazyListState.firstVisibleItemScrollOffset
            // Once the first visible index reaches 7 (10 − 3), it jumps back to item 5 and keeps
            // the pixel offset. Because every item is the same image, the jump from 7 to 5 should
            // not show; e.g. index 7 offset 40 becomes index 5 offset 40.
            if (firstVisibleItemIndex >= cloudTotalItems - 3) {
                lazyListState.scrollToItem(5, firstVisibleItemScrollOffset)
            } else {
                // Otherwise it advances 2 px per tick. scrollToItem is used instead of an animated
                // scroll, so each tick is an instant move.
                lazyListState.scrollToItem(firstVisibleItemIndex, firstVisibleItemScrollOffset + 2)
            }
        }
    }
    // 监听 isStartBtnFadeOut 的变化
    LaunchedEffect(key1 = isStartBtnFadeOut) {
        // The effect restarts on every change of the flag, but only the true case does anything.
        if (isStartBtnFadeOut) {
            // 动画播放完毕后，延迟一段时间来处理后续操作
            delay(540)
            isButtonClick = true
            // The closing animation flag and the host callback are set in the same tick.
            onBtnClick.invoke()
        }
    }

    // Intro sequence, run once. The snaps must happen before any launch, or the first frame would
    // show the parts at their resting positions.
    LaunchedEffect(key1 = Unit) {
        // 1. 将所有图片的初始位置都在动画开始前瞬间设置好，只设置一次。
        // 它们会一起出现在屏幕下方。
        translationGrassY.snapTo(screenHeightPx)
        // Grass and phone panel share the same start and the same 1000 ms tween, so they rise
        // together.
        translationBearY.snapTo(screenHeightPx)
        // 800 raw pixels, not 800 dp, so the deer starts closer to its resting place than the
        // other two on dense screens.
        translationSvgaY.snapTo(800f)

        // 2. 创建需要【同时】执行的动画
        launch { whiteOverlayAlpha.animateTo(0f) } // 白色遮罩淡出
        // Overlay fade and button fade-in use the default spring, so their length does not follow
        // the 1000 ms tweens.
        launch { buttonAlpha.animateTo(1f) } // 按钮出现

        // 3. 并行执行向上移动的动画
        launch {
            // 以相同的速度向上移动到最终位置
            translationGrassY.animateTo(
                targetValue = 0f,
                animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
            )
        }
        // This is the only coroutine that advances the guide. The step becomes 1 only after the
        // phone panel's 1000 ms rise completes.
        launch {
            // 以相同的速度向上移动到最终位置
            translationBearY.animateTo(
                targetValue = 0f,
                animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
            )
            // Setting step to 1 restarts the step effect, but no branch matches 1. The first
            // screen therefore stays until a click makes it 2.
            step = 1
        }
        launch {
            // 以相同的速度向上移动到最终位置
            translationSvgaY.animateTo(
                targetValue = 0f,
                animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
            )
            // The deer fades in only after its rise ends, so it rises invisibly from alpha 0.
            svgaAlpha.animateTo(1f)
        }
        launch { titleText1Alpha.animateTo(1f) }
        launch { titleText2Alpha.animateTo(1f) }
        launch {
            // The path is set right before the fade starts, so the view receives its asset while
            // still transparent.
            svgaUrl = "splash/guide_skill1.pag"
            pagAniAlpha.animateTo(1f)
        }
    }

    // 按步骤切换各屏的动画
    LaunchedEffect(step) {
        // 文本和动画横向移入移出的距离
        val translationOffsetY = with(density) { 400.dp.toPx() }
        // Changing step cancels the running block and every child launched from it, and then
        // starts the branch for the new value. Steps 0 and 1 match nothing.
        when (step) {
            2->{
                // Incoming step-2 parts are first parked one offset to the right and made
                // transparent. translationOffsetY is 400 dp in pixels, e.g. 1200 px at density 3,
                // and is used as a horizontal distance.
                step2Text1TranslationX.snapTo(translationOffsetY)
                step2Text1Alpha.snapTo(0f)
                step2Text2TranslationX.snapTo(translationOffsetY)
                step2Text2Alpha.snapTo(0f)
                step2Text3TranslationX.snapTo(translationOffsetY)
                step2Text3Alpha.snapTo(0f)
                step2SvgaTranslationX.snapTo(translationOffsetY)
                step2SvgaAlpha.snapTo(0f)
                // animateScrollToPage suspends until the pager settles. Every later animation in
                // this branch therefore starts after the grass has changed.
                pagerState.animateScrollToPage(1)
                launch { pagAniTranslationX.animateTo(-translationOffsetY) }
                launch { pagAniAlpha.animateTo(0f) }
                // The staggered delays add up to 1050 ms after the pager settles before the step-2
                // character starts sliding in. Outgoing parts leave left (−offset), and incoming
                // parts come from the right to 0.
                delay(100)
                launch { titleBoxTranslationX.animateTo(-translationOffsetY) }
                launch { titleText2Alpha.animateTo(0f) }
                launch { svgaDeerTranslationX.animateTo(-translationOffsetY) }
                launch { svgaAlpha.animateTo(0f) }
                delay(200)
                launch { titleText1TranslationX.animateTo(-translationOffsetY) }
                launch { titleText1Alpha.animateTo(0f) }
                delay(150)
                // The step-2 panel animation gets its asset just before fading in, at the same
                // point the outgoing first panel has finished its own fade.
                svgaUrl2 = "splash/guide_skill2.pag"
                launch { pagAni2Alpha.animateTo(1f) }
                delay(100)
                launch { step2Text1TranslationX.animateTo(0f) }
                launch { step2Text1Alpha.animateTo(1f) }
                delay(200)
                launch { step2Text2TranslationX.animateTo(0f) }
                launch { step2Text2Alpha.animateTo(1f) }
                delay(200)
                launch { step2Text3TranslationX.animateTo(0f) }
                launch { step2Text3Alpha.animateTo(1f) }
                delay(100)
                launch { step2SvgaTranslationX.animateTo(0f) }
                launch { step2SvgaAlpha.animateTo(1f) }
            }
            // Same pattern as step 2: park the incoming step-3 parts on the right, scroll the
            // pager to page 2, then stagger out the step-2 parts in reverse order (third line
            // first).
            3->{
                step3Text1TranslationX.snapTo(translationOffsetY)
                step3Text1Alpha.snapTo(0f)
                step3Text2TranslationX.snapTo(translationOffsetY)
                step3Text2Alpha.snapTo(0f)
                step3SvgaTranslationX.snapTo(translationOffsetY)
                step3SvgaAlpha.snapTo(0f)
                // The pager reaches its last page here; step 4 does not scroll it again.
                pagerState.animateScrollToPage(2)
                delay(100)
                launch { step2Text3TranslationX.animateTo(-translationOffsetY) }
                launch { step2Text3Alpha.animateTo(0f) }
                delay(100)
                launch { step2SvgaTranslationX.animateTo(-translationOffsetY) }
                launch { step2SvgaAlpha.animateTo(0f) }
                launch { pagAni2Alpha.animateTo(0f) }
                delay(200)
                launch { step2Text2TranslationX.animateTo(-translationOffsetY) }
                launch { step2Text2Alpha.animateTo(0f) }
                delay(200)
                launch { step2Text1TranslationX.animateTo(-translationOffsetY) }
                launch { step2Text1Alpha.animateTo(0f) }
                delay(150)
                svgaUrl3 = "splash/guide_skill3.pag"
                launch { pagAni3Alpha.animateTo(1f) }
                delay(100)
                launch { step3Text1TranslationX.animateTo(0f) }
                launch { step3Text1Alpha.animateTo(1f) }
                delay(200)
                launch { step3Text2TranslationX.animateTo(0f) }
                launch { step3Text2Alpha.animateTo(1f) }
                delay(100)
                launch { step3SvgaTranslationX.animateTo(0f) }
                launch { step3SvgaAlpha.animateTo(1f) }
            }
            // Final step: no pager change. The step-3 parts leave, the phone shrinks, the video
            // fades in inside it, and then the bottom images, square animation and two title lines
            // enter from above or below.
            4->{
                //图片的Y轴向下移动200
                bottomImagesTranslationY.snapTo(200f)
                bottomImagesAlpha.snapTo(0f)
                pagAni4Alpha.snapTo(0f)
                // The step-4 title lines start 100 px higher and drop into place as they fade in.
                step4Text1TranslationY.snapTo(-100f)
                step4Text1Alpha.snapTo(0f)
                step4Text2TranslationY.snapTo(-100f)
                step4Text2Alpha.snapTo(0f)
                videoPlayerAlpha.snapTo(0f)
                delay(100)
                launch { step3Text2TranslationX.animateTo(-translationOffsetY) }
                launch { step3Text2Alpha.animateTo(0f) }
                delay(100)
                launch { step3SvgaTranslationX.animateTo(-translationOffsetY) }
                launch { step3SvgaAlpha.animateTo(0f) }
                launch { pagAni3Alpha.animateTo(0f) }
                delay(200)
                launch { step3Text1TranslationX.animateTo(-translationOffsetY) }
                launch { step3Text1Alpha.animateTo(0f) }
                delay(150)
                // A 500 ms wait follows so the shrink has time to play before the video swaps in.
                launch { phoneScale.animateTo(0.9f) }
                delay(500)
                // Setting videoEnded creates the player, and the frame drawable changes at the
                // same time. The video then fades in from the alpha snapped to 0 at the start of
                // this branch.
                launch {
                    videoEnded = true
                    mPagerId = R.drawable.panel_guide_skill_phone4
                    translationGrassY.snapTo(0f)
                    videoPlayerAlpha.animateTo(1f)
                }
                delay(200)
                launch { bottomImagesTranslationY.animateTo(0f) }
                launch { bottomImagesAlpha.animateTo(1f) }
                delay(200)
                launch { pagAni4Alpha.animateTo(1f) }
                delay(200)
                launch { step4Text1TranslationY.animateTo(0f) }
                launch { step4Text1Alpha.animateTo(1f) }
                delay(200)
                launch { step4Text2TranslationY.animateTo(0f) }
                launch { step4Text2Alpha.animateTo(1f) }
                delay(600)
                // The delays in this branch add up to 2450 ms before the button label changes.
                btnText = "那，聊天结束之后呢？"
            }
        }
    }

    // 主容器，用于层叠UI元素
    Box(modifier = Modifier.fillMaxSize()) {
        // 底层背景
        Image(
            painter = painterResource(id = R.drawable.bg_guide_skill),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // 自动循环滚动的云朵
        LazyRow(
            modifier = Modifier.padding(top = 160.dp),
            state = lazyListState,
            userScrollEnabled = false
        ) {
            // The item content ignores its index, so all ten clouds look the same.
            items(cloudTotalItems) {
                Image(
                    painter = painterResource(id = R.drawable.ic_guide_cloud),
                    contentDescription = null
                )
            }
        }
        // 使用 HorizontalPager 实现横向切换图片
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .graphicsLayer { translationY = translationGrassY.value },
            userScrollEnabled = false
        ) { page ->
            Box(modifier = Modifier.fillMaxSize()) {
                // Page 0, 1 and 2 map to the three grass drawables through
                // getImageResourceForPage.
                Image(painter = painterResource(getImageResourceForPage(page)),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(200.dp)
                )
            }
        }

        // 第一屏的标题
        Column(modifier = Modifier
            .padding(top = 70.dp)
            .align(Alignment.TopCenter)
            ,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "我们会用思维工具和技法",
                modifier = Modifier.graphicsLayer {
                    // These values are read inside graphicsLayer, so animation frames update the
                    // draw layer without recomposing the Text.
                    translationX = titleText1TranslationX.value
                    alpha = titleText1Alpha.value
                },
                color = Color(0xFF0B4A66),
                fontSize = 22.fs(),
                style = TextStyle(
                    shadow = Shadow(
                        color = Color.White,
                        blurRadius = 4f
                    )
                ),
                fontWeight = FontWeight.Bold
            )
            // The second line and its underline share one layer, so they slide and fade as a unit.
            Box(modifier = Modifier
                .padding(top = 10.dp)
                .wrapContentWidth()
                .graphicsLayer {
                    translationX = titleBoxTranslationX.value
                    alpha = titleText2Alpha.value
                }
            ) {
                Text(
                    text = "帮你智能整理和分析",
                    color = Color(0xFF0B4A66),
                    fontSize = 22.fs(),
                    style = TextStyle(shadow = Shadow(color = Color.White, blurRadius = 4f)),
                    fontWeight = FontWeight.Bold
                )
                // BottomEnd alignment plus a translation equal to the image's own height puts the
                // wavy mark just below the text's right end.
                Image(
                    painter = painterResource(id = R.drawable.ic_guide_wavy1),
                    contentDescription = null,
                    modifier = Modifier
                        .size(107.dp, 10.dp)
                        .align(Alignment.BottomEnd)
                        .graphicsLayer { translationY = size.height }
                )
            }
        }
        // 第二屏的标题
        Column(modifier = Modifier
            .padding(top = 52.dp)
            .align(Alignment.TopCenter)
            ,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The step-2 titles stay in the tree at alpha 0 through the first screen, because
            // their alphas start at 0.
            Text(
                text = "让脑海里的问题",
                modifier = Modifier.graphicsLayer {
                    translationX = step2Text1TranslationX.value
                    alpha = step2Text1Alpha.value
                },
                color = Color(0xFF0B4A66),
                fontSize = 22.fs(),
                style = TextStyle(shadow = Shadow(color = Color.White, blurRadius = 4f)),
                fontWeight = FontWeight.Bold
            )
            Box(modifier = Modifier
                .padding(top = 4.dp)
                .wrapContentWidth()
                .graphicsLayer {
                    translationX = step2Text2TranslationX.value
                    alpha = step2Text2Alpha.value
                }
            ) {
                Text(
                    text = "看得见、可操作",
                    color = Color(0xFF0B4A66),
                    fontSize = 22.fs(),
                    style = TextStyle(shadow = Shadow(color = Color.White, blurRadius = 4f)),
                    fontWeight = FontWeight.Bold
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_guide_wavy3),
                    contentDescription = null,
                    modifier = Modifier
                        .size(154.dp, 10.dp)
                        .align(Alignment.BottomEnd)
                        .graphicsLayer { translationY = size.height }
                )
            }
            Text(
                text = "一步步陪你找到关键",
                modifier = Modifier
                    .padding(top = 4.dp)
                    .graphicsLayer {
                        translationX = step2Text3TranslationX.value
                        alpha = step2Text3Alpha.value
                    },
                color = Color(0xFF0B4A66),
                fontSize = 22.fs(),
                style = TextStyle(shadow = Shadow(color = Color.White, blurRadius = 4f)),
                fontWeight = FontWeight.Bold
            )
        }
        // 第三屏的标题
        Column(modifier = Modifier
            .padding(top = 70.dp)
            .align(Alignment.TopCenter)
            ,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "然后整理成行动计划",
                modifier = Modifier.graphicsLayer {
                    translationX = step3Text1TranslationX.value
                    alpha = step3Text1Alpha.value
                },
                color = Color(0xFF0B4A66),
                fontSize = 22.fs(),
                style = TextStyle(shadow = Shadow(color = Color.White, blurRadius = 4f)),
                fontWeight = FontWeight.Bold
            )
            Box(modifier = Modifier
                .padding(top = 10.dp)
                .wrapContentWidth()
                .graphicsLayer {
                    translationX = step3Text2TranslationX.value
                    alpha = step3Text2Alpha.value
                }
            ) {
                Text(
                    text = "陪你慢慢变好！",
                    color = Color(0xFF0B4A66),
                    fontSize = 22.fs(),
                    style = TextStyle(shadow = Shadow(color = Color.White, blurRadius = 4f)),
                    fontWeight = FontWeight.Bold
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_guide_wavy2),
                    contentDescription = null,
                    modifier = Modifier
                        .size(99.dp, 10.dp)
                        .align(Alignment.BottomEnd)
                        .graphicsLayer { translationY = size.height }
                )
            }
        }
        // 第四屏的标题
        if (step == 4) {
            // The step-4 titles are composed only on step 4; their snaps at the start of the
            // step-4 branch set their start state before first draw.
            Column(modifier = Modifier
                .padding(top = 80.dp)
                .align(Alignment.TopCenter)
                ,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(modifier = Modifier
                    .wrapContentWidth()
                    .graphicsLayer {
                        translationY = step4Text1TranslationY.value
                        alpha = step4Text1Alpha.value
                    }
                ) {
                    Text(
                        text = "这样的思维工具，还有100多种！",
                        color = Color(0xFF0B4A66),
                        fontSize = 22.fs(),
                        style = TextStyle(shadow = Shadow(color = Color.White, blurRadius = 4f)),
                        fontWeight = FontWeight.Bold
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_guide_wavy2),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(99.dp, 10.dp)
                            .align(Alignment.BottomEnd)
                            .graphicsLayer { translationY = size.height }
                    )
                }
                Text(
                    text = "随时为你准备",
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .graphicsLayer {
                            translationY = step4Text2TranslationY.value
                            alpha = step4Text2Alpha.value
                        },
                    color = Color(0xFF0B4A66),
                    fontSize = 22.fs(),
                    style = TextStyle(shadow = Shadow(color = Color.White, blurRadius = 4f)),
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // The square animation is added only on step 4 and fades in through pagAni4Alpha.
        if (step == 4) {
            PagAniView(
                Modifier
                    .padding(bottom = 150.dp)
                    .align(Alignment.Center)
                    .layout { measurable, constraints ->
                        val side = constraints.maxWidth
                        // It is forced square at the full available width; e.g. maxWidth 1080 px
                        // gives a 1080×1080 child, laid out at the same size and placed at the
                        // origin.
                        val placeable = measurable.measure(Constraints.fixed(side, side))
                        layout(side, side) { placeable.place(0, 0) }
                    }
                    .graphicsLayer { alpha = pagAni4Alpha.value },
                0,
                "splash/guide_skill4.pag"
            )
        }
        // 镜像显示的小鹿
        PagAniView(
            Modifier
                .padding(bottom = 535.dp)
                .offset(x = 16.dp)
                .size(170.dp)
                .align(Alignment.BottomEnd)
                .scale(-1f, 1f)
                .graphicsLayer {
                    // The scale(-1, 1) before this layer mirrors the deer horizontally. This layer
                    // applies the intro rise, the step-2 slide and the fade.
                    translationY = translationSvgaY.value
                    translationX = svgaDeerTranslationX.value
                    alpha = svgaAlpha.value
                },
            0,
            "splash/splash_shoot_deer.pag"
        )
        // The step-2 character sits at the same padding, offset and size as the deer, so it
        // appears in the deer's place.
        PagAniView(
            Modifier
                .padding(bottom = 535.dp)
                .offset(x = 16.dp)
                .size(170.dp)
                .align(Alignment.BottomEnd)
                .graphicsLayer {
                    translationX = step2SvgaTranslationX.value
                    alpha = step2SvgaAlpha.value
                },
            0,
            "bear_happy_silent.pag"
        )
        // The step-3 character uses the same slot again, driven by the step-3 offset and alpha.
        PagAniView(
            Modifier
                .padding(bottom = 535.dp)
                .offset(x = 16.dp)
                .size(170.dp)
                .align(Alignment.BottomEnd)
                .graphicsLayer {
                    translationX = step3SvgaTranslationX.value
                    alpha = step3SvgaAlpha.value
                },
            0,
            "fox_cool_silent.pag"
        )
        // 手机面板
        Box(modifier = Modifier
            .align(Alignment.BottomCenter)
            .size(344.dp, 608.dp)
            .graphicsLayer {
                // One layer moves and scales the phone panel, including the video and the frame
                // image, so they stay aligned.
                translationY = translationBearY.value
                scaleX = phoneScale.value
                scaleY = phoneScale.value
            }
        ) {
            // The video sits under the frame image because the frame is drawn later in this Box.
            // The padding and 40 dp rounded clip fit it inside the frame's screen area.
            if (videoEnded) {
                Box(modifier = Modifier
                    .padding(start = 10.dp, top = 3.dp, end = 10.dp, bottom = 38.dp)
                    .fillMaxSize()
                    .align(Alignment.TopCenter)
                    .clip(RoundedCornerShape(40.dp))
                ) {
                    // videoPlayerAlpha.value is read during composition here, so each frame of its
                    // fade recomposes this part of the tree.
                    VideoPlayerView(
                        Modifier
                            .fillMaxSize()
                            .align(Alignment.TopCenter)
                            .graphicsLayer { clip = true },
                        R.raw.guide_skill,
                        videoPlayerAlpha.value
                    )
                }
            }
            // The frame drawable is drawn after the video, so its transparent screen area lets the
            // video show through.
            Image(
                painter = painterResource(id = mPagerId),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
            )
        }
        // The first-step full-panel animation is always composed; its alpha 0 hides it until the
        // intro and again after step 2.
        PagAniView(
            Modifier
                .align(Alignment.BottomCenter)
                .size(319.dp, 690.dp)
                .graphicsLayer {
                    translationX = pagAniTranslationX.value
                    alpha = pagAniAlpha.value
                },
            0,
            svgaUrl
        )
        // Clip box for the step-2 animation: it clips to a 320×600 dp rounded rectangle, and
        // clipToBounds cuts anything outside the box.
        Box(modifier = Modifier
            .align(Alignment.BottomCenter)
            .clip(RoundedCornerShape(40.dp))
            .size(320.dp, 600.dp)
            .clip(RoundedCornerShape(40.dp))
            .clipToBounds()
        ) {
            // requiredSize forces 379×821 dp regardless of the 320×600 box, so the animation
            // overflows and only the clipped window shows.
            PagAniView(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 228.dp)
                    .requiredSize(379.dp, 821.dp)
                    .graphicsLayer { alpha = pagAni2Alpha.value },
                0,
                svgaUrl2
            )
        }
        // The same clipping window is used for the step-3 animation, with a single rounded clip.
        Box(modifier = Modifier
            .align(Alignment.BottomCenter)
            .clip(RoundedCornerShape(40.dp))
            .size(320.dp, 600.dp)
            .clipToBounds()
        ) {
            PagAniView(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 228.dp)
                    .requiredSize(379.dp, 821.dp)
                    .graphicsLayer { alpha = pagAni3Alpha.value },
                0,
                svgaUrl3
            )
        }
        // Both bottom images share one offset and alpha, so they rise and fade together. Being
        // drawn later, they cover the phone panel's lower edge.
        if (step == 4) {
            Image(
                painter = painterResource(id = R.drawable.panel_guide_light),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .graphicsLayer {
                        translationY = bottomImagesTranslationY.value
                        alpha = bottomImagesAlpha.value
                    },
                contentScale = ContentScale.FillWidth
            )
            Image(
                painter = painterResource(id = R.drawable.panel_guide_eggs),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .graphicsLayer {
                        translationY = bottomImagesTranslationY.value
                        alpha = bottomImagesAlpha.value
                    },
                contentScale = ContentScale.FillWidth
            )
        }

        // 手机前面的点击按钮
        Button(
            onClick = {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 1000L) {
                    // A press is accepted only if more than 1000 ms have passed since the last
                    // accepted one. Rejected presses neither vibrate nor change state.
                    lastClickTime = now
                    vib()
                    // On step 4 a press starts the final fade instead of incrementing, so step
                    // never goes above 4.
                    if (step == 4) {
                        isStartBtnFadeOut = true
                    } else {
                        step++
                    }
                }
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = (navigationBarHeight + 22).dp)
                .size(286.dp, 48.dp)
                .scale(buttonScale)
                .alpha(buttonAlpha.value * buttonClickAlpha),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.White),
            interactionSource = interactionSource
        ) {
            // The label stays at its initial text until the last line of the step-4 branch
            // replaces it.
            Text(text = btnText, color = Color.Black)
        }
        // 白色遮罩
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = whiteOverlayAlpha.value }
                .background(Color.White)
        )
        // Drawn after the white overlay, so the closing animation covers every other layer.
        if (isButtonClick) {
            // The size comes from full width and a fixed 0.4350348 aspect ratio, e.g. 1080 px wide
            // gives about 2483 px tall, anchored bottom-left. Its int argument is 1, unlike the 0
            // passed to every other PagAniView in this file.
            PagAniView(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.4350348f)
                    .align(Alignment.BottomStart),
                1,
                "splash/guide_to_card.pag",
                scaleType = ImageView.ScaleType.FIT_XY
            )
        }
    }
}

/** The grass image of each of the pager's three pages, as guideGrassPage draws them. */
private fun getImageResourceForPage(page: Int): Int = when (page) {
    // Any page other than 0 or 1, including out-of-range values, falls through to the third image.
    0 -> R.drawable.ic_guide_grass1
    1 -> R.drawable.ic_guide_grass2
    else -> R.drawable.ic_guide_grass3
}

/**
 * Plays a raw video resource on loop into a TextureView. The player lives as long as this
 * composable stays in composition.
 */
@Composable
internal fun VideoPlayerView(
    modifier: Modifier = Modifier,
    rawResId: Int,
    videoAlpha: Float = 1f
) {
    val context = LocalContext.current
    // The player is built once per entry into composition and starts playing as soon as it is
    // prepared, because playWhenReady is true.
    val player = remember {
        ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_ALL
            // The android.resource scheme with the package name and raw resource id lets the
            // player read the bundled file.
            val videoUri = Uri.parse("android.resource://${context.packageName}/$rawResId")
            setMediaItem(MediaItem.fromUri(videoUri))
            prepare()
            playWhenReady = true
        }
    }
    // The player is released when this composable leaves composition, for example if the caller's
    // videoEnded condition were turned off.
    DisposableEffect(Unit) { onDispose { player.release() } }

    AndroidView(
        factory = { ctx ->
            TextureView(ctx).apply {
                // The listener owns the Surface wrapping the TextureView's SurfaceTexture and
                // hands it to the player.
                surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    private var surface: Surface? = null

                    override fun onSurfaceTextureAvailable(
                        st: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        // Any earlier Surface is released before a new one is made, so a second
                        // texture callback does not leak the first.
                        surface?.release()
                        surface = Surface(st)
                        player.setVideoSurface(surface)
                    }

                    override fun onSurfaceTextureSizeChanged(
                        st: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) = Unit

                    // The player's video output is cleared before the Surface is released, so it
                    // stops rendering into a dead surface.
                    override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
                        player.clearVideoSurface()
                        surface?.release()
                        surface = null
                        // Per TextureView's contract, returning true lets the view release the
                        // SurfaceTexture itself.
                        return true
                    }

                    override fun onSurfaceTextureUpdated(st: SurfaceTexture) = Unit
                }
            }
        },
        modifier = modifier.graphicsLayer {
            // The fade is applied on the view's layer; the caller passes a plain value, so each
            // new alpha arrives through recomposition.
            alpha = videoAlpha
        }
    )
}

/**
 * 属性动画图层配置
 */
private fun GraphicsLayerScope.graphicsLayerSlideAlphaA(
    translationX: Animatable<Float, *>,
    alphaAnim: Animatable<Float, *>,
) {
    // Copies an offset and an alpha animation into the layer; reading .value inside a layer block
    // keeps updates in the draw phase.
    this.translationX = translationX.value
    this.alpha = alphaAnim.value
}

private fun GraphicsLayerScope.graphicsLayerSlideAlphaB(
    translationX: Animatable<Float, *>,
    alphaAnim: Animatable<Float, *>,
) {
    // The same two assignments as graphicsLayerSlideAlphaA.
    this.translationX = translationX.value
    this.alpha = alphaAnim.value
}

private fun GraphicsLayerScope.graphicsLayerDropInitial() {
    // A fixed 15 px downward shift, with no animation.
    translationY = 15f
}

private fun GraphicsLayerScope.graphicsLayerFadeTranslationY(
    translationY: Animatable<Float, *>,
    alphaAnim: Animatable<Float, *>,
) {
    // The vertical counterpart of the slide-and-fade helpers.
    this.translationY = translationY.value
    this.alpha = alphaAnim.value
}

private fun GraphicsLayerScope.graphicsLayerDropInitialB() {
    translationY = 15f
}

private fun GraphicsLayerScope.graphicsLayerFadeTranslationYAlt(
    translationY: Animatable<Float, *>,
    alphaAnim: Animatable<Float, *>,
) {
    // The same two assignments as graphicsLayerFadeTranslationY.
    this.translationY = translationY.value
    this.alpha = alphaAnim.value
}

/**
 * 自定义 Placement，左移额外宽度的一半以居中
 */
private fun Placeable.PlacementScope.placeCentered(placeable: Placeable, offset: Int) {
    // Shifts left by half the extra width. With placeRelative, the mirrored x in right-to-left
    // layouts works out to the same value, so the overflow stays even on both sides.
    placeable.placeRelative(-offset / 2, 0)
}

/**
 * 自定义 Measure，用于测量额外 30dp 补齐
 */
private fun MeasureScope.measureCentered(
    measurable: Measurable,
    constraints: Constraints
): MeasureResult {
    // 30 dp in whole pixels, e.g. 90 px at density 3.
    val extra = 30.dp.roundToPx()
    // Min and max width are both set to maxWidth plus extra, so the child is measured at exactly
    // that width; e.g. 1080 px becomes 1170 px.
    val newConstraints = constraints.copy(
        minWidth = (constraints.maxWidth + extra).coerceAtLeast(0),
        maxWidth = constraints.maxWidth + extra
    )
    val placeable = measurable.measure(newConstraints)
    // This node reports only the original maxWidth, so its parent sees no overflow. With the
    // numbers above, the child is placed at x = −45 and spills 45 px on each side.
    return layout(
        width = constraints.maxWidth,
        height = placeable.height
    ) {
        placeCentered(placeable, extra)
    }
}

/**
 * 仅透明度动画
 */
private fun GraphicsLayerScope.graphicsLayerAlphaOnly(
    alphaAnim: Animatable<Float, *>,
) {
    // Only the alpha is copied into the layer; position and scale are left as set elsewhere.
    this.alpha = alphaAnim.value
}

/**
 * 属性动画图层配置
 */
private fun GraphicsLayerScope.graphicsLayerSlideAll(
    translationY: Animatable<Float, *>,
    translationX: Animatable<Float, *>,
    alphaAnim: Animatable<Float, *>
) {
    // Sets both offsets and the alpha from three separate animations in one layer block.
    this.translationY = translationY.value
    this.translationX = translationX.value
    this.alpha = alphaAnim.value
}

/**
 * 属性动画图层配置
 */
private fun GraphicsLayerScope.graphicsLayerSlideX(
    translationX: Animatable<Float, *>,
    alphaAnim: Animatable<Float, *>,
) {
    // The same assignments as graphicsLayerSlideAlphaA, under another name.
    this.translationX = translationX.value
    this.alpha = alphaAnim.value
}
