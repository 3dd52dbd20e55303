/*
 * Shows one onboarding guide screen. Two PAG animations fade in at the center and a bottom panel
 * slides and fades up; after a fixed delay the panel expands to show its button. When the panel's
 * text finishes, the constellation animation starts. Tapping the button vibrates, then a
 * full-screen image slides up with shrinking rounded corners, and onBtnClick runs once that slide
 * ends. Remembered Animatables and flags carry the state between the LaunchedEffects, the
 * AndroidView callbacks and the panel callbacks.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView
import com.quanetia.xindao.splash.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun GuideConstellationView(
    vib: () -> Unit,
    onBtnClick: () -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Filled in by the AndroidView factory; it is null on first composition, so asset loading
    // waits for it.
    var pagView by remember { mutableStateOf<PagAnimationView?>(null) }
    val showMask = remember { mutableStateOf(false) }
    val showButton = remember { mutableStateOf(false) }
    // Used as a dp offset, so the panel starts 1000dp below its place and slides to 0.
    val bottomOffsetY = remember { Animatable(1000f) }
    val bottomAlpha = remember { Animatable(0f) }
    val pagAlpha = remember { Animatable(0f) }
    val pagAniAlpha = remember { Animatable(0f) }
    // The 0 start is replaced by the screen height in the snapTo below, before the mask can
    // appear.
    val maskAnimOffsetY = remember { Animatable(0f) }
    // Set once the constellation animation has been started by the button
    val pagStarted = remember { mutableStateOf(false) }

    // Keyed on pagView, so the asset is opened once the view exists; the null first run does
    // nothing.
    LaunchedEffect(pagView) {
        pagView?.openAssets("splash/guide_constellation.pag", loop = true)
    }
    // animateTo suspends, so the star view fades in fully (1000ms) before the other three
    // animations run together. The 6500ms delay starts only after that first fade, so the button
    // appears about 7.5 s after entry.
    LaunchedEffect(Unit) {
        pagAniAlpha.animateTo(1f, animationSpec = tween(1000, easing = FastOutSlowInEasing))
        launch {
            bottomOffsetY.animateTo(0f, animationSpec = tween(500, easing = FastOutSlowInEasing))
        }
        launch {
            bottomAlpha.animateTo(1f, animationSpec = tween(500, easing = FastOutSlowInEasing))
        }
        launch {
            pagAlpha.animateTo(1f, animationSpec = tween(1000, easing = FastOutSlowInEasing))
        }
        delay(6500)
        showButton.value = true
    }
    // Keyed on the flag, so this runs only when it turns true; onBtnClick waits until the 500ms
    // slide finishes.
    LaunchedEffect(showMask.value) {
        if (showMask.value) {
            maskAnimOffsetY.animateTo(0f, animationSpec = tween(500, easing = FastOutSlowInEasing))
            onBtnClick()
        }
    }
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // This is a dp count, matching the dp offset of the mask, so the mask starts exactly one
        // screen height down.
        val maxHeightPx = maxHeight.value
        LaunchedEffect(Unit) {
            maskAnimOffsetY.snapTo(maxHeightPx)
        }
        Box(Modifier.fillMaxSize()) {
            PagAniView(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .aspectRatio(0.46182266f)
                    .alpha(alpha = pagAniAlpha.value),
                1,
                assets = "memory/memory_home_star.pag"
            )
            // The factory stores the view in pagView, which triggers the loading effect above.
            AndroidView(
                factory = { context ->
                    PagAnimationView(context).apply {
                        setOwner(lifecycleOwner)
                        pagView = this
                    }
                },
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .aspectRatio(0.46182266f)
                    .alpha(alpha = pagAlpha.value),
                update = {
                    pagView = it
                    it.setOwner(lifecycleOwner)
                    if (!pagStarted.value) {
                        // Until the panel text finishes, every update stops the view, so the
                        // looped asset stays still.
                        it.stopAnimation()
                    }
                }
            )
            // onTextEnd sets pagStarted before starting playback, so later update calls no longer
            // stop it.
            BottomPanel(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(y = bottomOffsetY.value.dp)
                    .alpha(bottomAlpha.value),
                url = "fox_happy_silent.pag",
                backgroundRes = R.drawable.panel_guide_constellation_bottom,
                iconRes = R.drawable.ic_guide_star,
                title = "最重要的是，我会用82个记忆星座\n整理你的人格档案，记住关于你的一切",
                expanded = showButton.value,
                onTextEnd = {
                    pagStarted.value = true
                    pagView?.startAnimation()
                },
                onClick = {
                    vib()
                    showMask.value = true
                }
            )
            if (showMask.value) {
                // percent runs from 0 when the mask is a full height down to 1 when it reaches the
                // top; a zero height gives 1. Example: offset at half the height gives percent
                // 0.5, factor 0.75 and corners of 120dp, and the corners shrink to 0 as the slide
                // ends.
                val percent = 1 - if (maxHeightPx > 0f) {
                    maskAnimOffsetY.value / maxHeightPx
                } else {
                    0f
                }
                val alphaFactor = 1f - percent * percent
                val cornerRadius = 160.dp * alphaFactor

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .offset(y = maskAnimOffsetY.value.dp)
                        .clip(RoundedCornerShape(cornerRadius, cornerRadius))
                ) {
                    Image(
                        painter = painterResource(R.drawable.bg_guide_diary),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}
