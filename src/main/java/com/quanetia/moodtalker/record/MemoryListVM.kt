/*
 * Pages memory entries for the egg bound through bindEgg into the list that ListLoadMoreVM holds.
 * The first page is requested with no cursor. Later pages send the id of the last loaded item.
 * Pushed and removed memories edit that same list in place, matched by id, and a list emptied by
 * removal switches the loading state to the empty config.
 */
package com.quanetia.moodtalker.record

import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.DisplayState
import com.quanetia.loading.EmptyConfig
import com.quanetia.loading.LoadingBean
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.speech.MemoryMetaBean
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import speech.fetchMemoryPage

class MemoryListVM : ListLoadMoreVM<MemoryMetaBean>() {

    private var eggId: String? = null

    /**
     * Posted true after every successful page load, whether first or later.
     */
    val dataLoaded = Store<Boolean>()

    private val emptyConf by lazy {
        EmptyConfig(R.drawable.ic_record_memory_empty, "去聊天吧，解锁更多新回忆")
    }

    fun bindEgg(egg: EggModelBean?, force: Boolean = false) {
        // Unless forced, the same egg with a non-empty list keeps what is already loaded, so
        // rebinding does not refetch.
        if (!force && egg?.eggId == this.eggId && list.value?.isNotEmpty() == true) {
            return
        }

        // Switching eggs empties the list before the fetch, so the previous egg's items are not
        // shown under the new one.
        if (this.eggId != egg?.eggId) {
            this.eggId = egg?.eggId
            list.postValue(arrayListOf())
        }
        loadingState.postValue(LoadingBean(DisplayState.SHOW))
        initData(false)
    }

    override fun initData(showLoading: Boolean) {
        requestList(null, showLoading)
    }

    /**
     * Paging continues only while hasMore is set and the last item has an id to act as the cursor;
     * otherwise the list is marked as ended.
     */
    override fun nextPage() {
        if (hasMore) {
            val lastId = list.value.lastOrNull()?.id
            if (lastId != null) {
                requestList(list.value?.lastOrNull())
                return
            }
        }
        loadMoreState.postValue(LoadState.END)
    }

    fun onPushMemory(memory: MemoryMetaBean?) {
        memory ?: return
        // A memory whose id is already listed is ignored; a new one is marked bottlingStatus 1 and
        // placed first.
        if (list.value?.firstOrNull { it.id == memory.id } == null) {
            memory.bottlingStatus = 1
            list.modify { add(0, memory) }
        }
    }

    fun onRemoveMemory(memory: MemoryMetaBean?) {
        memory ?: return
        val target = list.value?.firstOrNull { it.id == memory.id } ?: return
        list.modify {
            remove(target)
        }
        if (list.value?.isNotEmpty() != true) {
            loadingState.postValue(LoadingBean(DisplayState.EMPTY, config = emptyConf))
        }
    }

    /**
     * lastBean null fetches the first page; a given lastBean fetches after its id, and loadData is
     * told which case it is.
     */
    private fun requestList(lastBean: MemoryMetaBean? = null, showRefresh: Boolean = true) {
        onlyNet(block = {
            fetchMemoryPage(it.speechService, eggId ?: "", lastBean?.id)
        },
            showDialog = showRefresh,
            config = emptyConf,
            onSuccess = {
                loadData(it, lastBean != null)
                dataLoaded.postValue(true)
            })
    }
}
