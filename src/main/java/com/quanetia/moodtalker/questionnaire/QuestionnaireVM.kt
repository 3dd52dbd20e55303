/*
 * Holds a questionnaire's state: the current step, the single answers for status and mood, and the
 * multi-choice picks for daily and gain items, each in an observable store. The four load methods
 * fetch the option tags for each question through onlyNet and skip the request when a non-empty
 * list is already held. The daily tags depend on the chosen status, so that load is repeated when
 * the status changes. submitSurvey packs the answers into one body and reports success through a
 * one-shot event.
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
import com.quanetia.xindao.route.util.event
import java.util.concurrent.atomic.AtomicBoolean

class QuestionnaireVM : BaseViewModel() {

    val step = Store(0)

    val statusAnswer = Store<Int>()

    val moodAnswer = Store<Int>()

    val dailyOptions = Store<List<Int>>()

    val gainOptions = Store<List<Int>>()

    val statusList = Store<List<SurveyTagBean>>()

    val moodList = Store<List<SurveyTagBean>>()

    val dailyList = Store<List<SurveyTagBean>>()

    val gainList = Store<List<SurveyTagBean>>()

    val submitSuc = LiveEvent<Boolean>()

    val surveyConfig = Store<SurveyConfigBean>()

    private val netLock = AtomicBoolean()

    /**
     * Status answer used by the last successful daily-tag load; it stays unchanged when a request
     * fails.
     */
    private var loadStatus = 0

    fun loadDailyList() {
        // Tags already loaded for the current status answer need no reload
        if (loadStatus == statusAnswer.value && dailyList.value?.isNotEmpty() == true) {
            return
        }

        onlyNet(
            request = { surveyService.getTagList(3, statusAnswer.value) },
            success = {
                loadStatus = statusAnswer.value
                dailyList.postValue(it)
            }
        )
    }

    fun loadGainList() {
        if (gainList.value?.isNotEmpty() == true) return

        onlyNet(
            request = { surveyService.getTagList(4) },
            success = { gainList.postValue(it) }
        )
    }

    fun loadMoodList() {
        if (moodList.value?.isNotEmpty() == true) return

        onlyNet(
            request = { surveyService.getTagList(2) },
            success = { moodList.postValue(it) }
        )
    }

    fun loadStatusList() {
        if (statusList.value?.isNotEmpty() == true) return

        onlyNet(
            request = { surveyService.getTagList(1) },
            success = { statusList.postValue(it) }
        )
    }

    /**
     * Has no cache check, so every call requests the config again.
     */
    fun loadSurvey() {
        onlyNet(
            request = { surveyService.getConfig() },
            success = { surveyConfig.postValue(it) }
        )
    }

    fun submitSurvey() {
        // getAndSet returns the earlier value, so a second call while a submit is running only
        // shows the toast. The lock is cleared only in the error callback, so after a successful
        // submit every later call also stops here.
        if (netLock.getAndSet(true)) {
            ToastUtils.showToast("正在提交")
            return
        }

        // Unanswered single choices are sent as 0, and unanswered multi choices as empty lists.
        val body = SurveyBody(
            statusAnswer.value ?: 0,
            moodAnswer.value ?: 0,
            dailyOptions.value ?: emptyList(),
            gainOptions.value ?: emptyList()
        )

        onlyNet(
            request = { surveyService.submit(body) },
            error = { _, _ -> netLock.set(false) },
            success = {
                submitSuc.postEvent(true)
                // 清除触发器
                removeStickyUserValue("survey@shouldSurvey")
                event("DLZC0011")
            }
        )
    }

    fun updateStep(step: Int) {
        this.step.postValue(step)
    }
}
