package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

/**
 * planGoal, rewardLink and rewardContent must be given; canReplace defaults to 0, no replacing.
 */
@Keep
data class LifePlanVipProductInfoBean(
    var planGoal: String, // 用户设置的目标 供拼接在标题上使用
    var rewardLink: String, //中奖弹窗点击「去联系」跳转的链接
    var rewardContent: String, // 中奖弹窗展示的中奖内容
    var planName: String? = null, //标题
    var canReplace: Int = 0, //是否允许替换: 1允许替换可更换梦想, 0 不允许替换
    var productList: List<LifePlanVipProductItemBean>? = null, //限定奖品信息
)
