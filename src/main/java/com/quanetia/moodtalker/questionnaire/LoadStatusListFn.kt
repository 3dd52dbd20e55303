/*
 * Fetches the survey tag list for argument 1 and returns the nullable response unchanged.
 */
package com.quanetia.moodtalker.questionnaire

import api.ApiScope
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.SurveyTagBean

suspend fun ApiScope.LoadStatusListFn(): ResponseEntity<List<SurveyTagBean>>? {
    return this.surveyApi.getTagList(1)
}
