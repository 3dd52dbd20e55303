package com.quanetia.xindao.lifeplan.compose

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import com.quanetia.cookielib.formatDoubleStarBoldText
import com.quanetia.cookielib.safeColor
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductInfoBean
import com.quanetia.xindao.lifeplan.R

// State reads and writes, text view setup and size tracking used inside the VipWall composable.
private fun readDp(state: MutableState<Dp>) = state.value.value

/**
 * The float is taken as dp, not pixels. For example, writeDp(state, 12f) stores 12.dp, and readDp
 * then returns 12f.
 */
private fun writeDp(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

private fun invokeAction(action: () -> Unit) = action()

private fun invokeOtherAction(action: () -> Unit) = action()

private fun readFlag(state: MutableState<Boolean>) = state.value

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag2(state: MutableState<Boolean>) = state.value

private fun writeFlag2(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag3(state: MutableState<Boolean>) = state.value

private fun readFlag4(state: MutableState<Boolean>) = state.value

private fun writeFlag3(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag5(state: MutableState<Boolean>) = state.value

private fun writeFlag4(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag6(state: MutableState<Boolean>) = state.value

private fun writeFlag5(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFloat(state: State<Float>) = state.value

private fun readFloat2(state: State<Float>) = state.value

private fun readFloat3(state: State<Float>) = state.value

private fun readFloat4(state: State<Float>) = state.value

private fun readFloat5(state: State<Float>) = state.value

private fun readFloat6(state: State<Float>) = state.value

private fun readFloat7(state: State<Float>) = state.value

private fun readFloat8(state: State<Float>) = state.value

private fun readFloat9(state: State<Float>) = state.value

private fun readFloat10(state: State<Float>) = state.value

private fun readFloat11(state: State<Float>) = state.value

/**
 * Returns only the number and drops the Dp unit. The caller must treat the result as dp.
 */
private fun readDp2(state: State<Dp>) = state.value.value

private fun writeFlag6(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun writeFlag7(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun writeFlag8(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun writeFlag9(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag7(state: MutableState<Boolean>) = state.value

private fun readFlag8(state: MutableState<Boolean>) = state.value

private fun readFlag9(state: MutableState<Boolean>) = state.value

private fun createTextView(context: Context) = TextView(context)

private fun TextView.configureTextView(bean: LifePlanVipProductInfoBean?) {
    // The size is in dip, so it does not follow the user's font-scale setting the way sp would.
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f)
    setTextColor("#1F2937".safeColor())
    textAlignment = View.TEXT_ALIGNMENT_CENTER
    typeface = ResourcesCompat.getFont(context, R.font.zh_btt)
    text = bean?.planName.formatDoubleStarBoldText("#F8810B".safeColor(), false)
}

private fun readWidth(state: MutableIntState) = state.intValue

private fun writeWidth(state: MutableIntState, value: Int) {
    state.intValue = value
}

/**
 * The width is stored as raw pixels, with no density conversion, unlike updateHeight. Don't
 * compare it directly with dp values.
 */
private fun updateWidth(state: MutableIntState, size: IntSize) {
    writeWidth(state, size.width)
}

/**
 * Converts the measured pixel height to dp with the current density. For example, 300 px at
 * density 2.0 becomes 150.dp. This keeps it in the same unit that writeDp and readDp use.
 */
private fun updateHeight(density: Density, state: MutableState<Dp>, size: IntSize) {
    state.value = with(density) { size.height.toDp() }
}
