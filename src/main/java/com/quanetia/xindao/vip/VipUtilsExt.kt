/*
 * Formats money amounts and maps a name to assets, where null and unknown names fall back to the
 * bear assets.
 */
package com.quanetia.xindao.vip

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Finite values go through toString into BigDecimal, so truncation works on the printed value:
 * 2.3f gives "2.3", not "2.29".
 */
fun formatMoneyNum(num: Float): String {
    return DecimalFormat("0.##").apply {
        roundingMode = RoundingMode.DOWN
    }.format(if (num.isFinite()) num.toString().toBigDecimal() else num)
}


val String?.halfCvsEgg: Int
    get() = when (this) {
        "fox" -> R.drawable.halfcvs_egg_full_fox
        "deer" -> R.drawable.halfcvs_egg_full_deer
        else -> R.drawable.halfcvs_egg_full_bear
    }

/**
 * 获取对应的获取宝箱动画
 */
fun String?.vipGiftBox(): String = when (this) {
    "fox" -> "vip/vip_gift_fox.pag"
    "deer" -> "vip/vip_gift_deer.pag"
    else -> "vip/vip_gift_bear.pag"
}
