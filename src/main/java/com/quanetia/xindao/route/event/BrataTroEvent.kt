/*
 * Holds app-wide channels shared between screens. LiveEvent fields carry one-off notifications,
 * and Store fields hold a current value. UserSavedStore fields are each bound to a string key and
 * an entity class.
 */
package com.quanetia.xindao.route.event

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.user.UserSavedStore
import com.quanetia.xindao.entity.chat.IMFiveRankResultBody
import com.quanetia.xindao.entity.post.PostDetailBean
import com.quanetia.xindao.entity.speech.IMTapeGenCompletedBody
import com.quanetia.xindao.entity.speech.MemoryMetaBean
import com.quanetia.xindao.entity.vip.FiveRankDetailBean

object BrataTroEvent {

    //五维进入结算页
    val goSettle = LiveEvent<MemoryMetaBean>()

    //跳转疗愈页
    val jumpHealingSuc = LiveEvent<Boolean>()

    /**
     * Store rather than LiveEvent, so observers can read the last value.
     */
    val discountShowed = Store<Boolean>()

    val onMomentPublished = LiveEvent<String>()
    val onMomentDeleted = LiveEvent<PostDetailBean>()
    val lifePlanSeeTomorrow = Store<Int>()
    val lifePlanSeeNextWeek = Store<Int>()
    val onHomeTabReadDot = LiveEvent<String>()
    val onHomeTabRefreshDot = LiveEvent<Boolean>()
    val tapeGenComplected = UserSavedStore("healTape@tapeGenCompleted", IMTapeGenCompletedBody::class.java)
    val onScheduleDismissEvent = LiveEvent<Boolean>()
    /**
     * fiveRankTip and fiveRankResultTip share the IMFiveRankResultBody type and differ only by
     * their key strings, so the keys alone keep the two values apart.
     */
    val fiveRankTip = UserSavedStore("user@fiveRankTip", IMFiveRankResultBody::class.java)
    val fiveRankResultTip = UserSavedStore("user@fiveRankResultTip", IMFiveRankResultBody::class.java)
    val fiveRankStatus = UserSavedStore("user@fiveRankStatus", FiveRankDetailBean::class.java)
}
