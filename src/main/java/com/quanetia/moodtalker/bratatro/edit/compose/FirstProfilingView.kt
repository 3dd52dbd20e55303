/*
 * Fills all available space with a box aligned to the top start edge, holding one empty inner box,
 * so nothing visible is drawn.
 */
package com.quanetia.moodtalker.bratatro.edit.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Description:首次测试
 */
@Composable
fun Profiling() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Box(modifier = Modifier) {}
    }
}
