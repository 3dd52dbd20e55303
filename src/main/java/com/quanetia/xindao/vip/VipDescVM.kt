/*
 * Loads the discount status from rechargeService and posts it into status for observers.
 */
package com.quanetia.xindao.vip

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class VipDescVM : BaseViewModel() {

    // VIP折扣享状态
    val status = Store<Boolean>()

    // 获取VIP折扣享状态
    fun fetchStatus() {
        onlyNet({ rechargeService.getDiscountStatus() }, { status.postValue(it) })
    }

}
