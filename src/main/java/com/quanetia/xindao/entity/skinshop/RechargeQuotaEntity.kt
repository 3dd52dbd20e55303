package com.quanetia.xindao.entity.skinshop

import androidx.annotation.Keep

/*
用户2.充值配额实体类;
 */
@Keep
data class RechargeQuotaEntity(
    /* 充值配额 ID */
    var rechargeId : Int? = null,

    /* 充值名称 ,充值数量*/
    var name : String ? = null,

    /* 橡果对应的金额*/
    var price : Int? = null,

    /*  橡果数量*/
    var acorns : Float ? = null,

     /* 橡果图标 */
    var acornIcon : String ? = null,

    /* 橡果对应的 iOS 商店 ID  */
    var iosOriginId : String ? = null,

    /* 橡果对应的 iOS 苹果产品 ID  */
    var iosProductId : String ? = null,
    /* 橡果对应的 商品组 ID  */
    var groupId : Int ? = null
)
