/*
 * Holds recharge data for RechargeFrag: loadRechargeData fetches it from skinShopRechargeService
 * through onlyNet and posts the result into the observed rechargeData store.
 */
package com.quanetia.moodtalker.skinshop

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.skinshop.RechargeDataEntity
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

/**
 * 充值页面
 */
class RechargeVM : BaseViewModel() {

    val rechargeData = Store<RechargeDataEntity>()

    /**
     * 加载充值数据
     */
    fun loadRechargeData() {
        onlyNet({ skinShopRechargeService.getRechargeData() }, { rechargeData.postValue(it) })
    }
}
