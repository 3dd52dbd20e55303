/*
 * Defines stateless Compose slot lambdas with a BoxScope receiver for a card viewer's controls: an
 * expand-all pill, left and right arrows, a save label and a close icon. They take no parameters,
 * so the host Box decides their size and position.
 */
package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs


/**
 * The background and the 1dp white border share the 16dp rounded shape so the translucent fill and
 * the outline line up; padding comes last in the chain, so it insets only the row's content, not
 * the drawn background.
 */
@JvmField
internal val expandAllButton: @Composable BoxScope.() -> Unit = {
    // ------------- 展开全部
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = Color(0xCFFFFFFF),
                shape = RoundedCornerShape(16.dp)
            )
            .border(1.dp, Color.White, RoundedCornerShape(16.dp))
            .padding(start = 5.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "展开全部",
            color = Color(0xFF102B2B),
            fontSize = fs(13),
            fontWeight = FontWeight.Medium
        )
        // Fixed 4dp gap; the Center arrangement centres the label, gap and 10dp arrow as one
        // group.
        Spacer(Modifier.size(4.dp))
        Image(
            painter = painterResource(id = R.drawable.sum_cards_expand_arrow),
            contentDescription = "expand",
            modifier = Modifier
                .size(10.dp)
        )
    }
}

/**
 * matchParentSize sizes the image to the Box after the Box's other children are measured, so
 * unlike fillMaxSize it never enlarges the Box itself.
 */
@JvmField
internal val arrowLeftIcon : @Composable BoxScope.() -> Unit  = {
    // ------------------------------ 左箭头
    Image(
        painter = painterResource(id = R.drawable.sum_cards_arrow_left),
        contentDescription = "arrowLeft",
        modifier = Modifier
            .matchParentSize()
    )
}
/**
 * Mirrors the left arrow, with only the drawable and description swapped.
 */
@JvmField
internal val arrowRightIcon : @Composable BoxScope.() -> Unit  = {
    // ---------------- 右箭头
    Image(
        painter = painterResource(id = R.drawable.sum_cards_arrow_right),
        contentDescription = "arrowRight",
        modifier = Modifier
            .matchParentSize()
    )
}

/**
 * The text is centred only if the host Box sets contentAlignment, since no alignment modifier is
 * applied here.
 */
@JvmField
internal val saveText: @Composable BoxScope.() -> Unit  = {
    Text(
        text = "保存",
        color = Color(0xFF43B7AF),
        fontSize = fs(14),
        fontWeight = FontWeight.SemiBold
    )
}
/**
 * Reuses another screen's close drawable, filling the host Box the same way as the arrows.
 */
@JvmField
internal val closeIcon : @Composable BoxScope.() -> Unit  = {
    Image(
        painter = painterResource(id = R.drawable.meditation_player_close),
        contentDescription = "NavClose",
        modifier = Modifier
            .matchParentSize()
    )
}
