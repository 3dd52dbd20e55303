/*
 * Sends the star-talk submit body to the speech API's essay submission.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import com.quanetia.xindao.entity.speech.StarTalkSubmitBody
import api.ApiScope

suspend fun ApiScope.submitUserEssay(body: StarTalkSubmitBody) = speechApi.submitEssay(body)
