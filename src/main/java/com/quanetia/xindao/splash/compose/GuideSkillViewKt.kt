/*
 * Holds private helpers for a stepped, animated screen: one-line accessors over Compose state
 * holders, functions that copy Animatable values or fixed offsets onto a GraphicsLayerScope, a
 * debounced click handler that advances a step counter, and a caption Text. The layer helpers only
 * assign translation, alpha and scale, so the animation and layout are driven by whoever passes in
 * the Animatable instances. Step, click time and shown flag live in state objects owned by the
 * caller; onStepTick mutates them in place.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.text.font.FontWeight

import com.quanetia.util.fs

/** 两次点击之间的最小间隔(ms)，间隔内的点击被忽略。 */
private const val CLICK_DEBOUNCE_MS = 1500L

/**
 * Each read/write helper below only forwards to the holder's value, so a read made during
 * composition or drawing subscribes that scope to the state just as a direct read would.
 */
private fun readStep(state: MutableIntState): Int = state.intValue

private fun writeStep(state: MutableIntState, v: Int) { state.intValue = v }

private fun readVisible(state: MutableState<Boolean>): Boolean = state.value

private fun writeVisible(state: MutableState<Boolean>, v: Boolean) { state.value = v }

private fun readTime(state: MutableLongState): Long = state.longValue

private fun writeTime(state: MutableLongState, v: Long) { state.longValue = v }

private fun readEnabled(state: State<Boolean>): Boolean = state.value

private fun readShown(state: MutableState<Boolean>): Boolean = state.value

private fun writeShown(state: MutableState<Boolean>, v: Boolean) { state.value = v }

private fun stepCount(): Int = 3

private fun readCaption(state: MutableState<String>): String = state.value

private fun writeCaption(state: MutableState<String>, v: String) { state.value = v }

private fun readDone(state: MutableState<Boolean>): Boolean = state.value

private fun writeDone(state: MutableState<Boolean>, v: Boolean) { state.value = v }

private fun readCount(state: MutableIntState): Int = state.intValue

private fun writeCount(state: MutableIntState, v: Int) { state.intValue = v }

private fun readLabel(state: MutableState<String>): String = state.value

private fun writeLabel(state: MutableState<String>, v: String) { state.value = v }

private fun readHint(state: MutableState<String>): String = state.value

private fun writeHint(state: MutableState<String>, v: String) { state.value = v }

private fun readOffsetA(state: State<Float>): Float = state.value

private fun readOffsetB(state: State<Float>): Float = state.value

/**
 * Registers count entries whose content is empty, so they take up indices in the list but emit no
 * UI; a count of 0 adds nothing.
 */
private fun lazyRowItems(count: Int, content: LazyListScope) {
    content.items(count) { }
}

/**
 * Translation values set on GraphicsLayerScope are in pixels; reading Animatable.value here
 * follows the animation on every frame when this runs inside a graphicsLayer block.
 */
private fun layerTranslateY(a: Animatable<Float, AnimationVector1D>, it: GraphicsLayerScope) {
    it.translationY = a.value
}

private fun layerTranslateXAlpha(
    x: Animatable<Float, AnimationVector1D>,
    al: Animatable<Float, AnimationVector1D>,
    it: GraphicsLayerScope
) {
    it.translationX = x.value
    it.alpha = al.value
}

private fun layerTranslateYScale(
    y: Animatable<Float, AnimationVector1D>,
    s: Animatable<Float, AnimationVector1D>,
    it: GraphicsLayerScope
) {
    // The 10 px is added on top of the animated value, so y at 0 gives translationY 10; one scale
    // value drives both axes to keep the aspect ratio.
    it.translationY = y.value + 10f; it.scaleX = s.value; it.scaleY = s.value
}

/**
 * Uses no animated value, so the layer gets the same upward shift of 140 px every time.
 */
private fun layerTranslateYMinus140(it: GraphicsLayerScope) { it.translationY = -140f }

