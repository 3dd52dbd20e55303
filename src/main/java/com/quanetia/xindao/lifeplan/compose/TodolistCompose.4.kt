package com.quanetia.xindao.lifeplan.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Constraints
import com.quanetia.xindao.entity.lifeplan.LifePlanNewTodoTapeVoBean
import com.quanetia.xindao.entity.lifeplan.LifePlanTodoItemBean

// Private helpers used by TodolistView for state access, graphics layer scaling,
// clipping, placement and tap dispatch.

private fun readInputText(state: MutableState<String>): String = state.value

private fun writeInputText(state: MutableState<String>, value: String) {
    state.value = value
}

private fun readSearchText(state: MutableState<String>): String = state.value

private fun writeSearchText(state: MutableState<String>, value: String) {
    state.value = value
}

private fun readAnnotatedText(state: MutableState<AnnotatedString>): AnnotatedString = state.value

private fun writeAnnotatedText(state: MutableState<AnnotatedString>, value: AnnotatedString) {
    state.value = value
}

private fun readExpanded(state: MutableState<Boolean>): Boolean = state.value

private fun writeExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readChecked(state: MutableState<Boolean>): Boolean = state.value

private fun writeChecked(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readVisible(state: MutableState<Boolean>): Boolean = state.value

private fun writeVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readPinned(state: MutableState<Boolean>): Boolean = state.value

private fun writePinned(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readCount(state: MutableState<Int>): Int = state.value

private fun writeCount(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readDeleting(state: MutableState<Boolean>): Boolean = state.value

private fun writeDeleting(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readIndex(state: MutableState<Int>): Int = state.value

private fun writeIndex(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun scaleGraphicsLayer(
    animatableFloat: Animatable<Float, AnimationVector1D>,
    graphicsLayerScope: GraphicsLayerScope,
) {
    // Using the same value on both axes keeps the aspect ratio.
    graphicsLayerScope.scaleX = animatableFloat.value
    graphicsLayerScope.scaleY = animatableFloat.value
}

private fun scaleAndRotateGraphicsLayer(
    animatableFloat: Animatable<Float, AnimationVector1D>,
    animatableFloat1: Animatable<Float, AnimationVector1D>,
    graphicsLayerScope: GraphicsLayerScope,
) {
    graphicsLayerScope.scaleX = animatableFloat.value
    graphicsLayerScope.scaleY = animatableFloat.value
    // rotationZ is in degrees.
    graphicsLayerScope.rotationZ = animatableFloat1.value
}

private fun MeasureScope.measureAndPlace(
    measurable: Measurable,
    constraints: Constraints,
): MeasureResult {
    val placeable = measurable.measure(constraints)
    // Reported height is 0, so the parent reserves no vertical space, while the child is still
    // placed and drawn at its full measured height, overflowing downward. Width equals the
    // child's.
    return layout(placeable.width, 0) {
        placeAtOrigin(placeable, this)
    }
}

private fun placeAtOrigin(
    placeable: Placeable,
    placementScope: Placeable.PlacementScope,
) {
    with(placementScope) { placeable.placeRelative(0, 0) }
}

private fun clipScaledWidth(
    scale: Animatable<Float, AnimationVector1D>,
    scope: ContentDrawScope,
) {
    with(scope) {
        // Only the width is scaled, and the clip stays anchored at the left edge. Example: a scale
        // of 0.5 on a 200px-wide node leaves 100px visible. The full height is kept.
        val width = size.width * scale.value
        val height = size.height
        clipRect(0F, 0F, width, height, clipOp = ClipOp.Intersect) {
            drawContent()
        }
    }
}

private fun invokeTapeAction(
    onTapeAction: (taskId: String?, state: Int, plantTime: String?) -> Unit,
    tapItem: LifePlanTodoItemBean?,
    state: Int
) {
    // A state of 0 is sent as 2, and any other state as 1. taskId and pushTime are passed as null
    // when tapItem or tapeVo is null.
    onTapeAction(tapItem?.tapeVo?.taskId, if (state == 0) 2 else 1, tapItem?.tapeVo?.pushTime)
}

private fun dispatchTodoAction(
    phase: Int,
    tapItem: LifePlanTodoItemBean?,
    onTodoAction: (type: Int, healId: String?) -> Unit,
    onTapeNotify: (action: Int, todo: LifePlanNewTodoTapeVoBean, isFromList: Boolean) -> Unit,
    isFromList: Boolean,
) {
    // Phase 0 notifies with action 2 and phase 2 with action 1. Both are skipped when tapeVo is
    // null. Any phase other than 0, 1 or 2 does nothing.
    when (phase) {
        0 -> tapItem?.tapeVo?.let {
            onTapeNotify(2, it, isFromList)
        }

        // A missing state is sent as 0.
        1 -> onTodoAction(tapItem?.state ?: 0, tapItem?.healId)

        2 -> tapItem?.tapeVo?.let {
            onTapeNotify(1, it, isFromList)
        }
    }
}


private fun fadeScale(
    type: Int,
    state: Int,
    scale: Animatable<Float, AnimationVector1D>,
    graphicsLayerScope: GraphicsLayerScope,
) {
    when {
        // The layer is changed only for type 2 with state 4. Alpha follows the scale, so the node
        // shrinks and fades together. A scale of 0.5 gives alpha 0.5.
        type == 2 && state == 4 -> {
            graphicsLayerScope.scaleX = scale.value
            graphicsLayerScope.scaleY = scale.value
            graphicsLayerScope.alpha = scale.value
        }
    }
}

private fun dispatchGeneratedTodo(
    type: Int,
    onEmptyClick: () -> Unit,
    tapItem: LifePlanTodoItemBean?,
    onGenerated: (type: Int, taskId: Int, state: Int) -> Unit,
    isFromList: Boolean
) {
    when {
        // Type 4 is checked first, so it calls onEmptyClick even when tapItem is null or
        // "generated".
        type == 4 -> onEmptyClick()

        tapItem?.taskState == "generated" ->
            tapItem.todoTaskId?.let { onGenerated(type, it.toInt(), tapItem.state ?: 0) }
    }
}

private fun invokeGeneratedTodo(
    tapItem: LifePlanTodoItemBean?,
    onGenerated: (type: Int, taskId: Int, state: Int) -> Unit,
    type: Int,
    isFromList: Boolean
) {
    if (tapItem?.taskState == "generated") {
        tapItem.todoTaskId?.let { onGenerated(type, it.toInt(), tapItem.state ?: 0) }
    }
}

private fun MeasureScope.measureAndPlaceAlt(
    measurable: Measurable,
    constraints: Constraints,
): MeasureResult {
    val placeable = measurable.measure(constraints)
    return layout(placeable.width, 0) {
        placeAtOriginAlt(placeable, this)
    }
}

private fun placeAtOriginAlt(
    placeable: Placeable,
    placementScope: Placeable.PlacementScope,
) {
    with(placementScope) { placeable.placeRelative(0, 0) }
}
