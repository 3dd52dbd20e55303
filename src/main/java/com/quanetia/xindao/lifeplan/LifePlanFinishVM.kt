/*
 * Fetches a chapter review and a completion certificate through lifePlanService and posts each
 * result into its own Store for observers. The review request repeats itself while the last day's
 * summary is still missing.
 */
package com.quanetia.xindao.lifeplan

import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.xindao.entity.lifeplan.LifePlanCertificateBean
import com.quanetia.xindao.entity.lifeplan.LifePlanStageReviewBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class LifePlanFinishVM : BaseViewModel() {

    private val chapterReviewData = Store<LifePlanStageReviewBean>()
    private val completionCertificateData = Store<LifePlanCertificateBean>()

    /**
     * 获取每章回顾
     */
    fun getChapterReview(chapterId: Long, dayNum: Int) {
        onlyNet({ lifePlanService.getChapterReview(chapterId, dayNum) }, {
            chapterReviewData.postValue(it)
            val lastDayInfo = it?.dayInfos?.lastOrNull()
            // Polls again after 1000 ms when the last dayInfos entry has dayNum above 3 and no
            // summary. For example, dayNum 4 with an empty summary retries, while dayNum 3 or an
            // empty list (treated as 0) does not. Each response is posted before this check.
            if ((((lastDayInfo?.dayNum ?: 0) > 3) && lastDayInfo?.summary.isNullOrEmpty())) {
                safeRunOnMainDelay({ getChapterReview(chapterId, dayNum) }, 1000)
            }
        })
    }

    fun getChapterReviewData() = chapterReviewData

    fun getCompletionCertificate(chapterId: Long) {
        onlyNet({ lifePlanService.getCompletionCertificate(chapterId) }, {
            completionCertificateData.postValue(it)
        })
    }

    fun getCompletionCertificateData() = completionCertificateData


}
