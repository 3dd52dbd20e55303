package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.entity.chat.IMWorldEventBody
import com.quanetia.xindao.entity.speech.SpeechConfigBean
import com.quanetia.xindao.route.appRouter
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

/**
 * Describe:聊愈界面
 */
class HouseVM : BaseDivisionVM() {

    /**
     * Shared app-wide store resolved from Kodein by the "user@speechConf" tag; the lookup happens
     * lazily on first access.
     */
    val speechConf by getAppKodein().instance<Store<SpeechConfigBean>>("user@speechConf")

    val userConf by getAppKodein().instance<Store<UserConfigBean>>("user@config")

    /**
     * Starts on ShowPage.CHAT_HEAL, so observers get that page before any change.
     */
    val showPage = Store(ShowPage.CHAT_HEAL)

    var worldEvent = Store<IMWorldEventBody?>()

    /**
     * 导航到聊疗
     * @param clear 是否清理栈，默认清理
     * @param type 模式（默认或者自由护航）
     */
    fun navigateToBrataTro(clear: Boolean = true, type: Int = 0) {
        // The non-null assertion throws if no IBrataTroRouter is registered at "/bratatro/router".
        appRouter<IBrataTroRouter>("/bratatro/router")!!.navigate(clear, type)
    }
}
