/*
 * Builds a ReloadLoadMoreState for a scrollable state inside composition and keeps the same
 * instance across recompositions.
 */
package com.quanetia.moodtalker.record.widget

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import kotlinx.coroutines.CoroutineScope

@Composable
fun <T> ScrollableState.rememberLoadMoreState(
    scope: CoroutineScope,
    listLoadMoreVM: ListLoadMoreVM<T>
) = remember(this, listLoadMoreVM) {
    // Keyed on the receiver and the view model only, so a changed scope alone keeps the earlier
    // instance.
    ReloadLoadMoreState(scope, this, listLoadMoreVM)
}
