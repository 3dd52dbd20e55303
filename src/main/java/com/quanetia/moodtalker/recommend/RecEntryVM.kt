/*
 * Claims a gift by pack id through speechService, handing onSuc to onlyNet as its completion
 * handler.
 */
package com.quanetia.moodtalker.recommend

import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class RecEntryVM : BaseViewModel() {
    fun receiveGift(packId: String, onSuc: () -> Unit) {
        onlyNet({ speechService.receiveGift(packId) }, {
            onSuc()
        })
    }
}
