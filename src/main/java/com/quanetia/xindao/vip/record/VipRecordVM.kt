/*
 * Fetches the VIP order records over the network and publishes them to list. A null or empty
 * result also posts an EMPTY loading state built from emptyConfig, which is passed to onlyNet as
 * well.
 */
package com.quanetia.xindao.vip.record

import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.DisplayState
import com.quanetia.loading.EmptyConfig
import com.quanetia.loading.LoadingBean
import com.quanetia.xindao.entity.vip.VipOrderBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class VipRecordVM : BaseViewModel() {

    val list = Store<List<VipOrderBean>>()

    fun initData(showLoading: Boolean) {
        onlyNet({ rechargeService.getVipRecords() }, {
            // Posted before the emptiness check, so observers receive empty or null results too.
            list.postValue(it)
            // No orders yet: switch to the empty page
            if (it.isNullOrEmpty()) {
                loadingState.postValue(LoadingBean(DisplayState.EMPTY, emptyConfig = emptyConfig))
            }
        }, showDialog = showLoading, empty = emptyConfig)
    }

    /**
     * 还没有开通会员的记录呢
     */
    private val emptyConfig by lazy {
        EmptyConfig(0, "还没有开通会员的记录呢")
    }
}
