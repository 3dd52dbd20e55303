/*
 * Turns downward nested scroll that the child leaves unused into a pull distance in shared state,
 * and starts a refresh on release once that distance reaches its maximum. Scrolling back up
 * shrinks the pull before the child scrolls. While refreshing, or when pulling is disabled, drag
 * is not captured.
 */
package com.quanetia.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PullRefreshConnection(
    private val refreshing: Boolean,
    private val canPullRefresh: Boolean,
    private val maxPullPx: Float,
    private val dragOffset: MutableState<Float>,
    private val scope: CoroutineScope,
    private val onRefresh: suspend () -> Unit
) : NestedScrollConnection {

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        if (available.y > 0 && !refreshing && canPullRefresh) {
            // Example: with maxPullPx 60 and offset 50, a 20 px leftover moves it to 60 and all 20
            // px are consumed.
            dragOffset.value = (dragOffset.value + available.y).coerceAtMost(maxPullPx)
            return Offset(0f, available.y)
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (!refreshing && dragOffset.value >= maxPullPx) {
            scope.launch {
                onRefresh()
            }
        }
        // Reset on every fling, whether or not refresh started, so the strip collapses to its
        // refreshing height or to zero.
        dragOffset.value = 0f
        return Velocity.Zero
    }

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        if (available.y < 0 && dragOffset.value > 0 && !refreshing && canPullRefresh) {
            dragOffset.value = (dragOffset.value + available.y).coerceAtLeast(0f)
            return Offset(0f, available.y)
        }
        return Offset.Zero
    }
}
