/*
 * Sends a tape push-notification configuration to the server and, when the request succeeds,
 * applies it to the shared user tape-configuration store. Callers get the outcome through the
 * optional callback: true after a successful request, false on failure.
 */
package com.quanetia.moodtalker.bratatro

import androidx.compose.runtime.internal.StabilityInferred
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.HealingTapeConfBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

@StabilityInferred(parameters = 0)
class ScheduleFirstVM : BaseViewModel() {

    // Resolved from the app DI container under the "User@TapeConf" tag
    val userTapeConf: Store<HealingTapeConfBean> by getAppKodein().instance<Store<HealingTapeConfBean>>("User@TapeConf")

    fun pushConf(
        morningPushTime: String? = null,
        morningPushEnable: Int? = null,
        eveningPushTime: String? = null,
        eveningPushEnable: Int? = null,
        onFinish: ((Boolean) -> Unit)? = null
    ) {
        // Every argument defaults to null, so a caller can pass only the morning or only the
        // evening fields.
        val conf = HealingTapeConfBean(morningPushTime, morningPushEnable, eveningPushTime, eveningPushEnable)
        onlyNet({
            speechService.pushTapeConf(conf)
        }, {
            // The store is changed only when it already holds a value; an empty store is left
            // empty rather than filled with this partial config.
            if (userTapeConf.value != null) {
                userTapeConf.modify { updateConf(conf) }
            }
            onFinish?.invoke(true)
        }, { _, _ ->
            onFinish?.invoke(false)
        })
    }
}
