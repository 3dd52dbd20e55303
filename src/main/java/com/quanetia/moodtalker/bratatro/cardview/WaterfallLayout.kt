/*
 * Draws a drawable resource as a classic View background behind Compose content. The view fills
 * the Box's bounds through matchParentSize, so the Box takes its size from the content alone.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

// Draws the given drawable resource as a view background behind the content.
@Composable
fun NineBox(
    backgroundRes: Int,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        AndroidView(
            factory = { context ->
                View(context).apply { setBackgroundResource(backgroundRes) }
            },
            modifier = Modifier.matchParentSize(),
            update = { view ->
                if (view.tag != backgroundRes) {
                        view.setBackgroundResource(backgroundRes)
                        view.tag = backgroundRes
                    }
                    
            }
        )
        // Content is emitted after the AndroidView, so it is drawn on top of the background.
        content()
    }
}
