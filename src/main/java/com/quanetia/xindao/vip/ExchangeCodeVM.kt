/*
 * Sends one redeem-code request at a time and publishes the returned reward through sucReward for
 * the Activity to observe.
 */
package com.quanetia.xindao.vip

import com.quanetia.cookielib.livedata.Store
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.vip.RechargeRewardBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicBoolean

class ExchangeCodeVM : BaseViewModel() {

    val sucReward = Store<RechargeRewardBean>()

    /**
     * The first call sets this flag, so later calls see true and only show a toast. Only the error
     * callback clears it, so a failed request can be retried.
     */
    private val netLock = AtomicBoolean()

    fun exchangeReward(code: String) {
        if (netLock.getAndSet(true)) {
            ToastUtils.showToast("正在处理...")
            return
        }
        onlyNet({ rechargeService.exchangeCode(code) }, { sucReward.postValue(it) }, error = { _, _ ->
            netLock.set(false)
        })
    }
}
