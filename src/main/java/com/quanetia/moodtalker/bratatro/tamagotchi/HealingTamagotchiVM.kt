/*
 * Holds the state for a two-stage tamagotchi screen, where stepStore below 2 means the before
 * stage and 2 or more means the after stage. getDetail fetches the detail, posts it to detailInfo
 * and polls again every 2 seconds while the needed stage data is not validated. Once the shared
 * counter passes 3, or a request fails, it posts showRetry, or showError after a successful retry.
 * retryTamagotchi resets that counter and restarts polling. reqLock ties each polling chain to the
 * latest getDetail call so that older chains stop.
 */
package com.quanetia.moodtalker.bratatro.tamagotchi

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.bratatro.RouteNavigator
import com.quanetia.xindao.entity.PngAnimatePack
import com.quanetia.xindao.entity.speech.HealingTamagotchiActionBean
import com.quanetia.xindao.entity.speech.HealingTamagotchiBean
import com.quanetia.xindao.entity.speech.HealingTamagotchiEmotionBean
import com.quanetia.xindao.entity.speech.HealingTamagotchiRetryBody
import com.quanetia.xindao.entity.speech.HealingTamagotchiSubmitBody
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.getAppKodein
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.instance

class HealingTamagotchiVM : BaseViewModel() {

    /**
     * Token of the newest polling chain, compared by identity so that superseded chains stop
     * scheduling polls.
     */
    private var reqLock: Any? = null
    var retrying = false
    var retryCount = 0
    /**
     * Set after a successful retryTamagotchi, and from then on the end of polling posts showError
     * instead of showRetry.
     */
    var hasRetry = false
    var needAfter = false

    val detailInfo = Store<HealingTamagotchiBean>()
    val onCloseClick = LiveEvent<Int>()
    val showRetry = Store<Boolean>()
    val userInputAction = Store<HealingTamagotchiActionBean>()
    val stepStore = Store<Int>()
    val showError = LiveEvent<Boolean>()

    val tamagotchiResource: Store<List<PngAnimatePack>> by getAppKodein().instance("User@TamagotchiResource")

    /**
     * The default lock is a fresh object, so each outside call starts its own chain, while the
     * recursive polls pass the same lock on.
     */
    fun getDetail(id: String?, lock: Any = Any()) {
        if (id == null) {
            return
        }
        reqLock = lock
        onlyNet(
            { speechService.getTamagotchiDetail(id) },
            { bean ->
                if (retrying) {
                    retrying = false
                }
                detailInfo.postValue(bean)
                // A stale chain still publishes its bean but gets no say in further polling.
                if (reqLock !== lock) {
                    return@onlyNet
                }
                // Poll again after a delay until the needed data is validated, up to 3 times
                if (isBefore() && (bean == null || !bean.isBeforeValidated)) {
                    // The counter is not reset per chain: responses 1 to 3 each schedule a poll,
                    // and the fourth unvalidated response takes it to 4 and ends polling.
                    retryCount++
                    if (retryCount > 3) {
                        if (hasRetry) {
                            showError.postValue(true)
                        } else {
                            showRetry.postValue(true)
                        }
                    } else {
                        viewModelScope.launch {
                            delay(2000L)
                            // If a newer getDetail replaced reqLock during the 2 second wait, this
                            // poll is dropped.
                            if (reqLock === lock) {
                                getDetail(id, lock)
                            }
                        }
                    }
                } else if (needAfter && (bean == null || !bean.isAfterValidated)) {
                    retryCount++
                    if (retryCount > 3) {
                        if (hasRetry) {
                            showError.postValue(true)
                        } else {
                            showRetry.postValue(true)
                        }
                    } else {
                        viewModelScope.launch {
                            delay(2000L)
                            if (reqLock === lock) {
                                getDetail(id, lock)
                            }
                        }

                    }
                }
            },
            { _, _ ->
                // A failed request ends polling the same way as running out of polls, when the
                // needed data is not validated yet.
                val bean = detailInfo.value
                // A failure judges the last published bean, and stays silent if the data was
                // already validated or the chain is stale.
                if (reqLock === lock && (isBefore() && (bean == null || !bean.isBeforeValidated) ||
                            needAfter && (bean == null || !bean.isAfterValidated))
                ) {
                    if (hasRetry) {
                        showError.postValue(true)
                    } else {
                        showRetry.postValue(true)
                    }
                }
            }
        )
    }

    fun getStepNum(): Int {
        // No step set counts as 0, which is the before stage.
        return stepStore.value ?: 0
    }

    fun isBefore(): Boolean {
        return getStepNum() < 2
    }

    fun checkAfterData() {
        // When after data is not yet validated, a new chain starts with a fresh lock, and a
        // missing id makes getDetail return at once.
        if (detailInfo.value?.isAfterValidated == true) {
            return
        }
        getDetail(detailInfo.value?.id)
    }

    fun getCurrentEmojiData(): HealingTamagotchiEmotionBean? {
        return if (isBefore()) {
            detailInfo.value?.before
        } else {
            detailInfo.value?.after
        }
    }

    fun getDefaultParentType(): String {
        return if (isBefore()) {
            "big-black"
        } else {
            "small-black"
        }
    }

    fun refreshVoiceTokenConfig() {
        val service = RouteNavigator.navigate("/bratatro/router")
        if (service == null) {
            // Without a resolved router this only logs, and the safe call below skips the refresh.
            Log.e("aRoute", "route not found: /bratatro/router, target=" + IBrataTroRouter::class.java.name)
        }
        (service as IBrataTroRouter?)?.refreshVoiceTokenConfig()
    }

    fun retryTamagotchi(id: String?, type: Int?, onResult: (Boolean) -> Unit) {
        if (id == null) {
            return
        }
        // A missing type falls back to 1.
        val body = HealingTamagotchiRetryBody(id, type ?: 1)
        onlyNet(
            { speechService.retryTamagotchi(body) },
            { _ ->
                retrying = true
                // The reset gives the restarted chain three fresh polls, and the next successful
                // detail response clears retrying.
                retryCount = 0
                hasRetry = true
                getDetail(id)
                onResult(true)
            },
            { _, _ ->
                showError.postValue(true)
                onResult(false)
            }
        )
    }

    fun submitUserInput(content: String, onResult: (Boolean) -> Unit) {
        // Without loaded detail this returns without calling onResult.
        val id = detailInfo.value?.id ?: return
        // 1 marks the before stage and 2 the after stage, following isBefore.
        val type = if (isBefore()) 1 else 2
        val body = HealingTamagotchiSubmitBody(id,type, content)
        onlyNet(
            { speechService.submitTamagotchi(body) },
            { bean ->
                userInputAction.postValue(bean)
                onResult(true)
            },
            { _, _ ->
                onResult(false)
            }
        )
    }

}
