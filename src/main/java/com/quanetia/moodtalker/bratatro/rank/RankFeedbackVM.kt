/*
 * Keeps the zero-based star position picked in the rating dialogs and sends one rating request at
 * a time through loginService, posting submitSuc on success.
 */
package com.quanetia.moodtalker.bratatro.rank

import com.quanetia.cookielib.livedata.LiteLiveEvent
import com.quanetia.xindao.entity.login.AppRankInfoBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicBoolean

class RankFeedbackVM : BaseViewModel() {

    var rankScore: Int = -1
    val submitSuc = LiteLiveEvent()

    private val reqLock by lazy { AtomicBoolean() }

    fun submitFeedback(text: String?, goStore: Int = 0, score: Int? = null) {
        if (reqLock.getAndSet(true)) return
        // Without an explicit score, the position becomes one-based: rankScore 2 sends 3, and the
        // unset -1 sends 0.
        val body = AppRankInfoBean(score ?: (rankScore + 1), text.orEmpty(), goStore)
        onlyNet(request = { loginService.submitAppRank(body) }, success = {
            submitSuc.postEvent()
        }, onFinish = { _, _, _ ->
            reqLock.set(false)
        })
    }
}
