/*
 * Drives a multi-step survey: it loads a config and four tag lists keyed by type 1 to 4, keeps
 * each list in its own store, and collects the chosen answers for submission. Each request for a
 * type checks the cache first. On a hit, it re-posts the stored list and prefetches the next type;
 * on a miss, it fetches from the network and retries on failure. Type 3 is requested with the
 * current status answer, so that answer should be set before type 3 is loaded. Submission is
 * limited to one request in flight by an atomic flag.
 */
package com.quanetia.moodtalker.questionnaire

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.storage.removeStickyUserValue
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.SurveyBody
import com.quanetia.xindao.entity.SurveyConfigBean
import com.quanetia.xindao.entity.SurveyTagBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SurveyVM : BaseViewModel() {

    var netType: Int? = null
    var netRequestCount = 0

    val statusList = Store<List<SurveyTagBean>>()

    val moodList = Store<List<SurveyTagBean>>()

    val lifeList = Store<List<SurveyTagBean>>()

    val obtainList = Store<List<SurveyTagBean>>()

    val statusAnswer = Store<Int>()

    val moodAnswer = Store<Int>()

    val dailyOptions = Store<List<Int>>()

    val gainOptions = Store<List<Int>>()

    val statusStr = Store<String>()

    val errorType = Store<Int>()

    val surveyConfig = Store<SurveyConfigBean>()

    val surveyPage = Store<SurveyPage>(SurveyPage.START)

    val submitSuc = LiveEvent<Boolean>()

    private val netLock = AtomicBoolean()

    private var lifeQuestionId: Int? = null

    fun getConfig(force: Boolean = false) {
        // A non-empty age prompt counts as an already loaded config, so the request is skipped
        // unless forced.
        if (!force && !surveyConfig.value?.agePrompt.isNullOrEmpty()) return
        onlyNet({ surveyService.getConfig() }, {
            if (it != null) {
                surveyConfig.postValue(it)
            }
        })
    }

    fun getTypeTag(type: Int, force: Boolean = false, needNext: Boolean = true) {
        // Switching type or forcing resets the retry counter; retries call back with the same type
        // and no force, so the count keeps growing.
        if (netType != type || force) {
            netRequestCount = 0
        }
        netType = type
        // Posting -99 clears any earlier error, since after repeated failures this store receives
        // the failed type number.
        errorType.postValue(-99)
        // The question id used here is saved in lifeQuestionId on success, so the cache check can
        // reject a life list fetched for a different status answer.
        val questionId = if (type == 3) statusAnswer.value else null
        if (checkCache(type)) {
            preLoadNext(type, needNext)
            return
        }
        onlyNet({ surveyService.getTagList(type, questionId) }, {
            when (type) {
                1 -> statusList.postValue(it)
                2 -> moodList.postValue(it)
                3 -> {
                    lifeQuestionId = questionId
                    lifeList.postValue(it)
                }
                4 -> obtainList.postValue(it)
            }
        }, { _, _ ->
            // 失败重试
            if (netRequestCount < 4) {
                // With the counter starting at 0, a failed load is retried at 0, 1, 2 and 3, each
                // after one second, which makes five attempts before the error is posted.
                scope.launch {
                    delay(1000)
                    netRequestCount++
                    getTypeTag(type, false, needNext)
                }
            } else {
                errorType.postValue(type)
            }
        })
    }

    fun submitSurvey(callback: (() -> Unit)? = null) {
        // getAndSet returns the previous flag, so a second call while a submit is pending only
        // shows a toast; success and failure both clear the flag.
        if (netLock.getAndSet(true)) {
            ToastUtils.showToast("正在提交")
            return
        }
        // Answers not yet given are sent as 0 or as an empty list.
        val body = SurveyBody(
            statusAnswer.value ?: 0, moodAnswer.value ?: 0, dailyOptions.value ?: emptyList(),
            gainOptions.value ?: emptyList()
        )
        onlyNet({ surveyService.submit(body) }, {
            netLock.set(false)
            submitSuc.postEvent(true)
            removeStickyUserValue("survey@shouldSurvey")
            callback?.invoke()
        }, { _, _ -> netLock.set(false) }, showDialog = true)
    }

    /**
     * Prefetches only one type ahead, because the nested call passes needNext as false; it also
     * overwrites netType with the next type.
     */
    private fun preLoadNext(type: Int, needNext: Boolean = true) {
        if (!needNext) return
        val next = when (type) {
            1 -> 2
            2 -> 3
            3 -> 4
            else -> null
        }
        if (next != null && !checkCache(next)) {
            getTypeTag(next, false, false)
        }
    }

    /**
     * On a hit, the stored list is re-posted so observers receive it again without a network call.
     */
    private fun checkCache(type: Int): Boolean {
        if (type == 1) {
            if (!statusList.value.isNullOrEmpty()) {
                statusList.rePost()
                return true
            }
        }
        if (type == 2) {
            if (!moodList.value.isNullOrEmpty()) {
                moodList.rePost()
                return true
            }
        }
        if (type == 3) {
            if (!lifeList.value.isNullOrEmpty() && lifeQuestionId == statusAnswer.value) {
                lifeList.rePost()
                return true
            }
        }
        if (type == 4) {
            if (!obtainList.value.isNullOrEmpty()) {
                obtainList.rePost()
                return true
            }
        }
        return false
    }

    fun updateStep(step: SurveyPage) {
        surveyPage.postValue(step)
    }
}
