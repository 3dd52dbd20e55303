package com.quanetia.xindao.lifeplan.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.onSizeChanged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private fun onItemClick(
    scope: CoroutineScope,
    onTap: (Boolean) -> Unit,
    scale: Animatable<Float, *>,
    inside: MutableState<Boolean>
) {
    scope.launch {
        scale.animateTo(0f)
    }
    // Runs immediately rather than after the scale animation, using inside's value at click time.
    onTap(inside.value)
}

private fun applyScale(animatable: Animatable<Float, *>, graphicsLayerScope: GraphicsLayerScope) {
    graphicsLayerScope.apply {
        scaleX = animatable.value
        scaleY = animatable.value
    }
}

private fun colorValue(colorState: MutableState<Color>): ULong {
    return colorState.value.value
}

private fun invokeIfIdle(block: (() -> Unit)?, inside: MutableState<Boolean>) {
    if (!inside.value && block != null) {
        block()
    }
}

private val MutableState<Boolean>.listItemFlag: Boolean
    get() = value

@Composable
fun ProgressBar(
    current: Int,
    playAnim: Boolean,
    modifier: Modifier = Modifier
) {
    var showPag by remember {
        mutableStateOf(false)
    }
    // Progress runs over levels 0..9
    val maxLevel = 9
    var previous by remember {
        mutableIntStateOf(current)
    }
    val isIncreasing = remember {
        mutableStateOf(false)
    }

    // Runs during composition, so the direction is captured once per change of current; hiding
    // showPag here clears any earlier overlay before the new effect can set it again.
    if (current != previous) {
        isIncreasing.value = current > previous
        previous = current
        showPag = false
    }
    // Level maps to a 0..1 fraction, e.g. current 3 gives 3 / 9 ≈ 0.333; without playAnim it jumps
    // there at once.
    val animate by animateFloatAsState(
        targetValue = current / 9.0f,
        animationSpec = if (playAnim) tween(durationMillis = 300) else tween(durationMillis = 0),
        label = "progress"
    )

    LaunchedEffect(current) {
        if (playAnim) {
            delay(100)
            // Shown only when the level rose and is still below maxLevel; a drop or reaching 9
            // leaves it hidden.
            if (current < maxLevel && isIncreasing.value) {
                showPag = true
            }
        }
    }
    // Width in pixels; stays 0 until the first measure.
    var size by remember { mutableFloatStateOf(0f) }

    Box(
        modifier = modifier.onSizeChanged { size = it.width.toFloat() },
        contentAlignment = Alignment.Center
    ) {
        ProgressBarContent(Modifier.matchParentSize(), animate, current, showPag, size) {
            showPag = false
        }
    }
}
