/*
 * Drives a multi-step mind-travel flow: it loads the travel detail, polls it until props or
 * options are validated, submits chosen options and polls for the final summary. The value in
 * stepStore picks which question set currentQuestion returns, and whether a submit starts option
 * polling (step 2) or a summary fetch (step 5). getDetail polls under a lock token, so only the
 * latest chain keeps polling. The flags retrying, retryCount, needAllOption and hasRetry are
 * shared by all requests. When polling runs out it posts showRetry, or showError once retryTravel
 * has set hasRetry.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

import androidx.lifecycle.viewModelScope
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.speech.HealingMindTravelBean
import com.quanetia.xindao.entity.speech.HealingMindTravelQuestionBean
import com.quanetia.xindao.entity.speech.MindTravelRetryBody
import com.quanetia.xindao.entity.speech.MindTravelSubmitBody
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.service.cache.TalkerCache
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HealingMindTravelVM : BaseViewModel() {

    val detailInfo = Store<HealingMindTravelBean>()
    val eggDetail = Store<EggModelBean>()

    val onCloseClick = LiveEvent<Int>()

    /**
     * 0，初始化
     * 1，加载中
     * 2，道具确认答题
     * 3，shuffle 答题
     * 4，遇到谁答题（即每个坑）
     * 5，完成，展示总结
     */
    val stepStore = Store<Int>()
    val showRetry = Store<Boolean>()

    /**
     * 是否继续重试
     */
    var retrying = false

    /**
     * 错误弹窗
     */
    val showError = LiveEvent<Boolean>()

    /**
     * Counts unvalidated responses in the current polling chain; reset only by retryTravel and by
     * a step-2 submit, not by getDetail itself.
     */
    var retryCount = 0
    /**
     * Token of the newest getDetail chain; compared by identity so delayed polls from an older
     * chain stop once a newer call replaces it.
     */
    private var reqLock: Any? = null

    /**
     * 当前是否需要所有选项
     */
    var needAllOption = false

    /**
     * 是否已经重试过
     */
    var hasRetry = false

    /**
     * Maps step to question set index: 2→0, 3→1, 4→2, any other step (null included)→3. Step 3
     * also posts showRetry as a side effect and returns null while options are not validated.
     */
    val currentQuestion: HealingMindTravelQuestionBean?
        get() {
            return when (stepStore.value) {
                2 -> {
                    detailInfo.value?.questionSets?.getOrNull(0)
                }

                3 -> {
                    if (detailInfo.value?.isOptionValidated() == true) {
                        detailInfo.value?.questionSets?.getOrNull(1)
                    } else {
                        showRetry.postValue(true)
                        null
                    }
                }

                4 -> {
                    detailInfo.value?.questionSets?.getOrNull(2)
                }

                else -> {
                    detailInfo.value?.questionSets?.getOrNull(3)
                }
            }
        }

    val eggUid: String?
        get() {
            return eggDetail.value?.eggUid
        }

    val stepNum: Int
        get() {
            return stepStore.value ?: 0
        }

    /**
     * Splits the summary on "/", so "a/b" gives ["a", "b"]; null when there is no summary.
     */
    val sumSentences: List<String>?
        get() {
            return detailInfo.value?.finalSummary?.split("/")
        }

    var getResultCount = 0

    /**
     * Polls once a second while the summary is empty. A non-retry call resets the counter. Trace:
     * the first request leaves it at 0, retries raise it to 1 and then 2, and a third empty reply
     * makes it 3 > 2, so showRetry is posted after three requests. Network errors are ignored.
     */
    fun getEndSummary(id: String?, retry: Boolean = false) {
        if (id == null) return
        if (retry) {
            getResultCount++
            if (getResultCount > 2) {
                showRetry.postValue(true)
                return
            }
        } else {
            getResultCount = 0
        }
        onlyNet({
            speechService.getMindTravelEnd(id)
        }, { data ->
            if (data?.finalSummary.isNullOrEmpty()) {
                viewModelScope.launch {
                    delay(1000)
                    getEndSummary(id, true)
                }
            } else {
                // Writes into the existing bean and reposts that same object so observers are
                // notified.
                detailInfo.value?.apply {
                    finalSummary = data?.finalSummary
                }
                detailInfo.postValue(detailInfo.value)
            }
        }, { _, _ ->
        }, false)
    }


    /**
     * The default lock is a fresh object, so each outside call starts a new chain and supersedes
     * the previous one; recursive polls pass the same lock to continue it.
     */
    fun getDetail(id: String?, lock: Any = Object()) {
        if (id == null) return
        reqLock = lock
        onlyNet({
            speechService.getMindTravel(id)
        }, { data ->
            if (retrying) {
                if (stepNum < 2 && data?.isPropValidated() == true) {
                    retrying = false
                } else if (needAllOption && data?.isOptionValidated() == true) {
                    retrying = false
                }
            }
            detailInfo.postValue(data)
            // Before step 2 it waits for prop validation, polling every 2s. In needAllOption mode
            // it polls every 5s for options. The fourth unvalidated reply (retryCount 4 > 3) stops
            // polling.
            if (reqLock === lock) {
                if (stepNum < 2 && data?.isPropValidated() != true) {
                    retryCount++
                    if (retryCount > 3) {
                        // Until retryTravel has succeeded, exhaustion offers a retry; after it, an
                        // error dialog is shown instead.
                        if (hasRetry) {
                            showError.postValue(true)
                        } else {
                            showRetry.postValue(true)
                        }
                    } else {
                        viewModelScope.launch {
                            delay(2000)
                            if (reqLock === lock) {
                                getDetail(id, lock)
                            }
                        }
                    }
                } else if (needAllOption && data?.isOptionValidated() != true) {
                    retryCount++
                    if (retryCount > 3) {
                        if (hasRetry) {
                            showError.postValue(true)
                        } else {
                            showRetry.postValue(true)
                        }
                    } else {
                        viewModelScope.launch {
                            delay(5000)
                            if (reqLock === lock) {
                                getDetail(id, lock)
                            }
                        }
                    }
                }
            }
        }, { _, _ ->
            if (reqLock === lock && ((stepNum < 2 && detailInfo.value?.isPropValidated() != true) ||
                        (needAllOption && detailInfo.value?.isOptionValidated() != true))
            ) {
                // A failed request ends the chain. It escalates only if this is still the newest
                // chain and the last stored detail is unvalidated for the current stage.
                if (hasRetry) {
                    showError.postValue(true)
                } else {
                    showRetry.postValue(true)
                }
            }
        }, false)
    }

    /**
     * 重试
     * @param id String?
     * @param type Int?
     * @param onResult Function1<Boolean, Unit>
     */
    fun retryTravel(id: String?, type: Int?, onResult: (Boolean) -> Unit) {
        // Type defaults to 1. On success it resets the counter, sets hasRetry and starts a new
        // getDetail chain, which cuts off any older one.
        id ?: return
        val param = MindTravelRetryBody(id, type ?: 1)
        onlyNet({
            speechService.retryMindTravel(param)
        }, { data ->
            retrying = true
            retryCount = 0
            hasRetry = true
            getDetail(id)
            onResult(true)
        }, { _, _ ->
            showError.postValue(true)
            onResult(false)
        }, false)
    }

    /**
     * 提交选项
     * @param id String？
     * @param optionId String？
     * @param onResult Function1<Boolean, Unit>
     */
    fun submitOption(id: String?, optionId: String?, onResult: (Boolean) -> Unit) {
        id ?: return
        onSubmitOption(
            id, optionId,
            stepNum == 2,
            stepNum == 5,
            onResult
        )
    }

    /**
     * Marks the chosen option (chooseStatus = 1) in every question set locally. A step-2 submit
     * switches to polling for all options with fresh counters, and a step-5 submit fetches the
     * summary.
     */
    fun onSubmitOption(
        travelId: String,
        optionId: String?,
        getNextOptions: Boolean,
        getEnd: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        val param = MindTravelSubmitBody(travelId, optionId)
        onlyNet({
            speechService.submitMindTravel(param)
        }, { data ->
            detailInfo.modify {
                this?.questionSets?.forEach {
                    it.options?.forEach { option ->
                        if (option.id == optionId) {
                            option.chooseStatus = 1
                        }
                    }
                }
            }
            if (getNextOptions) {
                needAllOption = true
                hasRetry = false
                retryCount = 0
                getDetail(travelId)
            }
            if (getEnd) {
                getEndSummary(travelId)
            }
            onResult(true)
        }, { _, _ ->
            onResult(false)
        }, false)
    }

    /**
     * 获取蛋详情
     * @param eggId String
     */
    fun getEggDetail(eggId: String) {
        // Posts the egg detail only when the cache returns a non-null result.
        TalkerCache.getTalkerDetail(eggId, onSuc = {
            it?.apply {
                eggDetail.postValue(it)
            }
        })
    }
}
