/*
 * Describes one purchasable recharge option read by Gson, and sorts it into kinds by its type
 * string, where member and auto-renew each accept more than one spelling.
 */
package com.quanetia.xindao.entity.vip

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RechargeItemBean(
    @SerializedName(alternate = ["id"], value = "rechargeId") val rechargeId: String,
    val type: String,
    val days: Int,
    var price: Int,
    val healTime: Int?,
    val filmNumber: Int?,
    val dailyHealTime: Int?,
    val dailyFilmNumber: Int?,
    val rechargeImg: String,
    var totalPrice: Int? = null,
    val economizePrice: Float? = null,
    val name: String? = null,
    var skinId: Int? = null,
) {
    val isVipItem get() = type == "MONTH_MEMBER" || type == "MONTH" || type == "MEMBER"
    val isSpeechItem get() = type == "SINGLE"
    val isExtraItem get() = type == "EXTRA_TIME"
    val isFilmItem get() = type == "DRAW"

    val isLifePlan get() = type == "REBORN"

    val isSkinShop get() = type == "SKINSHOP"

    val isAutoRenew get() = type == "COILED_MEMBER" || type == "COILED"

    val itemName: String
        get() {
            // A non-null name wins; otherwise member items show days with 天会员, so 30 days gives
            // 30天会员, and others show healTime with 秒.
            return name ?: if (isVipItem) {
                "${days}天会员"
            } else {
                "${healTime}秒"
            }
        }
}
