/*
 * Loads pages of recharge orders from skinShopRechargeService, using the id of the last loaded
 * record as the paging cursor. isRefreshing is Compose state that drives the refresh indicator.
 * netLock drops any new request while one is still running.
 */
package com.quanetia.moodtalker.skinshop

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quanetia.loading.EmptyConfig
import com.quanetia.xindao.entity.skinshop.OrderRecordEntity
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import java.util.concurrent.atomic.AtomicBoolean

class SkinRecordVM : ListLoadMoreVM<OrderRecordEntity>() {

    var isRefreshing by mutableStateOf(false)

    private val emptyConfig by lazy {
        EmptyConfig(0, "")
    }

    // Prevents overlapping list requests; released by the request's callback
    private val netLock = AtomicBoolean()

    private fun requestList(last: OrderRecordEntity? = null, showDialog: Boolean = false) {
        // getAndSet returns the old value. True means a request is already in flight, so this call
        // is dropped; for example, scrolling to the end during a refresh does nothing.
        if (netLock.getAndSet(true)) return
        onlyNet({ skinShopRechargeService.getRechargeOrder(last?.id) }, {
            // The flag is true only for next-page requests, which pass a cursor.
            loadData(it, last != null)
            isRefreshing = false
        }, empty = emptyConfig, showDialog = showDialog, onFinish = { _, _, _ ->
            isRefreshing = false
            netLock.set(false)
        })
    }

    override fun initData(showLoading: Boolean) {
        isRefreshing = showLoading
        requestList()
    }

    override fun nextPage() {
        if (hasMore) {
            // If the list is null or empty, lastOrNull gives null, so the first page is requested
            // again.
            requestList(list.value?.lastOrNull())
        } else {
            loadMoreState.postValue(LoadState.END)
        }
    }
}
