package com.quanetia.xindao.lifeplan.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductInfoBean
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductItemBean

/**
 * Each getter/setter pair reads or writes one state holder; setters replace the value and trigger
 * recomposition of its readers.
 */
private fun proPriceItemLambda1(state: MutableIntState): Int {
    return state.intValue
}

private fun proPriceItemLambda2(
    state: MutableIntState,
    value: Int,
) {
    state.intValue = value
}

private fun proPriceItemLambda4(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun proPriceItemLambda5(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun proPriceItemLambda7(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun proPriceItemLambda8(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun proPriceItemLambda10(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun proPriceItemLambda11(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun proPriceItemLambda13(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun proPriceItemLambda14(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun proPriceItemLambda16(state: MutableState<Dp>): Float {
    return state.value.value
}

internal fun proPriceItemLambda17(
    state: MutableState<Dp>,
    value: Float,
) {
    state.value = value.dp
}

private fun proPriceItemLambda19(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun proPriceItemLambda20(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun proPriceItemLambda22(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun proPriceItemLambda23(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun proPriceItemLambda25(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun proPriceItemLambda26(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun proPriceItemLambda27(state: State<Float>): Float {
    return state.value
}

private fun proPriceItemLambda28(state: State<Dp>): Float {
    return state.value.value
}

private fun proPriceItemLambda29(state: State<Float>): Float {
    return state.value
}

private fun proPriceItemLambda30(state: State<Float>): Float {
    return state.value
}

private fun proPriceItemLambda31(state: State<Float>): Float {
    return state.value
}

private fun proPriceItemLambda32(state: State<Dp>): Float {
    return state.value.value
}

private fun proPriceItemLambda33(state: State<Float>): Float {
    return state.value
}

private fun proPriceItemLambda35_1_0(function: () -> Unit) {
    function.invoke()
}

/**
 * The origin is the left edge at mid-height, so scaling grows to the right and stays vertically
 * centred.
 */
private fun proPriceItemLambda35_2_0_1_0_0(graphicsLayer: GraphicsLayerScope) {
    graphicsLayer.transformOrigin = TransformOrigin(0f, 0.5f)
}

private fun proPriceItemLambda35_3_0(
    currentScaleFactor: State<Float>,
    graphicsLayer2: GraphicsLayerScope,
) {
    // The origin is the bottom-right corner. Both axes read the same factor, so the aspect ratio
    // is kept while the element grows up and to the left.
    graphicsLayer2.transformOrigin = TransformOrigin(1f, 1f)
    graphicsLayer2.scaleX = proPriceItemLambda33(currentScaleFactor)
    graphicsLayer2.scaleY = proPriceItemLambda33(currentScaleFactor)
}

@Composable
private fun RewardPriceItem(
    bean: LifePlanVipProductInfoBean,
    onProtoclClick: (String) -> Unit,
) {
    // Modifier order matters here. The outer 20dp inset sits outside the background and border,
    // and the 16dp/8dp padding sits inside them, so the content clears the rounded border.
    Box(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .height(80.dp)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFFEF8ED),
                        Color(0xFFFEF6E5),
                    )
                ),
                shape = RoundedCornerShape(20.dp)
            )
            .border(
                width = 2.5.dp,
                color = Color(0xFFF5A525),
                shape = RoundedCornerShape(20.dp)
            )
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // CenterStart overrides the Box's TopStart for this column. The right-hand label is
        // aligned separately, so long content on either side can overlap.
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = "￥",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFFF58E27),
                )
                // showPrice wins over price; a null productList, an empty list or both fields null
                // shows "0". The division is integral and truncates, so 1999 shows "19". The 4dp
                // offset is applied after bottom alignment and moves only the drawn number down
                // next to the smaller currency sign.
                Text(
                    // Price is held in cents; shown in whole units
                    text = ((bean.productList?.firstOrNull()?.showPrice
                        ?: bean.productList?.firstOrNull()?.price
                        ?: 0) / 100).toString(),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFFF58E27),
                    modifier = Modifier.offset(y = 4.dp)
                )
            }
            // Only the first product's rewardFlag counts. A null list, an empty list or a null
            // flag hides the reward text.
            if (bean.productList?.firstOrNull()?.rewardFlag == 1) {
                Text(
                    text = bean.rewardContent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF068F6F),
                    textDecoration = TextDecoration.Underline,
                    modifier = Modifier
                        .clickable {
                            // The link passed to the caller is fixed and does not come from bean.
                            onProtoclClick("https://promo.example/reward")
                        }
                )
            }

        }
        Text(
            text = "可得奖学金",
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            color = Color(0xFF7B8080),
            modifier = Modifier.align(Alignment.CenterEnd)
        )
    }
}
