/*
 * Holds two fixed lists of VipRightItemBean entries, each pairing a drawable with title and
 * subtitle strings and an optional number.
 */
package app.pay

import com.quanetia.xindao.vip.R
import com.quanetia.xindao.vip.meta.VipRightItemBean

/**
 * Four entries with the same icons and titles as the first four of vipRightsList but shorter
 * subtitles; the skin entry's subtitle is empty.
 */
val vipPowerList = arrayListOf(
    VipRightItemBean(
        R.drawable.ic_vip_power_heal_time,
        "20分钟",
        "每日免费时长",
        null
    ),
    VipRightItemBean(
        R.drawable.ic_vip_power_heal_time_ex,
        "10分钟应急包",
        "每月免费",
        4
    ),
    VipRightItemBean(
        R.drawable.ic_vip_power_skin,
        "赠送1件皮肤",
        "",
        1
    ),
    VipRightItemBean(
        R.drawable.ic_vip_power_avatar,
        "专属徽章",
        "会员象征",
        null
    )
)

/**
 * Five entries; the last reuses the avatar icon and title of the fourth with a different subtitle.
 */
val vipRightsList = arrayListOf<VipRightItemBean>(
    VipRightItemBean(
        R.drawable.ic_vip_power_heal_time,
        "20分钟",
        "每日倾诉时间翻2倍！",
        null
    ),
    VipRightItemBean(
        R.drawable.ic_vip_power_heal_time_ex,
        "10分钟应急包",
        "每30天送4个应急时长包",
        4
    ),
    VipRightItemBean(
        R.drawable.ic_vip_power_skin,
        "赠送1件皮肤",
        "送聊愈师皮肤 1~3 件",
        1
    ),
    VipRightItemBean(
        R.drawable.ic_vip_power_avatar,
        "专属徽章",
        "送会员专属玫瑰徽章",
        null
    ),
    VipRightItemBean(
        R.drawable.ic_vip_power_avatar,
        "专属徽章",
        "超大记忆空间",
        null
    ),
)
