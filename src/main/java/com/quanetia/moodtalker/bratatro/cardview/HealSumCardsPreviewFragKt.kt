/*
 * Holds a reusable Compose slot lambda with a BoxScope receiver that draws the white, semibold
 * "next step" label, leaving placement to the Box that runs it.
 */
package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.quanetia.util.fs

@JvmField
internal val nextStepText: @Composable BoxScope.() -> Unit = {
    // -------- 文本
    Text(
        text = "下一步",
        color = Color.White,
        fontSize = fs(14),
        fontWeight = FontWeight.SemiBold
    )
}
