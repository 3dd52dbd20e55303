/*
 * Contract for the speech-chat module: stopping speech, resetting state, checking chat and healing
 * status, loading skins, speech config and voice-token config through optional success callbacks,
 * and opening its home screen.
 */
package com.quanetia.xindao.route.router

import android.app.Activity
import com.quanetia.xindao.entity.skinshop.EggEntranceListBean
import com.quanetia.xindao.entity.speech.SpeechConfigBean
import com.quanetia.xindao.entity.speech.VoiceTokenConfigBean
import com.quanetia.xindao.route.BaseRouter

abstract class IBrataTroRouter : BaseRouter() {

    /**
     * Only healId is required; the other flags default to 0, null or false.
     */
    abstract fun stopSpeech(healId: String, tapeType: Int= 0, halfConventionFlag: Int? = null, isLifePlan: Int = 0, skip: Int = 0, showToast: Boolean = false)

    abstract fun resetData()

    abstract fun onChatEnding(): Boolean
    //疗愈

    abstract fun isHomeMainAct(activity: Activity?): Boolean

    abstract fun isFirstIntoAstrology(): Boolean

    abstract fun isHealingEnding(): Boolean

    abstract fun markHomeTabRead(type: String)

    /**
     * force defaults to false; success, if given, receives the skin entrance list.
     */
    abstract fun getUserSkinList(force: Boolean = false, success: ((entity: EggEntranceListBean) -> Unit)? = null)

    abstract fun refreshTalkerVoice()

    // 打开聊愈首页：clear 清栈，type 模式
    abstract fun navigate(clear: Boolean = true, type: Int = 0)

    /**
     * Takes the same clear and type parameters as navigate, but clear defaults to false here
     * rather than true.
     */
    abstract fun refreshConf(clear: Boolean = false, type: Int = 0, success: ((entity: SpeechConfigBean) -> Unit)? = null)

    // 跨会话记录周报
    abstract fun loadWeekReport(id: String?)

    abstract fun refreshVoiceTokenConfig(success: ((entity: VoiceTokenConfigBean) -> Unit)? = null)

    // 关闭进行中的聊愈对话页
    abstract fun closeChat()

    // 当前页面能否弹出（旅行结束等）弹窗
    abstract fun canShowDialog(activity: Activity): Boolean
}
