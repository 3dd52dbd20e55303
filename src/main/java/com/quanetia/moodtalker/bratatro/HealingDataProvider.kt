/*
 * Holds shared mutable state for the healing chat and home screens in one lazily created object,
 * which callers reach through instance and change by setting its fields directly.
 */
package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.chat.IMHealingHalfCvsBody

class HealingDataProvider {

    var homeThirdFragIndex = HomeThirdFrag.RecordTab.TAB_DIARY

    var halfConventionFlag: Int = 0

    /**
     * 是否触发了聊天对象将要离开
     */
    var onChatEnding = false

    /**
     * 是否是第一次进入聊天界面
     */
    var firstChatGuide = false

    var halfCvsInfo = Store<IMHealingHalfCvsBody>()

    companion object {

        private lateinit var INSTANCE: HealingDataProvider

        // Creates the object on the first read and returns that same object on every later read.
        val instance: HealingDataProvider
            get() {
                if (!::INSTANCE.isInitialized) {
                    INSTANCE = HealingDataProvider()
                }
                return INSTANCE
            }
    }

}
