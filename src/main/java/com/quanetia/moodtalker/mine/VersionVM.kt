/*
 * Holds the latest app version info in a Store that starts from the locally saved copy, refreshes
 * it from the network, and saves each non-null result back under the same key. It also sends the
 * healPush setting to the server and, on success, copies the new value into the loaded speech
 * config.
 */
package com.quanetia.moodtalker.mine

import com.quanetia.cookielib.livedata.Store
import com.quanetia.storage.appValue
import com.quanetia.storage.saveAppValue
import com.quanetia.xindao.entity.app.AppInfoBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.userSpeechConf
import java.util.concurrent.atomic.AtomicBoolean

class VersionVM : BaseViewModel() {

    private fun getLocalInfo() = appValue(KEY_APP_INFO, AppInfoBean::class.java)

    fun getLatestAppInfo() {
        // A null response changes neither the Store nor the saved copy, so the cached info stays
        // in place.
        onlyNet({ commonService.getLatestVer() }, {
            if (it != null) {
                appInfo.postValue(it)
                saveAppValue(KEY_APP_INFO, it)
            }
        }, showDialog = false, showToast = false)
    }

    fun updatePushConf(open: Int) {
        // Drops a second call while a request is in flight; onFinish clears the flag whatever the
        // outcome.
        if (updating.getAndSet(true)) {
            return
        }
        onlyNet({ speechService.updatePush(type = "healPush", flag = open) }, {
            // The setting is only written into a config that is already loaded; none is created
            // here.
            if (userSpeechConf.value != null) {
                userSpeechConf.modify { it?.healPush = open }
            }
        }, onFinish = { _, _, _ -> updating.set(false) })
    }

    /**
     * Because it is seeded from storage, observers see the last saved info before any network
     * refresh returns.
     */
    val appInfo = Store(getLocalInfo())

    private val updating = AtomicBoolean()

    companion object {
        private const val KEY_APP_INFO = "mt@version@info"
    }
}
