/*
 * Points the current layer at a page's cached layer only when that page is the settled page.
 */
package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.layer.GraphicsLayer

internal fun selectSettledPageLayer(
    page: Int,
    pagerState: PagerState,
    graphicsLayers: SnapshotStateMap<Int, GraphicsLayer>,
    currentLayer: MutableState<GraphicsLayer?>
) {
    if (page == pagerState.settledPage) {
        // Sets the current layer to null if no layer is stored for this page yet.
        currentLayer.value = graphicsLayers[page]
    }
}
