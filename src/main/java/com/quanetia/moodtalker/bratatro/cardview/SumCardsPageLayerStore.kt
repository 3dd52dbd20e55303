/*
 * Caches a page's graphics layer by page index and, if that page is the settled one, also makes it
 * the current layer.
 */
package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.layer.GraphicsLayer

internal fun storePageLayer(
    graphicsLayers: SnapshotStateMap<Int, GraphicsLayer>,
    page: Int,
    pageGraphicsLayer: GraphicsLayer,
    pagerState: PagerState,
    currentLayer: MutableState<GraphicsLayer?>
) {
    graphicsLayers[page] = pageGraphicsLayer
    // Non-settled pages are only cached here; selectSettledPageLayer promotes them from the map
    // later.
    if (page == pagerState.settledPage) {
        currentLayer.value = pageGraphicsLayer
    }
}
