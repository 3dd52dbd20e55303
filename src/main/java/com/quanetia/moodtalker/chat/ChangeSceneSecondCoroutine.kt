/*
 * Coroutine body that calls applyScene with the held fragment and scene, ignoring the scope it
 * receives.
 */
package com.quanetia.moodtalker.chat

import com.quanetia.xindao.entity.speech.EnvSceneBean
import kotlinx.coroutines.CoroutineScope

class ChangeSceneSecondCoroutine(
    private val frag: ChatBgMusicFrag,
    private val bean: EnvSceneBean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ChatBgMusicFrag.applyScene(frag, bean)
}
