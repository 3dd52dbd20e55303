package com.quanetia.xindao.feature.base.viewmodel

import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.resetEmptyState
import com.quanetia.xindao.entity.PageResult
import com.quanetia.xindao.feature.base.utils.loadMoreState

/**
 * Des: 带上拉加载的列表类型ViewModel
 */
abstract class ListLoadMoreVM<T> : BaseViewModel() {

    var hasMore = true

    val loadMoreState = Store<LoadState>()
    val list: Store<List<T>> = Store()

    init {
        // Runs on every list update, including an empty one. It recomputes the empty state and the
        // load-more state from hasMore.
        list.observeForever {
            loadingState.resetEmptyState(list.value.orEmpty())
            loadMoreState.postValue(hasMore.loadMoreState)
        }
    }

    abstract fun nextPage()

    abstract fun initData(showLoading: Boolean = true)

    fun loadData(resp: PageResult<T>?, loadMore: Boolean) {
        // A null response or a null next() keeps hasMore true. It is set before posting so the
        // observer reads the new value.
        hasMore = resp?.next() ?: true
        val newData = resp?.list.orEmpty()
        if (!loadMore) {
            // A first page replaces the list with a copy. Later pages append to it.
            list.postValue(ArrayList(newData))
        } else {
            list.modify { (this as MutableList<T>).addAll(newData) }
        }
    }

    fun loadFail() {
        loadMoreState.postValue(LoadState.FAIL)
    }
}
