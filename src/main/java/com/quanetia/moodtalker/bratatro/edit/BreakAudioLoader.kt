/*
 * Suspend ApiScope call that requests breakAudio for an index, reading the view model's audio path
 * only when invoked.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.xindao.entity.ResponseEntity
import api.ApiScope

private class BreakAudioLoader(val index: Int, val vm: SpeechVM) : suspend ApiScope.() -> ResponseEntity<String>? {
    override suspend fun invoke(scope: ApiScope): ResponseEntity<String>? = scope.speechApi
            .breakAudio(index, vm.audioPath.value)
}
