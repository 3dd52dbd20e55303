package com.quanetia.xindao.entity.skinshop

import androidx.annotation.Keep

/*
用户充值信息
 */
@Keep
data class RechargeDataEntity(

    /*  1、用户橡果数量*/
    var acorns : Float? = null,

    /*  2、充值配额列表集合*/
    var rechargeList : MutableList<RechargeQuotaEntity>? = null
)
