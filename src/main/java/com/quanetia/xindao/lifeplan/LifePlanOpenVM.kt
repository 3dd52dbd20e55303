/*
 * Drives a question-and-answer flow that ends in a plan detail, exposing each stage through
 * observable stores. question() loads the first batch from getProblem, and lastQuestion(event)
 * queues a later batch. questionNext() hands those queued questions out one at a time, answer()
 * records each chosen option, and getLastDetail() or submitQuestion() sends all answers to get the
 * detail. AtomicBoolean flags keep loading, stepping and submitting from running twice at once,
 * and resetData() clears everything for a new run.
 */
package com.quanetia.xindao.lifeplan

import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.xindao.entity.lifeplan.LifePlanDetailBean
import com.quanetia.xindao.entity.lifeplan.LifePlanOpenAnswerBean
import com.quanetia.xindao.entity.lifeplan.LifePlanOpenQuestionItemBean
import com.quanetia.xindao.entity.lifeplan.LifePlanOpenQuestionItemOptionBean
import com.quanetia.xindao.entity.lifeplan.LifePlanOpenQuestionListBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.getLoginUserConf
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class LifePlanOpenVM : BaseViewModel() {

    /**
     * The Boolean in these pairs is true only when firstQuestion is posted from the first load,
     * and false for every other post.
     */
    val questionSkipStore = Store<Pair<LifePlanOpenQuestionListBean?, Boolean>>()
    val questionStore = Store<Pair<LifePlanOpenQuestionListBean?, Boolean>>()
    val firstQuestion = Store<Pair<LifePlanOpenQuestionListBean?, Boolean>>()
    /**
     * Queue of later questions; questionNext() removes from its head, so each question is shown
     * once.
     */
    val lastQuestion = LinkedList<LifePlanOpenQuestionItemBean>()
    // Starts empty: the IM batch of further questions (lastQuestion) can come before getProblem answers.
    val questionList = Store(LinkedList<LifePlanOpenQuestionItemBean>())
    val answerStore = Store<List<String>?>()
    val answerAllList = ArrayList<LifePlanOpenQuestionItemOptionBean>()
    val startAnim = Store<StartAnimation?>()
    val planDetail = Store<LifePlanDetailBean?>()
    val questionStep = AtomicInteger(0)
    /**
     * Default until getProblem returns problemTotal; a null total also falls back to 4.
     */
    var totalQuestionSize = 4

    val questionLoaded = AtomicBoolean()

    // keeps questionNext from running twice at the same time
    val questionLock = AtomicBoolean()
    /**
     * Shared by getLastDetail() and submitQuestion(), so only one submission runs at a time.
     */
    private var submiting = AtomicBoolean(false)

    fun answer(option: LifePlanOpenQuestionItemOptionBean) {
        answerAllList.add(option)
        questionStep.incrementAndGet()
        // A reveal of "a/b" posts ["a","b"]; a null reveal posts null.
        answerStore.postValue(option.reveal?.split("/"))
    }

    var lastQuestionSize = 0
    var needLoadQuestion = false

    // submits the answers and retries until the plan detail arrives
    fun getLastDetail() {
        if (submiting.getAndSet(true)) {
            return
        }
        onlyNet({
            lifePlanService.submitQuestion(LifePlanOpenAnswerBean(answerAllList))
        }, {
            planDetail.postValue(it)
        }, { _, _ ->
            safeRunOnMainDelay(this, {
                getLastDetail()
            }, 600)
        }, onFinish = { _, _, _ ->
            submiting.set(false)
        })
    }

    fun lastQuestion(event: LifePlanOpenQuestionListBean) {
        // An empty or null batch sets the size to 0 and leaves both queues untouched.
        lastQuestionSize = event.problemList?.size ?: 0
        if (!event.problemList.isNullOrEmpty()) {
            lastQuestion.clear()
            lastQuestion.addAll(event.problemList!!)
            // Appends to questionList so that it holds every question seen, not just the pending
            // ones.
            questionList.modify {
                it?.addAll(event.problemList!!)
            }
            // Resumes a questionNext() call that found the queue empty before this batch arrived.
            if (needLoadQuestion) {
                needLoadQuestion = false
                questionNext()
            }
        }
    }

    fun question(first: Boolean = false) {
        // After one load, later calls re-post the cached value instead of hitting the network.
        if (questionLoaded.getAndSet(true)) {
            if (first) {
                firstQuestion.rePost()
            } else {
                questionSkipStore.rePost()
            }
            return
        }
        onlyNet({
            lifePlanService.getProblem()
        }, {
            totalQuestionSize = it?.problemTotal ?: 4
            if (first) {
                firstQuestion.postValue(it to true)
            } else {
                questionSkipStore.postValue(it to false)
            }
            // Replaces questionList wholesale with the getProblem batch.
            questionList.postValue(LinkedList(it?.problemList ?: emptyList()))
        }, { _, _ ->
            questionLoaded.set(false)
            safeRunOnMainDelay(this, { question(first) }, 800)
        })
    }


    fun questionNext() {
        if (questionLock.getAndSet(true)) {
            return
        }
        lifecycleScope.launch {
            // Waits 500 ms before the next question is posted; the lock stays held during the
            // wait.
            delay(500)
            if (!lastQuestion.isNullOrEmpty()) {
                val remove = lastQuestion.removeFirst()
                questionStore.postValue(LifePlanOpenQuestionListBean(listOf(remove)) to false)
            } else {
                // Marks that lastQuestion(event) should call questionNext() when more questions
                // arrive.
                needLoadQuestion = true
            }
            questionLock.set(false)
        }
    }

    fun resetData() {
        questionSkipStore.postValue(null)
        questionStore.postValue(null)
        firstQuestion.postValue(null)
        lastQuestion.clear()
        questionList.postValue(LinkedList())
        answerStore.postValue(null)
        answerAllList.clear()
        planDetail.postValue(null)
        questionStep.set(0)
        needLoadQuestion = false
        questionLoaded.set(false)
        lastQuestionSize = 0
        // Restarts the Scan animation after the state is cleared.
        startAnim.postValue(StartAnimation.Scan)
    }

    fun submitQuestion() {
        if (submiting.getAndSet(true)) {
            return
        }
        onlyNet({
            lifePlanService.submitQuestion(LifePlanOpenAnswerBean(answerAllList))
        }, { detail ->
            planDetail.postValue(detail)
            submiting.set(false)
            // On success, records the generatePlan node and the returned chapterId in the user
            // config; unlike getLastDetail(), this path does not retry on failure.
            getLoginUserConf().modify {
                it?.rebornInfo?.rebornOpenNode = "generatePlan"
                it?.rebornInfo?.chapterId = detail?.chapterId
            }
        }, onFinish = { _, _, _ ->
            submiting.set(false)
        })
    }
}
