package com.quanetia.xindao.lifeplan.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductItemBean

// Original-price row of the VIP wall; highlighted with a gradient and thicker border when checked.
@Composable
private fun OriginalPriceItem(
    bean: LifePlanVipProductItemBean,
    checked: Boolean,
    onItemClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The 20dp side padding is applied before clickable, so those margins are outside the tap
    // area. A null indication means taps show no ripple.
    val baseModifier = Modifier
        .padding(top = 0.dp, bottom = 0.dp, start = 20.dp, end = 20.dp)
        .fillMaxWidth()
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onItemClick
        )

    // Background and border come before the 16dp padding, so the content sits inside the rounded
    // outline. The checked state uses a 2.5dp border against 1.5dp, so the card's outer size stays
    // the same and only the inset changes by 1dp.
    val paddingModifier = if (checked) {
        baseModifier
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(Color(0xFFFEF8ED), Color(0xFFFEF6E5))
                ),
                shape = RoundedCornerShape(20.dp)
            )
            .border(
                width = 2.5.dp,
                color = Color(0xFFF5A525),
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .padding(16.dp)
    } else {
        baseModifier
            .border(
                width = 1.5.dp,
                color = Color(0xFFE5E5DF),
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .padding(16.dp)
    }


    Row(
        modifier = paddingModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
            modifier = Modifier.offset(y = (-2).dp)
        ) {
            // Uses showPrice first, then price, then 0 when both are null.
            val showPrice = bean.showPrice ?: bean.price ?: 0
            Text(
                text = "￥", modifier = Modifier.offset(y = (-4).dp),
                color = Color(0xFF4A4D4D),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            // Integer division drops the remainder, so 1990 shows as 19.
            Text(
                text = (showPrice / 100).toString(),
                color = Color(0xFF4A4D4D),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp
            )
        }
        Text(
            modifier =  Modifier.padding(start = 4.dp),
            text = "原价开启",
            color = Color(0xFF4A4D4D),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 21.sp
        )
        // This weighted spacer takes all leftover width, pushing the last label to the right edge.
        // SpaceBetween then has no free space to distribute.
        Box(modifier = Modifier.weight(1f))
        Text(
            text = "单独购买计划",
            color = Color(0xFF646868),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}
