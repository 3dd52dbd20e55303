package com.quanetia.moodtalker.meditation

import com.quanetia.cookielib.livedata.Store
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.entity.lifeplan.LifePlanStatusEntity
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getLoginUserConf
import org.kodein.di.instance

fun getLifePlanUserRebornInfo(): LifePlanStatusEntity? {
    return (getLoginUserConf().value as? UserConfigBean)?.rebornInfo
}

/**
 * True when the user's life plan is going or the receiver counts as VIP. A null receiver still
 * passes if the life plan is going.
 */
fun SpeechBalanceBean?.tapeTaskEnabled(): Boolean {
    return getLifePlanUserRebornInfo()?.isGoing == true || isVip()
}

/**
 * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms.
 */
private const val THREE_DAYS_MS = 3 * 24 * 60 * 60 * 1000L

// True at most once every three days, and only for users who are neither VIP nor in an ongoing life plan.
fun tapeVipGuideTimeExpire(): Boolean {
    val vipTime by getAppKodein().instance<Store<SpeechBalanceBean>>("user@userVipTime")
    if (vipTime.value.isVip()) return false
    if (getLifePlanUserRebornInfo()?.isGoing == true) return false
    val lastRecharge: Long = stickyUserValue("healTape@last_recharge_time", 0L)
    if (System.currentTimeMillis() - lastRecharge < THREE_DAYS_MS) return false
    // The time is stored before returning true, so every call within the next three days returns
    // false.
    saveStickyUserValue("healTape@last_recharge_time", System.currentTimeMillis())
    return true
}

/**
 * A null or unknown uid falls back to the third name.
 */
fun getEggName(eggUid: String?): String {
    return when(eggUid) {
        "fox" -> "花花狸"
        "deer" -> "森森鹿"
        else -> "咕咕熊"
    }
}
