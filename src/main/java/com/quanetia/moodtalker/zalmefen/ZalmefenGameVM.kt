/*
 * Holds observable game-setup state: the preparation step, starting at ModeSelect, and the chosen
 * mode. back2Mode posts ModeSelect, which makes it safe to call from background threads.
 */
package com.quanetia.moodtalker.zalmefen

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class ZalmefenGameVM : BaseViewModel() {

    val preStep = Store(PrepareStep.ModeSelect)

    val gameMode = Store<GameMode>()

    var entryWithMode = false

    /**返回主界面**/
    fun back2Mode() {
        preStep.postValue(PrepareStep.ModeSelect)
    }
}
