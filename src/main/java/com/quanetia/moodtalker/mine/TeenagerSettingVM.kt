/*
 * Reads and toggles the teenager-mode status through loginService, keeping the current status in
 * openMode and telling the screen about outcomes through one-shot events. Opening or closing takes
 * a password and sets the stored status directly on success.
 */
package com.quanetia.moodtalker.mine

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.user.UserSavedStore
import com.quanetia.xindao.entity.TeenagerPasswordBody
import com.quanetia.xindao.entity.TeenagerStatusBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class TeenagerSettingVM : BaseViewModel() {

    val openMode = UserSavedStore<TeenagerStatusBean>(
        "teenager@openMode", TeenagerStatusBean::class.java
    )
    val openModeSuc = LiveEvent<Boolean>()
    val closeModeSuc = LiveEvent<Boolean>()
    val clearInput = LiveEvent<Boolean>()

    fun getModeStatus() {
        onlyNet({ loginService.getTeenagerMode() }, { openMode.postValue(it) })
    }

    /**
     * Returns false while no status has been loaded, because a null value never equals 1.
     */
    fun isOpen() = openMode.value?.status == 1

    fun openWithPassword(password: String) {
        onlyNet({ loginService.enableTeenagerMode(TeenagerPasswordBody(password)) }, {
            // Status is set locally on success rather than fetched again with getModeStatus.
            openMode.postValue(TeenagerStatusBean(1))
            openModeSuc.postValue(true)
        })
    }

    fun closeWithPassword(password: String) {
        onlyNet({ loginService.disableTeenagerMode(TeenagerPasswordBody(password)) },{
            openMode.postValue(TeenagerStatusBean(0))
            closeModeSuc.postValue(true)
        },{code,_ ->
            if (code != -1) {
                // Any failure code other than -1 asks the screen to empty the password input. A -1
                // failure leaves it unchanged.
                clearInput.postValue(true)
            }
        })
    }
}
