/*
 * Holds the weekly-report screen state in observable stores and sends the user's follow-up answer
 * to the speech service, posting the AI reply or clearing the answer on error; detailInfo must be
 * set before answering.
 */
package com.quanetia.moodtalker.bratatro.report

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.SpeechReportAnswerBody
import com.quanetia.xindao.entity.speech.SpeechWeekReportBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.event
import java.util.concurrent.atomic.AtomicBoolean

class WeekReportVM : BaseViewModel() {

    var showPostcard = false

    /**主页step*/
    val step = Store<Int>()

    /**周报信息*/
    val detailInfo = Store<SpeechWeekReportBean>()

    /**关闭弹窗*/
    val evClose = LiveEvent<Boolean>()

    /**周报一句话总结二次提问结束*/
    val replyEnd = Store<Boolean>()

    /**二次评论问题-用户回答*/
    val userAnswer = Store<String>()

    /**二次评论问题-AI回答*/
    val aiAnswer = Store<String>()

    /**二次评论的文案更改锁*/
    private val netLock = AtomicBoolean()

    fun answerReport(content: String) {
        // getAndSet lets only one answer request run at a time, and the onFinish callback clears
        // the flag again.
        if (!netLock.getAndSet(true)) {
            userAnswer.postValue(content)
            val reportId = detailInfo.value?.id ?: return
            val body = SpeechReportAnswerBody(reportId, content)
            onlyNet({ speechService.answerReport(body) }, {
                aiAnswer.postValue(it)
            }, { _, _ ->
                userAnswer.postValue("")
            }, onFinish = { _, _, _ ->
                netLock.set(false)
            })
            event("ZY0019")
        }
    }

    fun stepIncrement() {
        // A missing step counts as 0, so the first call posts 1.
        step.postValue((step.value ?: 0) + 1)
    }

    fun readWeekReport(id: String?) {
        // A null id skips the read call; its success callback does nothing.
        id ?: return
        onlyNet({ speechService.readReport(id) }, {
        })
    }
}
