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
    fun isVipItem() = type == "MONTH_MEMBER" || type == "MONTH" || type == "MEMBER"
    fun isSpeechItem() = type == "SINGLE"
    fun isExtraItem() = type == "EXTRA_TIME"
    fun isFilmItem() = type == "DRAW"

    fun isLifePlan() = type == "REBORN"

    fun isSkinShop() = type == "SKINSHOP"

    fun isAutoRenew() = type == "COILED_MEMBER" || type == "COILED"

    val itemName: String
        get() {
            // A non-null name wins; otherwise 30 days gives "30天会员", and non-VIP items show
            // healTime in seconds.
            return name ?: if (isVipItem()) {
                "${days}天会员"
            } else {
                "${healTime}秒"
            }
        }
}
