/*
 * Suspend ApiScope call that reports a recognition error text through speechApi and returns its
 * Int response.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.ResponseEntity
import api.ApiScope

private class RecognizeErrorReporter(private val text: String) : suspend ApiScope.() -> ResponseEntity<Int>? {
    override suspend fun invoke(scope: ApiScope): ResponseEntity<Int>? = scope.speechApi
            .reportRecognizeError(text)
}
