/*
 * Holds player state that PlayerFrag writes from player callbacks and ControlFrag reads to show
 * the controls.
 */
package com.quanetia.xindao.video

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class PlayerVM : BaseViewModel() {

    val playingStat = Store<Boolean>()
    // holds the player's playback state
    val loadingStat = Store<Int>()
    val replay = LiveEvent<Boolean>()

    fun isLoading() = loadingStat.value == 2

    /**
     * True when not playing and loadingStat is neither 2 nor 4. This includes the case where both
     * stores are still empty.
     */
    fun isPause() =
        (playingStat.value != true && loadingStat.value != 2 && loadingStat.value != 4)
}
