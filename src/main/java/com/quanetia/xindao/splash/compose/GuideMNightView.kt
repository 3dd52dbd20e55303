/*
 * Runs a two-stage guide screen, first a morning scene and then a night scene, driven by boolean
 * flags that feed animated values read by the layer modifiers below. Timed coroutines reveal the
 * bottom panel, deer, icon and text. When the text finishes, the morning tape and figure slide in,
 * the morning music starts and the button grows in. The first accepted tap clears the morning
 * layers and switches every night-dependent choice. The night text end then brings in the night
 * figure and music. The second accepted tap fades everything out and calls onBtnClick 400 ms
 * later.
 */
package com.quanetia.xindao.splash.compose

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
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
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView
import com.quanetia.xindao.feature.views.widgets.compose.SVGAView
import com.quanetia.xindao.splash.R
import kotlinx.coroutines.delay

/**
 * The callers supply side effects only: vib and stopMusic run on every accepted tap,
 * playMorningMusic and playNightMusic run when each scene's tape moves up, and onBtnClick runs
 * once after the final fade begins.
 */
@Composable
fun GuideMNightView(
    vib: () -> Unit,
    playMorningMusic: () -> Unit,
    playNightMusic: () -> Unit,
    stopMusic: () -> Unit,
    onBtnClick: () -> Unit
) {
    // 获取底部导航栏高度
    val navigationBottom = WindowInsets.navigationBars.asPaddingValues()
        .calculateBottomPadding().value.toInt()

    // The state below is remembered inside this Box's content, so it lives as long as this
    // composable stays in the composition and resets when it leaves.
    Box(modifier = Modifier.fillMaxSize()) {
        // Becomes true only when the button's grow-in animation ends at scale 1, and is reset on
        // every accepted tap, so taps during the grow-in or during a scene change are ignored.
        var buttonClickable by remember { mutableStateOf(false) } // 按钮是否可点击
        var showBottomPanel by remember { mutableStateOf(false) } // 控制是否显示底部面板
        var showEgg by remember { mutableStateOf(false) } // 控制是否显示鸡蛋
        var showIcon by remember { mutableStateOf(false) } // 控制是否显示图标
        // The tape title, asset path and icon start with morning values; the night effects replace
        // them, and nothing here switches them back.
        var tapeTitle by remember { mutableStateOf("海边的清晨") } // 当前磁带名称
        var tapeUrl by remember { mutableStateOf("splash/tape_morning.pag") } // 磁带动画路径
        var tapeIcon by remember { mutableIntStateOf(R.drawable.ic_guide_morning) } // 磁带图标
        var showText by remember { mutableStateOf(false) } // 控制是否显示文字
        // Set 1000 ms after the first tap; from then on it picks the night deer asset, panel
        // background, deer alignment, the night exit animations and the night branch of onTextEnd.
        var isNight by remember { mutableStateOf(false) } // 是否为夜晚状态
        // Set by the second accepted tap only; it drives every exit fade and the delayed call to
        // onBtnClick.
        var startButtonFadeOut by remember { mutableStateOf(false) } // 开始按钮淡出状态
        var showMorningScene by remember { mutableStateOf(false) } //控制早上场景
        var showButton by remember { mutableStateOf(false) } //控制按钮
        // Set by the first accepted tap and never cleared, which also keeps the tape hidden until
        // showNightBg turns true.
        var buttonClicked by remember { mutableStateOf(false) } //控制按钮点击
        var tapeMoveStarted by remember { mutableStateOf(false) } // 控制磁带是否开始平移
        var tapeNightMoveStarted by remember { mutableStateOf(false) } //控制磁带是否夜晚开始平移
        // Cleared on the first tap and later replaced with the night text, which MultiFadeText
        // renders while showText is true.
        var guideText by remember { mutableStateOf("每天早上，我会为你准备一个早安音频\n吻合你的作息和生活，5分钟唤醒能量") }
        // Both targets drop to 0 on the first tap and return to 1 about 2230 ms later (1000 + 730
        // + 500 ms of delays), hiding the icon and text while they are swapped.
        var contentAlphaTarget by remember { mutableFloatStateOf(1f) } // 控制透明度
        var nightIconScaleTarget by remember { mutableFloatStateOf(1f) } // 控制图标缩放
        var showNightBg by remember { mutableStateOf(false) } //控制是否显示背景
        var morningSceneAnimStarted by remember { mutableStateOf(false) } // 控制早上场景动画
        var nightBgAnimStarted by remember { mutableStateOf(false) } // 控制夜晚背景动画
        // Never reset, so after the first tap the morning figure stays pushed 375 dp to the right,
        // off screen.
        var groupExitStarted by remember { mutableStateOf(false) } // 控制组件退出动画

        // 蛋壳图标缩放动画 - 统一时长
        val iconScale by animateFloatAsState(
            targetValue = if (showIcon) 1f else 0f,
            animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
            label = "iconScale"
        )

        // 底部面板动画
        val bottomPanelOffsetY by animateDpAsState(
            targetValue = if (showBottomPanel) 0.dp else 100.dp,
            animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing), // 统一时长
            label = "bottomPanelOffsetY"
        )
        // This alpha is multiplied by bottomPanelExitAlpha, so the panel fades in on reveal and
        // fades out again on the final tap.
        val bottomPanelAlpha by animateFloatAsState(
            targetValue = if (showBottomPanel) 1f else 0f,
            animationSpec = tween(durationMillis = 500, easing = LinearEasing), // 统一时长
            label = "bottomPanelAlpha"
        )

        // 鹿Y轴动画
        val svgaOffsetY by animateFloatAsState(
            targetValue = if (showEgg) -320f else 200f,
            animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing), // 统一时长
            label = "svgaOffsetY"
        )

        // 开始按钮动画
        val source = remember { MutableInteractionSource() }
        // The same source is passed to the Button as its interactionSource, so pressing the button
        // shrinks it to 0.9 through buttonPressScale.
        val isPressed by source.collectIsPressedAsState() // 标记按钮点击状态
        // The finished listener checks for 1f because the value also settles at 0 when showButton
        // becomes false; only a completed grow-in unlocks taps.
        val buttonScale by animateFloatAsState(
            targetValue = if (showButton) 1f else 0f,
            animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing),
            finishedListener = { if (it == 1f) buttonClickable = true },
            label = "buttonScale"
        )
        val buttonPressScale by animateFloatAsState(
            targetValue = if (isPressed) 0.9f else 1f,
            animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing),
            label = "buttonPressScale"
        )
        // Hidden both before showButton is set and after the final tap; the 270 ms fade ends
        // before the 400 ms delay in the fade-out effect.
        val buttonAlpha by animateFloatAsState(
            targetValue = if (startButtonFadeOut || !showButton) 0f else 1f,
            animationSpec = tween(durationMillis = 270, easing = LinearEasing),
            label = "buttonAlpha"
        )
        // Holds an alpha from 0 to 1 that the effect below drives from clickJump.
        val jumpPagAlpha = remember { Animatable(0f) }
        var clickJump by remember { mutableStateOf<Boolean>(false) }

        // Restarts whenever clickJump changes. While false it snaps to 0 and stops. When true it
        // snaps to 0 first and then fades to 1 over 500 ms, so each activation starts from hidden.
        LaunchedEffect(clickJump) {
            if (!clickJump) {
                // 未点击时保持隐藏
                jumpPagAlpha.snapTo(0f)
                return@LaunchedEffect
            } else {
                // 点击后先隐藏，再淡入
                jumpPagAlpha.snapTo(0f)
            }

            jumpPagAlpha.animateTo(
                1f, animationSpec = tween(
                    durationMillis = 500,
                    easing = FastOutSlowInEasing
                )
            )
        }

        // 早上场景动画
        val morningSceneOffsetX by animateDpAsState(
            targetValue = if (morningSceneAnimStarted) 0.dp else 375.dp,
            animationSpec = tween(
                durationMillis = 500,
                easing = FastOutSlowInEasing
            ),
            label = "morningSceneOffsetX"
        )

        // 组件退出动画的偏移量
        val groupExitOffsetX1 by animateDpAsState(
            targetValue = if (groupExitStarted) 375.dp else 0.dp,
            animationSpec = tween(
                durationMillis = 1000,
                easing = FastOutSlowInEasing
            ),
            label = "groupExitOffsetX"
        )

        // Shared by the icon box and the guide text, so both fade out and in together over 500 ms.
        val contentAlpha by animateFloatAsState(
            targetValue = contentAlphaTarget,
            animationSpec = tween(500, easing = LinearEasing),
            label = "contentAlpha"
        )
        // Multiplied with iconScale, so the icon can shrink for the night swap without touching
        // showIcon.
        val nightIconScale by animateFloatAsState(
            targetValue = nightIconScaleTarget,
            animationSpec = tween(600, easing = FastOutSlowInEasing),
            label = "nightIconScale"
        )
        //夜晚背景动画
        val nightBgOffsetX by animateDpAsState(
            targetValue = if (nightBgAnimStarted) 0.dp else (-375).dp,
            animationSpec = tween(
                durationMillis = 500,
                easing = FastOutSlowInEasing
            ),
            label = "nightBgOffsetX"
        )

        // 夜晚背景退出动画
        val groupExitOffsetX2 by animateDpAsState(
            targetValue = if (startButtonFadeOut && isNight) (-375).dp else 0.dp,
            animationSpec = tween(
                durationMillis = 500,
                easing = FastOutSlowInEasing
            ),
            label = "nightExitOffsetX"
        )
        // Despite the name, this value is used as the night figure's alpha: 1 normally, falling to
        // 0 when the final tap happens at night.
        val groupExitOffsetX3 by animateFloatAsState(
            targetValue = if (startButtonFadeOut && isNight) 0f else 1f,
            animationSpec = tween(
                durationMillis = 500,
                easing = LinearEasing
            ),
            label = "nightBgExitAlpha"
        )

        // The tape shows during the morning once the text appears and before the first tap, then
        // again once the night background starts. For example, showText = true and buttonClicked =
        // false give true, and buttonClicked = true with showNightBg = false gives false.
        val tapeVisible = showNightBg || (!buttonClicked && showText)

        // The 1000 ms fade matches the slide-up below, so the tape rises and fades in together.
        val tapeAlpha by animateFloatAsState(
            targetValue = if (tapeVisible) 1f else 0f,
            animationSpec = tween(
                durationMillis = 1000,
                easing = FastOutSlowInEasing
            ),
            label = "tapeAlpha"
        )

        // A vertical offset for the tape's entry, starting 50 dp below its resting place.
        val tapeAppearOffsetY = remember { Animatable(50.dp, Dp.VectorConverter) }

        // Re-runs on each visibility change. On hide it snaps straight to 0 while tapeAlpha fades
        // over 1000 ms. On show it snaps to 50 dp and then rises to 0, so every appearance replays
        // the slide.
        LaunchedEffect(tapeVisible) {
            if (!tapeVisible) {
                // 隐藏时直接复位
                tapeAppearOffsetY.snapTo(0.dp)
                return@LaunchedEffect
            } else {
                // 显示时从下方移入
                tapeAppearOffsetY.snapTo(50.dp)
            }

            // This offset is added to tapeOffsetY in the tape's modifier, so the entry slide and
            // the scene move combine.
            tapeAppearOffsetY.animateTo(
                0.dp, animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
            )
        }
        // 磁带水平平移
        val tapeOffsetX by animateDpAsState(
            targetValue = if (tapeMoveStarted) 90.dp else if (tapeNightMoveStarted) (-90.dp) else 0.dp, // 右移
            animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
            label = "tapeOffsetX"
        )
        // 磁带垂直平移
        val tapeOffsetY by animateDpAsState(
            targetValue = if (tapeMoveStarted || tapeNightMoveStarted) (-150).dp else 0.dp, // 上移
            animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
            label = "tapeOffsetY"
        )
        // 磁带旋转
        val tapeRotation by animateFloatAsState(
            targetValue = if (tapeMoveStarted) 20f else if (tapeNightMoveStarted) (-20f) else 0f,// 夜晚旋转-20度
            animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
            label = "tapeRotation"
        )

        //磁带退出动画
        val groupExitOffsetX4 by animateDpAsState(
            targetValue = if (startButtonFadeOut && isNight) (-375).dp else 0.dp,
            animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
            label = "tapeExitOffsetX"
        )
        // Used as a multiplier on the tape's alpha, so the tape fades with the night figure on the
        // final tap.
        val groupExitOffsetX5 by animateFloatAsState(
            targetValue = if (startButtonFadeOut && isNight) 0f else 1f,
            animationSpec = tween(durationMillis = 500, easing = LinearEasing),
            label = "tapeExitAlpha"
        )

        //底部面板退出动画
        val bottomPanelExitAlpha by animateFloatAsState(
            targetValue = if (startButtonFadeOut) 0f else 1f,
            animationSpec = tween(durationMillis = 500, easing = LinearEasing),
            label = "bottomPanelExitAlpha"
        )

        // 依次显示底部面板、鹿、图标和文字
        LaunchedEffect(Unit) {
            // The reveal timeline after first composition: panel at 1070 ms, deer at 1570 ms, icon
            // at 2070 ms and text at 2570 ms, each step starting a 500 ms animation.
            delay(1070)
            showBottomPanel = true
            delay(500)
            showEgg = true
            delay(500)
            showIcon = true
            delay(500)
            showText = true
        }

        // 按钮淡出后跳转
        LaunchedEffect(startButtonFadeOut) {
            // When the final tap sets the flag, waits 400 ms so the exit fades are mostly done,
            // then sets clickJump and calls onBtnClick.
            if (startButtonFadeOut) {
                delay(400)
                clickJump = true
                onBtnClick()
            }
        }

        // 早上场景
        LaunchedEffect(showMorningScene) {
            // Runs after the morning text ends. At 1200 ms the tape moves to +90 dp, −150 dp and
            // 20°; at 1320 ms the figure slides in from +375 dp, the button starts growing and the
            // morning music plays.
            if (!showMorningScene) return@LaunchedEffect
            delay(1200)
            tapeMoveStarted = true
            delay(120)
            morningSceneAnimStarted = true
            showButton = true
            playMorningMusic()
        }

        // 首次点击按钮后切换到夜晚
        LaunchedEffect(buttonClicked) {
            // The first-tap transition: it hides the button, text and icon and pushes the morning
            // figure and tape out to the right.
            if (!buttonClicked) return@LaunchedEffect
            showButton = false
            guideText = ""
            contentAlphaTarget = 0f
            nightIconScaleTarget = 0f
            groupExitStarted = true
            // The wait matches the 1000 ms groupExitOffsetX1 animation, so the scene flips only
            // after the morning layers have left.
            delay(1000)
            tapeMoveStarted = false
            tapeNightMoveStarted = false
            isNight = true
            delay(730)
            // Raises the deer again for the night text; the morning onTextEnd had lowered it.
            showEgg = true
            delay(500)
            // The icon is swapped 2230 ms after the tap, after the 600 ms shrink has finished, so
            // the change happens while it is invisible.
            tapeIcon = R.drawable.ic_guide_night
            guideText = "每晚深夜，我会准备好晚安冥想音频\n用解压的轻音乐和白噪音，帮你放松入睡"
            contentAlphaTarget = 1f
            nightIconScaleTarget = 1f
        }

        // 夜晚场景
        LaunchedEffect(showNightBg) {
            // Runs after the night text ends. It changes the tape label and asset, then at 1200 ms
            // moves the tape to −90 dp, −150 dp and −20°, and at 1320 ms slides the night figure
            // in from −375 dp, grows the button and plays the night music.
            if (!showNightBg) return@LaunchedEffect
            tapeTitle = "山林的星空"
            tapeUrl = "splash/tape_evening.pag"
            delay(1200)
            tapeNightMoveStarted = true
            delay(120)
            nightBgAnimStarted = true
            showButton = true
            playNightMusic()
        }

        // 背景图layer
        Image(
            painter = painterResource(R.drawable.bg_guide_morning),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        }

        // 小人layer
        PagAniView(
            modifier = Modifier
                .padding(bottom = 80.dp)
                .size(375.dp, 400.dp)
                .align(Alignment.CenterEnd) // 锚点定位
                .offset(
                    x = morningSceneOffsetX + groupExitOffsetX1
                ), // 组件退出
            loops = 0,
            assets = "splash/guide_morning.pag"
        )

        // 夜晚背景动画
        if (isNight) {
            // While isNight is true, the night figure is layered above the morning background and
            // the morning figure.
            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            }
            // 小人layer
            PagAniView(
                modifier = Modifier
                    .padding(bottom = 100.dp)
                    .size(375.dp, 400.dp)
                    .align(Alignment.CenterStart) // 锚点定位
                    .offset(
                        x = nightBgOffsetX + groupExitOffsetX2
                    ) // 组件退出, 透明度
                    .alpha(groupExitOffsetX3),
                loops = 0,
                assets = "splash/guide_night.pag"
            )

        }

        // 磁带动画
        Box(
            modifier = Modifier
                .size(120.dp, 80.dp)
                .align(Alignment.Center)
                .offset(
                    x = tapeOffsetX + groupExitOffsetX4 + (if (!isNight) groupExitOffsetX1 else 0.dp),
                    y = tapeAppearOffsetY.value + tapeOffsetY
                )
                .rotate(tapeRotation)
                .alpha(tapeAlpha * groupExitOffsetX5)
        ) {
            //磁带的动画
            PagAniView(
                modifier = Modifier.fillMaxSize(),
                loops = 0,
                assets = tapeUrl
            )

            // 磁带文字
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
            ) {
                // A 64×17 dp badge image sits behind the centered title text at the tape's bottom
                // edge.
                Image(
                    painter = painterResource(R.drawable.ic_guide_tape_bg),
                    contentDescription = null,
                    modifier = Modifier.size(64.dp, 17.dp)
                )
                // The label comes from tapeTitle, so it changes to the night title when
                // showNightBg first turns true.
                Text(
                    text = tapeTitle,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0xFF4D2319), // 磁带文字颜色
                    fontSize = 8.fs(),
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // 底部面板动画
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .offset(y = bottomPanelOffsetY)
                .alpha(bottomPanelAlpha * bottomPanelExitAlpha)
        ) {
            // 鹿动画
            SVGAView(
                modifier = Modifier
                    .size(180.dp)
                    .align(if (isNight) Alignment.TopEnd else Alignment.TopStart)
                    .scale(
                        scaleX = if (isNight) 1f else -1f, scaleY = 1f
                    )
                    .graphicsLayer {
                        // graphicsLayer translations are in pixels, not dp, so the deer's shift
                        // (40 px right, and −320 px or 200 px vertically) varies with screen
                        // density.
                        translationX = 40f
                        // With showEgg true the deer rises to −320 px; with showEgg false it sinks
                        // to 200 px.
                        translationY = svgaOffsetY
                    },
                loops = 0,
                assets = if (isNight) "deer_happy_silent.pag" else "deer_cool_silent.pag"
            )

            // A plain View carries the panel background drawable. Because update reads isNight,
            // the background is swapped when the scene changes. The height is the navigation bar
            // inset (its dp value truncated to an Int) plus 176 dp.
            AndroidView(
                factory = { context ->
                    View(context)
                },
                update = { view ->
                    view.setBackgroundResource(
                        if (isNight) R.drawable.panel_guide_night_bottom else R.drawable.panel_guide_morning_bottom
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height((navigationBottom + 176).dp)
            )

            // 图标 + 引导文字
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 21.dp, top = 28.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 蛋壳图标, 带缩放动画, 带毛玻璃背景
                Box(
                    modifier = Modifier
                        .scale(iconScale * nightIconScale)
                        .alpha(contentAlpha)
                        .size(42.dp) // 蛋壳大小
                ) {
                    // The blurred copy of the icon sits at the bottom-end behind the sharp copy,
                    // and it changes whenever tapeIcon changes.
                    BlurImage(
                        tapeIcon,
                        10.dp,
                        Modifier.align(Alignment.BottomEnd)
                    )

                    // 图标
                    Image(
                        painter = painterResource(tapeIcon),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.align(Alignment.TopStart),
                    )
                }

                // The text stays composed from its reveal onward; only its content and
                // contentAlpha change between scenes.
                if (showText) {
                    // 文字显示
                    MultiFadeText(
                        text = guideText, // 文字内容
                        modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                            .alpha(contentAlpha),
                        textStyle = TextStyle(
                            fontSize = 15.fs(),
                            fontWeight = FontWeight.Medium,
                            shadow = Shadow(
                                color = Color(0xFFFFFFFF),
                                blurRadius = 5.6f
                            ),
                            lineHeight = 23.fs()
                        ),
                        color = Color(0xFF0D1211),
                        onTextEnd = {
                            if (isNight) {
                                // By the time the night text ends, isNight is already true, so
                                // this branch starts the night scene.
                                showNightBg = true
                            } else {
                                // The morning branch runs only while isNight is false.
                                showMorningScene = true
                            }
                            showEgg = false
                        }
                    )
                }
            }

            // 开始按钮
            Button(
                onClick = {
                    // 点击逻辑代码
                    if (!buttonClickable) return@Button
                    vib()
                    stopMusic()
                    if (!buttonClicked) {
                        // First accepted tap: locks taps and starts the night transition. The
                        // button shrinks to 0, and taps unlock again only after the night scene
                        // grows it back to 1.
                        buttonClickable = false
                        buttonClicked = true
                    } else {
                        // Second accepted tap: stays locked for good and starts the exit sequence.
                        buttonClickable = false
                        startButtonFadeOut = true
                    }
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = (navigationBottom + 22).dp)
                    .size(300.dp, 48.dp)
                    .scale(buttonScale * buttonPressScale)
                    .alpha(buttonAlpha),
                shape = RoundedCornerShape(50), // 圆角形状
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1CB1A6)), // 按钮背景色
                interactionSource = source // 用于检测按钮点击状态
            ) {
                Text(text = "")
            }
        }
    }
}
