/*
 * Watches a scrollable list and asks the ListLoadMoreVM for its next page once the list reaches
 * its end. It also keeps a Compose refresh flag that refresh() sets while it reloads the first
 * data.
 */
package com.quanetia.moodtalker.record.widget

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow

import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ReloadLoadMoreState<T>(
    val scope: CoroutineScope,
    val state: ScrollableState,
    val listLoadMoreVM: ListLoadMoreVM<T>
) {



    init {
        scope.launch {
            // The snapshotFlow runs isAtEnd again when the layout or scroll state it reads
            // changes. distinctUntilChanged and the filter then let collect run only when isAtEnd
            // turns from false to true, so staying at the end loads just one page.
            snapshotFlow {
                return@snapshotFlow state.isAtEnd()
            }.distinctUntilChanged()
                .filter { atEnd ->
                    return@filter atEnd
                }.collect {
                    val size = listLoadMoreVM.list.value?.size ?: 0
                    // An empty or null list means no page has loaded yet, so no further page is
                    // asked for.
                    if (listLoadMoreVM.hasMore && size > 0) {
                        listLoadMoreVM.nextPage()
                    }
                }
        }
    }

    private fun ScrollableState.isAtEnd(): Boolean {
        return if (this is LazyListState) {
            val totalItemsCount = layoutInfo.totalItemsCount
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
            // For example, with 20 items, a last visible index of 17 or more counts as the end.
            // With no visible items the index falls back to 0, which counts as the end only when
            // there are 1 to 3 items.
            val lastVisibleItemIndex = lastVisibleItem?.index ?: 0
            (totalItemsCount > 0 && lastVisibleItemIndex >= totalItemsCount - 3)
        } else {
            // Any other scrollable is at its end when it can no longer scroll forward.
            !this.canScrollForward
        }
    }

    /**
     * This is Compose state, so composables that read isRefresh() update when it changes.
     */
    private val isRefreshState = mutableStateOf<Boolean>(false)

    private fun setRefresh(refresh: Boolean) {
        isRefreshState.value = refresh
    }

    fun isRefresh(): Boolean  = isRefreshState.value

    fun refresh(){
        scope.launch {
            setRefresh(true)
            listLoadMoreVM.initData(false)
            // The flag is cleared 2000 ms after initData returns. It does not wait for any later
            // result.
            delay(2000)
            setRefresh(false)
        }
    }
}
