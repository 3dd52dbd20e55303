/*
 * Sends the given survey body through the survey API and returns the nullable response unchanged.
 */
package com.quanetia.moodtalker.questionnaire

import api.ApiScope
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.SurveyBody

suspend fun ApiScope.SubmitSurveyFn(body: SurveyBody): ResponseEntity<String>? {
    return this.surveyApi.submitSurvey(body)
}
