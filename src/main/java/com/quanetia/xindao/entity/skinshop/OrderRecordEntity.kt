package com.quanetia.xindao.entity.skinshop

import androidx.annotation.Keep

/*
订单记录
 */
@Keep
data class OrderRecordEntity(

    //自编号
    var id : Int ?= null,

    //订单号
    var orderNo : String?= null,

    //商品名
    var orderName: String? = null,

    //交易时间
    var orderTime: Long? =null,

    // 第三方交易号
    var tradeNo :String? =null,

    // 金额(分)
    var total :Int?=null,

    // 订单状态  0:待支付 1:已支付 2:支付失败 3:退款中 4:已退款 5:订单异常 6.退款失败
    var status : Int?=null,

    //创建时间
    var createdAt: String? = null,

    /** 1 微信  2 支付宝 */
    var payType : Int?=null
)
