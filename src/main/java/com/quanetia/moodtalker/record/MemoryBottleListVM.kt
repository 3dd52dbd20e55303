/*
 * Holds the memory list for one egg, fetched in a single request with no paging. bindEgg switches
 * to an egg, clearing the list, showing loading and fetching again, unless that egg is already
 * bound and its list is non-empty. nextPage at once reports the end, and onRemoveMemory drops an
 * item locally and shows the empty state once none remain.
 */
package com.quanetia.moodtalker.record

import com.quanetia.loading.DisplayState
import com.quanetia.loading.EmptyConfig
import com.quanetia.loading.LoadingBean
import com.quanetia.xindao.entity.PageResp
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.speech.MemoryMetaBean
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState

class MemoryBottleListVM : ListLoadMoreVM<MemoryMetaBean>() {

    private val emptyConf by lazy {
        EmptyConfig(
            icon = R.drawable.ic_record_memory_empty,
            content = "还没有保存共同回忆哦",
            needOverScroll = true
        )
    }

    private var eggId: String? = null

    /**
     * A null eggId is sent as an empty string, and the whole response goes in as one page.
     */
    private fun requestList(showRefresh: Boolean = true) {
        onlyNet(
            api = { speechService.getBottleList(eggId ?: "") },
            success = {
                loadData(PageResp(0, 0, it), false)
            },
            showRefresh = showRefresh,
            empty = emptyConf
        )
    }

    override fun initData(showLoading: Boolean) {
        requestList(showLoading)
    }

    fun bindEgg(egg: EggModelBean?) {
        // Binding the same egg again still refetches if its list is null or empty.
        if (egg?.eggId == eggId && !list.value.isNullOrEmpty()) {
            return
        }
        list.postValue(arrayListOf())
        loadingState.postValue(LoadingBean(DisplayState.SHOW))
        eggId = egg?.eggId
        initData(false)
    }

    override fun nextPage() {
        loadMoreState.postValue(LoadState.END)
    }

    fun onRemoveMemory(memory: MemoryMetaBean?) {
        val stone = memory ?: return
        val current = list.value ?: return
        // Matches by id rather than by instance, so any copy with the same id removes the stored
        // item; an unknown id changes nothing.
        val item = current.find { it.id == stone.id } ?: return

        list.modify {
            remove(item)
        }

        // Removing the last item shows the same empty config as an empty fetch.
        if (list.value.isNullOrEmpty()) {
            loadingState.postValue(LoadingBean(DisplayState.EMPTY, empty = emptyConf))
        }
    }

}
