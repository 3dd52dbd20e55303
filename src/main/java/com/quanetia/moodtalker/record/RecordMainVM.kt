/*
 * Shared state for the record screens: the user's speech balance store, taken from the app-wide
 * Kodein container by its tag, and two one-shot events, a toggle flag and an integer.
 */
package com.quanetia.moodtalker.record

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

class RecordMainVM : BaseViewModel() {

    val userBalance: Store<SpeechBalanceBean> by getAppKodein().instance<Store<SpeechBalanceBean>>(tag = "user@userVipTime")
    val itemToggle = LiveEvent<Boolean>()
    val itemPushBottle = LiveEvent<Int>()

}
