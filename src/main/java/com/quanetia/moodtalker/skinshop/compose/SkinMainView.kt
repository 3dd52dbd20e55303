package com.quanetia.moodtalker.skinshop.compose

import android.widget.ImageView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.quanetia.moodtalker.skinshop.R
import com.quanetia.util.onClick
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView
import kotlinx.coroutines.launch

// Skin shop button: shows the static icon, or the PAG animation while drawing and not selected.
@Composable
fun AniBtn(
    isSelected: Boolean,
    draw: Boolean,
    url: String?,
    aniRes: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier.onClick(onClick),
        contentAlignment = Alignment.Center
    ) {
        Image(
            modifier = Modifier.size(if (isSelected) 60.dp else 54.dp),
            painter = painterResource(
                id = if (isSelected) {
                    R.drawable.icon_skin_shop_selected
                } else {
                    R.drawable.ic_skin_shop_not_selected
                }
            ),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
        // AndroidView runs its factory only once, so keying on url rebuilds the ImageView and
        // loads the new image whenever url changes.
        key(url) {
            AndroidView(
                modifier = Modifier
                    .size(if (isSelected) 36.dp else 32.dp)
                    .scale(if (draw && !isSelected) 0f else 1f),
                factory = { c ->
                    ImageView(c).apply {
                        loadImageSilent(url)
                    }
                }
            )
        }
        PagAniView(
            modifier = Modifier
                .size(32.dp)
                .scale(if (!draw || isSelected) 0f else 1f),
            res = aniRes,
            placeholderResource = 0
        )
    }

}

// Full-screen overlay that fades out once and then hides itself.
@Composable
private fun Mask(onAlmostFinished: () -> Unit) {
    val alpha = remember {
        Animatable(initialValue = 0.6f)
    }
    val show = remember {
        mutableStateOf(true)
    }
    // The Unit key runs this once per entry into composition; recompositions don't restart the
    // fade.
    LaunchedEffect(Unit) {
        // The callback runs in a child coroutine, so it starts alongside the fade instead of
        // delaying it.
        launch {
            onAlmostFinished()
        }
        // Linear fade from 0.6 to 0 over 1500 ms, e.g. alpha is 0.3 at 750 ms.
        alpha.animateTo(
            targetValue = 0f, animationSpec = tween(
                durationMillis = 1500, easing = LinearEasing
            )
        )
        // After the fade, the dim layer and PAG view leave composition entirely.
        show.value = false
    }
    if (show.value) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = alpha.value))
            )
            PagAniView(
                modifier = Modifier.fillMaxWidth(),
                res = "skin_shop_turn.pag",
                scaleType = ImageView.ScaleType.CENTER_CROP
            )
        }
    }
}
