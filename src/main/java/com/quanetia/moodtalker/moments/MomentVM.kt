/*
 * Loads a paged list of theater items for the egg set by bindEgg, and tracks read state. initData
 * and nextPage both call getList, which sends eggId and uses the last loaded item's publishTime as
 * the page cursor. bindEgg also looks up that egg's details in the shared app config.
 * onTheaterRead edits a loaded item in place through list.modify.
 */
package com.quanetia.moodtalker.moments

import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.EmptyConfig
import com.quanetia.loading.LoadingConfig
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.post.TheaterItemBean
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

class MomentVM : ListLoadMoreVM<TheaterItemBean>() {

    val eggDetail = Store<EggModelBean>()
    val eggConf: Store<AppConfigBean> by getAppKodein().instance("App@config")

    var eggId: String? = null

    /**
     * lastItem is null on the first load, so publishTime is null then; loadData gets true only
     * when a cursor item was given.
     */
    private fun getList(lastItem: TheaterItemBean? = null, showLoading: Boolean = true) {
        onlyNet({ momentService.getMomentPage(eggId, publishTime = lastItem?.publishTime) }, {
            loadData(it, lastItem != null)
        }, showDialog = showLoading, loading = LoadingConfig(transparent = true), empty = EmptyConfig())
    }

    fun bindEgg(eggId: String?) {
        this.eggId = eggId
        // This takes the first configured egg whose id matches. If the config is not loaded or
        // nothing matches, eggDetail keeps its previous value, but eggId is still replaced.
        eggConf.value?.eggs?.firstOrNull { it.eggId == eggId }?.let {
            eggDetail.postValue(it)
        }
    }

    override fun initData(showLoading: Boolean) {
        getList(showLoading = showLoading)
    }

    override fun nextPage() {
        if (hasMore) {
            // If the list is null or empty, lastOrNull gives null and this loads the first page
            // again.
            getList(list.value?.lastOrNull(), showLoading = false)
        } else {
            loadMoreState.postValue(LoadState.END)
        }
    }

    /**
     * Marks the item with the given id as read and clears its unread count.
     */
    fun onTheaterRead(id: String?) {
        id
            ?: return
        val itemNow = list.value?.firstOrNull {
            it.id == id
        } ?: return

        // If the item is already read with no unread count, it returns early and skips the list
        // update.
        if (itemNow.isRead && (itemNow.unreadCount ?: 0) <= 0) {
            return
        }

        list.modify {
            itemNow.readFlag = 1
            itemNow.unreadCount = 0
        }
    }
}
