/*
 * Holds a reusable RowScope content lambda that draws the 进入林间 label in colour 0xFF309B9D at size
 * fs(18), medium weight, for any row that accepts it.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.quanetia.util.fs

internal val guideGreetEnterText: @Composable RowScope.() -> Unit = {
    Text(
        text = "进入林间",
        color = Color(0xFF309B9D),
        fontSize = fs(18),
        fontWeight = FontWeight.Medium
    )
}
