/*
 * Plays a staged guide screen in which a bottom panel slides in first. Once the panel reports that
 * its text has ended, a letter image drops in, a PAG view appears, a gift icon grows in and the
 * panel expands. Seven remembered flags drive six animateFloatAsState values. A LaunchedEffect
 * keyed on textEnd flips those flags in timed order. Children of the Box are drawn in declaration
 * order, so later ones sit on top.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView
import com.quanetia.xindao.splash.R
import kotlinx.coroutines.delay

@Composable
fun GuideLetter(vib: () -> Unit, onBtnClick: () -> Unit) {

    // The flags start false, and this function only ever sets them to true, except
    // showFullContent, which copies the checked value from the panel click.
    var showFullContent by remember { mutableStateOf(false) }
    var showBottomPanel by remember { mutableStateOf(false) }
    var textEnd by remember { mutableStateOf(false) }
    var showLetterIcon by remember { mutableStateOf(false) }
    var showPagAnimation by remember { mutableStateOf(false) }
    var showGiftIcon by remember { mutableStateOf(false) }
    var showButton by remember { mutableStateOf(false) }

    // Each offset and alpha pair reads the same flag, so they move together. The panel rises from
    // 200 dp below its place over 600 ms while fading in.
    val bottomPanelOffsetY by animateFloatAsState(
        targetValue = if (showBottomPanel) 0f else 200f,
        animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing),
        label = "bottomPanelOffsetY"
    )
    val bottomPanelAlpha by animateFloatAsState(
        targetValue = if (showBottomPanel) 1f else 0f,
        animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing),
        label ="bottomPanelAlpha"
    )
    // The letter image starts 300 dp above its place and drops down over 500 ms.
    val letterIconOffsetY by animateFloatAsState(
        targetValue = if (showLetterIcon) 0f else {-300f},
        animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
        label ="letterIconOffsetY"
    )
    val letterIconAlpha by animateFloatAsState(
        targetValue = if (showLetterIcon) 1f else 0f,
        animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
        label ="letterIconAlpha"
    )

    // Scale starts at 0, so the gift icon draws nothing until showGiftIcon turns true.
    val giftIconScale by animateFloatAsState(
        targetValue = if (showGiftIcon) 1f else 0f,
        animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing),
        label ="giftIconScale"
    )

    val giftIconAlpha by animateFloatAsState(
        targetValue = if (showGiftIcon) 1f else 0f,
        animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing),
        label ="giftIconAlpha"
    )

    // Staged intro: panel first, then letter, PAG animation, gift and finally the button
    LaunchedEffect(textEnd) {
        // The effect runs on first composition with textEnd false, so the panel animates in at
        // once. When textEnd turns true, the effect restarts and runs the timed branch.
        showBottomPanel = true
        if (textEnd) {
            showLetterIcon = true
            
            // Delays add up from the moment textEnd turns true: the PAG view shows at 500 ms, the
            // gift at 2370 ms and the panel expansion at 3170 ms. Leaving the composition cancels
            // the coroutine along with any later step.
            delay(500)
            showPagAnimation = true
            
            delay(1870)
            showGiftIcon = true
            
            delay(800)
            showButton = true
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.bg_guide_letter),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Padding comes before size, so the 303 by 317 dp image sits below a 49 dp gap. The
        // graphicsLayer translationX value is in pixels, not dp, so its shift in dp depends on
        // screen density.
        Image(
            painter = painterResource(R.drawable.panel_guide_letter),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 49.dp)
                .size(width = 303.dp, height = 317.dp)
                .offset(y = letterIconOffsetY.dp)
                .alpha(letterIconAlpha)
                .graphicsLayer { translationX = -130f }
        )

        // The PAG view only enters composition once showPagAnimation is true, so it does not exist
        // during the first 500 ms.
        if (showPagAnimation) {
            PagAniView(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxWidth()
                    .aspectRatio(0.523399f),
                assets = "splash/guide_letter.pag"
            )
        }

        // The 180 dp icon is aligned to CenterEnd, and the 470 dp bottom padding inside that
        // alignment lifts it well above the vertical centre.
        Image(
            painter = painterResource(R.drawable.ic_guide_letter_gift),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(bottom = 470.dp)
                .size(180.dp)
                .scale(giftIconScale)
                .alpha(giftIconAlpha)
        )

        // onTextEnd sets textEnd and so starts the timed sequence, while expanded follows
        // showButton. On click, vib runs first, then showFullContent takes the checked value, and
        // onBtnClick runs last.
        BottomPanel(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .offset(y = bottomPanelOffsetY.dp)
                .alpha(bottomPanelAlpha),
            url = "bear_happy_silent.pag",
            backgroundRes = R.drawable.panel_guide_letter_bottom,
            iconRes = R.drawable.ic_guide_letter,
            title = "第二天早上，还有一封写给你的信\n那是我们对话的余温，也是我的独家反馈",
            expanded = showButton,
            isEnd = false,
            onTextEnd = {
                textEnd = true
            },
            onClick = { checked ->
                vib()
                showFullContent = checked
                onBtnClick()
            }
        )

        // This overlay is declared last in the Box, so it is drawn above every other child.
        if (showFullContent) {
            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                guideToMorningAnimation()
            }
        }
    }
}
