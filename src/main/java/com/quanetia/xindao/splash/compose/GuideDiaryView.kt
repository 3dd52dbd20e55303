/*
 * Shows a guide page: a full-screen background, a bottom panel that rises and fades in when the
 * page first composes, and a diary animation that enters only after the panel reports its text has
 * finished. The flow runs in order: panel entrance, then `onTextEnd`, then the diary slide-in,
 * then `showButton` expands the panel. A click on the panel's button calls `vib` and then
 * `onBtnClick`. The `Animatable` values and flags are remembered state shared between the effect,
 * the callback and the modifiers.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView
import com.quanetia.xindao.splash.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

@Composable
fun GuideDiaryView(
    vib: () -> Unit,
    onBtnClick: () -> Unit
) {
    // Bottom navigation-bar inset as whole dp. It later pushes the diary down by `28 - inset`,
    // floored at zero; for example, an inset of 16 gives 12dp and an inset of 48 gives 0.
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding().value.toInt()

    var showButton by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // 底部面板动画状态
    val bottomPanelOffsetY = remember { Animatable(1000f) }
    // Starts fully transparent so the panel is invisible while it still sits 1000dp below its
    // resting place.
    val bottomPanelAlpha = remember { Animatable(0f) }
    // Diary offset in dp, starting 1800dp down so it stays off screen until `onTextEnd` animates
    // it to 0.
    val contentOffsetY = remember { Animatable(1800f) }
    val contentAlpha = remember { Animatable(0f) }
    // Gates composition of `PagAniView`, so it is not created before the panel's text ends.
    var showPag by remember { mutableStateOf(false) }

    // 页面加载动画
    LaunchedEffect(Unit) {
        // `coroutineScope` keeps the effect suspended until both child jobs finish;
        // `LaunchedEffect(Unit)` starts this once when the view enters composition.
        coroutineScope {
            // 底部面板上浮
            val panelJob1 = launch {
                bottomPanelOffsetY.animateTo(
                    0f,
                    animationSpec = tween(500, easing = FastOutSlowInEasing)
                )
            }
            // Runs alongside the offset job with the same 500ms tween, so the slide and the fade
            // end together.
            val panelJob2 = launch {
                bottomPanelAlpha.animateTo(
                    1f,
                    animationSpec = tween(500, easing = FastOutSlowInEasing)
                )
            }

            // 等待两个动画完成
            panelJob1.join()
            panelJob2.join()
        }
    }


    Box(
        modifier = Modifier.Companion.fillMaxSize(),
        contentAlignment = Alignment.Companion.TopStart
    ) {
        // 背景图
        Image(
            painter = painterResource(id = R.drawable.bg_guide_diary),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // 日记PAG动画
        if (showPag) {
            // Vertical offset is the animated value plus the inset correction; with the animation
            // at 0 and an inset of 10, the view sits 18dp lower.
            PagAniView(
                modifier = Modifier.Companion
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .aspectRatio(375f/812f)
                    .offset(y = (contentOffsetY.value + (28 - bottomPadding).coerceAtLeast(0)).dp)
                    .alpha(contentAlpha.value),
                loops = 1,
                assets = "splash/guide_diary.pag"
            )
        }

        // 底部面板封装
        BottomPanel(
            modifier = Modifier.Companion
                .align(Alignment.Companion.BottomCenter)
                .offset(y = bottomPanelOffsetY.value.dp)
                .alpha(bottomPanelAlpha.value),
            url = "bear_happy_silent.pag",
            backgroundRes = R.drawable.panel_guide_diary_bottom,
            iconRes = R.drawable.ic_guide_diary,
            title = "我会整理出你的成长日记\n陪你一步步走向，那个闪闪发光的自己",
            expanded = showButton,
            isEnd = false,
            onTextEnd = {
                scope.launch {
                    // Set before animating, so the view first composes at 1800dp offset with alpha
                    // 0 instead of flashing in place.
                    showPag = true
                    // 同时启动两个动画（并行）
                    val contentJob1 = launch {
                        // Moves the diary to its resting offset while the alpha job fades it in.
                        contentOffsetY.animateTo(
                            0f,
                            animationSpec = tween(500, easing = FastOutSlowInEasing)
                        )
                    }
                    val contentJob2 = launch {
                        contentAlpha.animateTo(
                            1f,
                            animationSpec = tween(500, easing = FastOutSlowInEasing)
                        )
                    }
                    // 等待两个动画完成
                    contentJob1.join()
                    contentJob2.join()
                    // Expands the panel only after both diary animations complete. The launch uses
                    // the remembered composition scope, so it is cancelled if the view leaves
                    // composition.
                    showButton = true
                }
            },
            onClick = {
                vib()
                onBtnClick()
            }
        )
    }
}
