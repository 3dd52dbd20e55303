/*
 * VIP module route strings, each the "/vip" prefix plus a segment, e.g. recharge becomes
 * "/vip/recharge"; init is also listed in InitProviderList next to the other module init paths.
 */
package com.quanetia.xindao.route.path

/**
 * 业务模块 - vip - 路由列表
 */
object APathVip {

    private const val path = "/vip"

    /**
     * 初始化入口
     */
    const val init = "$path/init"

    /**
     * vip记录
     */
    const val record = "$path/record"

    /**
     * vip状态图标
     */
    const val status = "$path/status"

    /**
     * vip充值
     */
    const val recharge = "$path/recharge"

    /**
     * 分享弹框dialog
     */
    const val shareDialog = "$path/shareDialog"

    /**
     * 路由
     */
    const val router = "$path/router"

    /**
     * 兑换码
     */
    const val exchangeCode = "$path/exchangeCode"

    /**
     * vip折扣
     */
    const val discountFrag = "$path/discountFrag"

    /**
     * 支付渠道选择弹窗
     */
    const val vipPayChannelDialog = "$path/vipPayChannelDialog"
}
