/*
 * Captures the save layer as an Android bitmap once its image loads have settled, or after a
 * bounded wait.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.graphics.Bitmap
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun captureSaveBitmap(
    saveGraphicsLayer: GraphicsLayer,
    currentSaveImageTracker: State<NewSumCardImageLoadTracker>
): Bitmap? {
    // Waits one frame before the image wait begins.
    withFrameNanos { }
    // Bounded so an image load that never settles cannot stall the capture.
    withTimeoutOrNull(3_500) { awaitSaveImageSettled(currentSaveImageTracker) }
    // Capture goes ahead even after the timeout; one more frame lets any newly settled images draw
    // into the layer.
    withFrameNanos { }

    return saveGraphicsLayer.toImageBitmap()?.asAndroidBitmap()
}
