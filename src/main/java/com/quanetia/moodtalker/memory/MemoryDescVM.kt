/*
 * Pages through the description history of one memory tab. initData fetches the first page, and
 * nextPage either fetches the page after the last loaded item's id or posts END once hasMore is
 * false.
 */
package com.quanetia.moodtalker.memory

import androidx.compose.runtime.internal.StabilityInferred
import com.quanetia.xindao.entity.speech.HealingMemoryDescHistoryBean
import com.quanetia.xindao.entity.speech.MemoryTabBean
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState

@StabilityInferred(parameters = 0)
class MemoryDescVM : ListLoadMoreVM<HealingMemoryDescHistoryBean>() {

    var memoryType: MemoryTabBean? = null

    private fun getList(lastId: String? = null) {
        onlyNet({
            // With no memoryType the id 0 is sent, and a first page sends lastId "0".
            memoryService.getMemoryDescHistory(memoryType?.id ?: 0, lastId ?: "0")
        }, {
            // The flag is true only for later pages: lastId "42" gives true, while null or empty
            // gives false.
            loadData(it, !lastId.isNullOrEmpty())
        }, { _, _ ->
            loadFail()
        })
    }

    override fun initData(showLoading: Boolean) {
        getList()
    }

    override fun nextPage() {
        if (hasMore) {
            getList(list.value?.lastOrNull()?.id)
        } else {
            loadMoreState.postValue(LoadState.END)
        }
    }
}
