/*
 * Loads the broadcast screen with one onlyNet call, posting the cover to wraparoundVo and the
 * events to list; a null response posts a null cover and an empty list. The feed has a single
 * page, so any load-more request reports END at once.
 */
package com.quanetia.moodtalker.moments.broadcast

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.broadcast.BroadcastCoverBean
import com.quanetia.xindao.entity.broadcast.BroadcastEventBean
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState

/**
 * @描述 广播
 */
class BroadcastVM : ListLoadMoreVM<BroadcastEventBean>() {

    val wraparoundVo: Store<BroadcastCoverBean> = Store()

    /**
     * 获取广播详情
     */
    fun getGroupChatDetail() {
        onlyNet({
            broadcastService.getBroadcast()
        }, {
            wraparoundVo.postValue(it?.wraparoundVo)
            list.postValue((it?.eventList ?: mutableListOf()).toMutableList())
        })
    }

    override fun initData(showLoading: Boolean) {
        getGroupChatDetail()
    }


    override fun nextPage() {
        loadMoreState.postValue(LoadState.END)
    }
}
