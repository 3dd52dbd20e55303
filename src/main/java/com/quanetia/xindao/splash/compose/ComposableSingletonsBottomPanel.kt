/*
 * Holds a reusable RowScope content lambda that draws the white, medium-weight 继续 label at size
 * fs(16) for any row that accepts it.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.quanetia.util.fs

internal val bottomPanelContinueText: @Composable RowScope.() -> Unit = {
    Text(
        text = "继续",
        color = Color.White,
        fontSize = fs(16),
        fontWeight = FontWeight.Medium
    )
}