private fun layerTranslateYFixed120(
    x: Animatable<Float, AnimationVector1D>,
    al: Animatable<Float, AnimationVector1D>,
    it: GraphicsLayerScope
) {
    // Vertical position is pinned at 120 px while horizontal position and alpha follow their
    // Animatables.
    it.translationY = 120f; it.translationX = x.value; it.alpha = al.value
}

private fun layerAlpha(a: Animatable<Float, AnimationVector1D>, it: GraphicsLayerScope) {
    it.alpha = a.value
}

private fun layerAlphaB(a: Animatable<Float, AnimationVector1D>, it: GraphicsLayerScope) {
    it.alpha = a.value
}

private fun layerYAlpha(
    y: Animatable<Float, AnimationVector1D>,
    a: Animatable<Float, AnimationVector1D>,
    it: GraphicsLayerScope
) {
    it.translationY = y.value; it.alpha = a.value
}

private fun layerYAlphaB(
    y: Animatable<Float, AnimationVector1D>,
    a: Animatable<Float, AnimationVector1D>,
    it: GraphicsLayerScope
) {
    it.translationY = y.value; it.alpha = a.value
}

/** 点击防抖后执行回调；步骤未到上限时推进一步，否则标记已展示。 */
private fun onStepTick(
    replay: () -> Unit,
    lastClickAt: MutableLongState,
    step: MutableIntState,
    stepShown: MutableState<Boolean>
) {
    // lastClickAt is updated only on accepted clicks, so the window counts from the last accepted
    // one: accepted at 10000, a click at 11000 (gap 1000) is dropped, and one at 11600 (gap 1600)
    // goes through.
    val now = System.currentTimeMillis()
    if (now - lastClickAt.longValue < CLICK_DEBOUNCE_MS) return
    lastClickAt.longValue = now
    // replay runs on every accepted click, including the one that only sets stepShown.
    replay()
    // Starting from 0, four accepted clicks raise step to 4; from then on each accepted click sets
    // stepShown to true and step stays at 4.
    if (step.intValue < 4) step.intValue++
    else stepShown.value = true
}

@Composable
private fun captionText(caption: MutableState<String>, rowScope: RowScope) {
    // caption.value is read during composition, so writing a new string recomposes this Text; the
    // color is fully opaque.
    Text(
        text = caption.value,
        color = Color(0xFF309B9D),
        fontSize = fs(18),
        fontWeight = FontWeight.Medium
    )
}

private fun layerTranslateXAlphaA(
    x: Animatable<Float, AnimationVector1D>,
    al: Animatable<Float, AnimationVector1D>,
    it: GraphicsLayerScope
) {
    it.translationX = x.value
    it.alpha = al.value
}

private fun layerAlphaTranslateX(
    al: Animatable<Float, AnimationVector1D>,
    x: Animatable<Float, AnimationVector1D>,
    it: GraphicsLayerScope
) {
    it.alpha = al.value
    it.translationX = x.value
}

/**
 * Fixed 15 px downward shift with no animated input.
 */
private fun layerTranslateYFifteen(it: GraphicsLayerScope) { it.translationY = 15f }

private fun layerAlphaOnly(a: Animatable<Float, AnimationVector1D>, it: GraphicsLayerScope) {
    it.alpha = a.value
}

private fun layerTranslateXAlphaB(
    x: Animatable<Float, AnimationVector1D>,
    al: Animatable<Float, AnimationVector1D>,
    it: GraphicsLayerScope
) {
    it.translationX = x.value
    it.alpha = al.value
}

private fun layerTranslateXAlphaC(
    x: Animatable<Float, AnimationVector1D>,
    al: Animatable<Float, AnimationVector1D>,
    it: GraphicsLayerScope
) {
    it.translationX = x.value
    it.alpha = al.value
}

private fun layerTranslateYFifteenB(it: GraphicsLayerScope) { it.translationY = 15f }

/**
 * Same mapping as the other X/alpha helpers: horizontal offset and opacity are both taken from the
 * current Animatable values.
 */
private fun layerTranslateXAlphaD(
    x: Animatable<Float, AnimationVector1D>,
    al: Animatable<Float, AnimationVector1D>,
    it: GraphicsLayerScope
) {
    it.translationX = x.value
    it.alpha = al.value
}
