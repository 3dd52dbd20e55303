/*
 * Builds a Compose greeting screen that plays timed PAG animations of a fox, bear and deer over a
 * background, fades in a welcome text, then reveals a start button. Three LaunchedEffect timers
 * each step an integer stage state, and the layout below reads those stages to decide which
 * animation views exist and which are transparent. When the shadowed text finishes, the button
 * appears and showSkip is called. Pressing the button calls vib and fades the button out; 540 ms
 * later it plays a full-screen transition animation and calls click. All state is owned here;
 * callers supply only the three callbacks.
 */
package com.quanetia.xindao.splash.compose

import android.widget.ImageView
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quanetia.util.fs
import com.quanetia.xindao.feature.views.widgets.compose.MultiFadeText
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView
import com.quanetia.xindao.feature.views.widgets.compose.boxShadow
import com.quanetia.xindao.splash.R
import kotlinx.coroutines.delay

/**
 * vib runs on each button press, showSkip runs when the shadowed welcome text reports its end, and
 * click runs once, 540 ms after the first press.
 */
@Composable
fun GuideGreetView(
    vib: () -> Unit,
    showSkip: () -> Unit,
    click: () -> Unit,
) {
    // 管理状态
    // 0 不显示
    // 1 显示状态
    // 2 大动作状态
    val showFox = remember { mutableIntStateOf(0) }

    // Becomes true only after the fade-out wait, and gates the full-screen transition animation
    // drawn last.
    val clickJump = remember { mutableStateOf(false) }

    // 管理状态
    // 0 不显示
    // 1 循环点头
    // 2 大动作状态
    // 3 循环鼓掌
    val showBear = remember { mutableIntStateOf(0) }

    // 管理状态
    // 0 不显示
    // 1 循环点头
    // 2 大动作状态
    // 3 循环鼓掌
    val showDeer = remember { mutableIntStateOf(0) }

    val interactionSource = remember { MutableInteractionSource() }
    // Reads the same interaction source that is handed to the Button, so the press shrink follows
    // real touches on it.
    val isPressed by interactionSource.collectIsPressedAsState()
    val startButtonFadeOut = remember { mutableStateOf(false) } // 按钮消失
    val density = LocalDensity.current
    val showText = remember { mutableStateOf(false) }
    val showButton = remember { mutableStateOf(false) }

    // Starts at 0, so the Button is composed from the start but drawn at zero size until
    // showButton turns true.
    val buttonScale by animateFloatAsState(
        targetValue = if (showButton.value) 1f else 0f,
        animationSpec = tween(
            durationMillis = 600,
            easing = FastOutSlowInEasing
        ),
        label = "buttonScale"
    )

    // Multiplied with buttonScale in the Button modifier; for example, a fully shown button that
    // is held down draws at 1 × 0.9 = 0.9.
    val buttonPressScale by animateFloatAsState(
        targetValue = if (isPressed) 0.9f else 1.0f,
        animationSpec = tween(
            durationMillis = 200,
            easing = FastOutSlowInEasing
        ),
        label = "buttonPressScale"
    )

    // The 270 ms fade is half of the 540 ms wait before click, so the button is gone well before
    // the transition starts.
    val buttonAlpha by animateFloatAsState(
        targetValue = if (startButtonFadeOut.value) 0f else 1f,
        animationSpec = tween(
            durationMillis = 270, // 540 / 2
            easing = LinearEasing
        ),
        label = "buttonAlpha"
    )

    // 启动动效时长 4.6s 停留 2400 小狐狸不见
    LaunchedEffect(Unit) {
        // Timeline: the text appears at 4600 ms, fox stage 1 at 7000 ms and fox stage 2 at 7100
        // ms.
        delay(4600)
        showText.value = true
        delay(2400)
        // At stage 1 the greeting fox is composed at alpha 0 beside the idle fox. At stage 2 the
        // idle fox is removed and the greeting fox becomes opaque.
        showFox.intValue = 1
        delay(100)
        showFox.intValue = 2    // 触发大动作
    }

    // Bear stages start at 1800 ms, with stage 2 at 5800 ms and stage 3 at 6000 ms.
    LaunchedEffect(Unit) {
        delay(1800)
        showBear.intValue = 1
        delay(4000)
        showBear.intValue = 2
        delay(200)
        showBear.intValue = 3  // 鼓掌
    }

    // Deer stages run 1000 ms behind the bear: stage 1 at 2800 ms, stage 2 at 6800 ms and stage 3
    // at 7000 ms.
    LaunchedEffect(Unit) {
        delay(2800)
        showDeer.intValue = 1
        delay(4000)
        showDeer.intValue = 2
        delay(200)
        showDeer.intValue = 3  // 点头
    }

    // Keyed on the fade flag, so this reruns only when the flag changes. Further taps set it to
    // true again, which leaves the key unchanged, so click is not called twice; the false run does
    // nothing.
    LaunchedEffect(startButtonFadeOut.value) {
        if (startButtonFadeOut.value) {
            delay(540)
            clickJump.value = true
            click()
        }
    }

    // Children draw in order, so later ones cover earlier ones. The order is background, scaled
    // background animation, bird, text, button, animals, and last the transition.
    Box(Modifier.fillMaxSize(), Alignment.TopStart) {

        Image(
            painter = painterResource(R.drawable.bg_guide_greet),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        BoxWithConstraints(Modifier.fillMaxSize()) {
            val puyWidth = with(density) { maxWidth.toPx() }
            val puyHeight = with(density) { maxHeight.toPx() }
            // Despite its name, this is the height the current width would need at a 375:812
            // ratio. For example, a width of 1080 px gives 2338.56 px; on a 2400 px tall screen
            // the scale is about 1.026, and on a shorter screen it stays 1.
            val aspectRatio = puyWidth * (812f / 375f) // 最小尺寸
            // 计算缩放比例，以高度为基准
            val scale = if (aspectRatio < puyHeight) {
                puyHeight / aspectRatio
            } else {
                1f
            }

            PagAniView(
                modifier = Modifier.fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .graphicsLayer {
                        // Scaling around the bottom centre keeps the animation's bottom edge
                        // pinned while it grows upward and to both sides.
                        transformOrigin = TransformOrigin(0.5f, 1f)
                        scaleX = scale
                        scaleY = scale
                    },
                assets = "splash/guide_bg.pag",
                scaleType = ImageView.ScaleType.CENTER_CROP
            )
        }

        // The bird appears together with the fox's first stage, at 7000 ms.
        if (showFox.intValue > 0) {
            PagAniView(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 33.dp)
                    .fillMaxWidth()
                    .aspectRatio(563f / 330f),
                loops = 0,
                assets = "splash/guide_bird.pag",
            )
        }

        if (showText.value) {
            // Two identical texts are stacked in the same place: this one has only a tint colour,
            // and the one above adds a shadow. Only the second one's onTextEnd does anything.
            MultiFadeText(
                text = "欢迎来到林间聊愈室\n未来的30天\n我们陪你走向更好的人生",
                modifier =
                    Modifier
                        .padding(top = 173.dp)
                        .align(Alignment.TopCenter),
                textStyle = TextStyle(
                    fontSize = 20.fs(),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 40.fs(),
                ),
                color = Color(0x631481AF),
                onTextEnd = {},
            )

            MultiFadeText(
                text = "欢迎来到林间聊愈室\n未来的30天\n我们陪你走向更好的人生",
                modifier =
                    Modifier
                        .padding(top = 173.dp)
                        .align(Alignment.TopCenter),
                textStyle = TextStyle(
                    fontSize = 20.fs(),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 40.fs(),
                    shadow = Shadow(
                        color = Color(0xE365B1DA),
                        offset = Offset(1f, 1f),
                        blurRadius = 6f
                    )
                ),
                onTextEnd = {
                    showButton.value = true
                    // 通知外部
                    showSkip()
                },
            )
        }

        // Always composed; whether it shows comes only from buttonScale, buttonPressScale and
        // buttonAlpha.
        Button(
            onClick = {
                startButtonFadeOut.value = true
                vib()
            },
            modifier = Modifier
                .padding(top = 313.dp)
                .align(Alignment.TopCenter)
                .size(246.dp, 50.dp)
                .scale(
                    scale = buttonScale * buttonPressScale
                )
                .alpha(alpha = buttonAlpha)
                .boxShadow(
                    color = Color(0xD468B4DA),
                    blurRadius = 14.dp
                ),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White
            ),
            shape = RoundedCornerShape(14.dp),  // 设置按钮圆角
            content = {
                Text(
                    "开启旅程",
                    style = TextStyle(
                        color = Color(0xFF394238),
                        fontSize = 20.fs(),
                        lineHeight = 24.fs(),
                        fontWeight = FontWeight.Medium
                    )
                )
            },
            interactionSource = interactionSource
        )


        // Composed from stage 2 at alpha 0 while the idle bear still plays, and shown at stage 3.
        // This gives a 200 ms window in which both views exist but only the idle bear is visible.
        if (showBear.intValue > 1) {
            PagAniView(
                modifier = Modifier
                    .padding(bottom = 134.dp)
                    .size(250.dp, 300.dp)
                    .align(Alignment.BottomStart)
                    .offset(-(109).dp)
                    .alpha(
                        // 使用 alpha 控制透明度
                        alpha = if (showBear.intValue > 2) 1f else 0f
                    ),
                loops = 0,
                assets = "splash/guide_bear_greet.pag",
            )
        }
        // The range 1..<3 covers stages 1 and 2 only, so the idle bear is removed at stage 3, when
        // the greeting bear turns opaque.
        if (showBear.intValue in 1..<3) {
            PagAniView(
                modifier = Modifier
                    .padding(bottom = 134.dp)
                    .size(250.dp, 300.dp)
                    .align(Alignment.BottomStart)
                    .offset(-(109).dp),
                loops = 1,
                assets = "splash/guide_bear.pag",
            )
        }

        // Same stage hand-off as the bear, using the deer assets on the right side of the screen.
        if (showDeer.intValue > 1) {
            PagAniView(
                modifier = Modifier
                    .padding(bottom = 157.dp)
                    .size(250.dp, 300.dp)
                    .align(Alignment.BottomEnd)
                    .offset(90.dp)
                    .alpha(
                        alpha = if (showDeer.intValue > 2) 1f else 0f
                    ),
                loops = 0,
                assets = "splash/guide_deer_greet.pag",
            )
        }
        // The deer's idle animation is present for stages 1 and 2 and is removed at stage 3.
        if (showDeer.intValue in 1..<3) {
            PagAniView(
                modifier = Modifier
                    .padding(bottom = 157.dp)
                    .size(250.dp, 300.dp)
                    .align(Alignment.BottomEnd)
                    .offset(90.dp),
                loops = 1,
                assets = "splash/guide_deer.pag",
            )
        }

        // 狐狸
        if (showFox.intValue < 2) {
            // Shown for fox stages 0 and 1, so the idle fox is visible from the first frame. It
            // goes away only when stage 2 is reached.
            PagAniView(
                modifier = Modifier
                    .size(385.dp)
                    .align(Alignment.BottomEnd)
                    .offset(75.dp, 25.dp),
                assets = "splash/splash_fox.pag"
            )
        }

        // 狐狸打招呼
        if (showFox.intValue > 0) {
            // Uses the same size and offset as the idle fox so the swap at stage 2 happens in
            // place.
            PagAniView(
                modifier = Modifier
                    .size(385.dp)
                    .align(Alignment.BottomEnd)
                    .offset(75.dp, 25.dp)
                    .alpha(
                        alpha = if (showFox.intValue > 1) 1f else 0f
                    ),
                loops = 0,
                assets = "splash/guide_fox_greet.pag"
            )
        }

        // Placed last so the transition animation covers every other layer while click runs.
        if (clickJump.value) {
            PagAniView(
                modifier = Modifier
                    .fillMaxSize(),
                loops = 1,
                assets = "splash/guide_to_word.pag",
                scaleType = ImageView.ScaleType.CENTER_CROP
            )
        }

    }
}
