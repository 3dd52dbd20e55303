/*
 * Loads a paged history of role stories from the network and marks the last item once the final
 * page arrives. Each further page is requested with the storyId of the last loaded item as its
 * anchor. When the user becomes VIP, the lockStatus of every loaded item is reset to 0.
 */
package com.quanetia.moodtalker.moments.story

import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observeForever
import com.quanetia.xindao.entity.post.RoleStoryItemBean
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

class RoleStoryHistoryVM : ListLoadMoreVM<RoleStoryItemBean>() {

    init {
        val vipTime: Store<SpeechBalanceBean> by getAppKodein().instance(tag = "user@userVipTime")
        // The observer is registered only if the user is not VIP when this is built, so a later
        // switch to VIP is what triggers onVipChanged.
        if (!vipTime.value.isVip()) {
            observeForever(vipTime) {
                if (it.isVip()) {
                    onVipChanged(true)
                }
            }
        }
    }

    private fun getList(anchor: RoleStoryItemBean? = null) {
        onlyNet({ momentService.getRoleStoryHistory(anchor?.storyId) }, {
            // Mark the last item of the final page
            if (it != null && !it.next()) {
                it.list?.lastOrNull()?.isLast = true
            }
            // A non-null anchor means this response is a next page rather than the first page.
            loadData(it, anchor != null)
        })
    }

    override fun initData(showLoading: Boolean) {
        getList()
    }

    override fun nextPage() {
        if (hasMore) {
            getList(list.value?.lastOrNull())
        } else {
            loadMoreState.postValue(LoadState.END)
        }
    }

    fun onVipChanged(isVip: Boolean) {
        if (!isVip) return
        val list = list.value ?: return
        if (list.isEmpty()) return
        // An unloaded or empty list returns early, so this only runs on items that are already
        // loaded.
        this.list.modify { it!!.forEach { it.lockStatus = 0 } }
    }
}
