/*
 * Reads the shared user config and latest speech meet stores from the app Kodein container, and
 * sends greeting and diary toggles to speechService. updateConf runs only one request at a time.
 * On success it writes the new values into userConf, where observers such as the settings screen
 * see them.
 */
package com.quanetia.moodtalker.bratatro.impress

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.getAppKodein
import java.util.concurrent.atomic.AtomicBoolean
import org.kodein.di.instance

class ImpressToggleVM : BaseViewModel() {

    val userConf: Store<UserConfigBean> by getAppKodein().instance("user@config")
    val latestSpeechMeet: Store<SpeechMeetInfo> by getAppKodein().instance("LatestSpeechMeet")

    // Guards against overlapping update requests until the current one finishes
    private val updateLock = AtomicBoolean()


    fun updateConf(
        showDiary: Int,
        greet: Int,
        onSuc: (suc: Boolean) -> Unit
    ) {
        // A call made while a request is running returns at once without calling onSuc. Only
        // onFinish clears the flag.
        if (updateLock.getAndSet(true)){
            return
        }
        // updateMeetConf takes greet before showDiary, the reverse of this method's parameter
        // order.
        onlyNet({ speechService.updateMeetConf(greet, showDiary) },
            {
                // If no config is loaded yet, the store stays empty, but onSuc still receives
                // true.
                if (userConf.value != null) {
                    userConf.modify {
                        hasMeetConfig = 1
                        imHello = greet
                        healCheck = showDiary
                    }
                }
                onSuc(true)
            },
            { _, _ -> onSuc(false) }, onFinish = {_,_,_ -> updateLock.set(false)}
        )
    }

}
