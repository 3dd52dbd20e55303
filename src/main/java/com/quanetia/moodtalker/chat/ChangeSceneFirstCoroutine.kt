/*
 * Coroutine body that applies the held environment scene to the fragment; the scope argument is
 * never used.
 */
package com.quanetia.moodtalker.chat

import com.quanetia.xindao.entity.speech.EnvSceneBean
import kotlinx.coroutines.CoroutineScope

class ChangeSceneFirstCoroutine(
    private val frag: ChatBgMusicFrag,
    private val bean: EnvSceneBean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ChatBgMusicFrag.applyScene(frag, bean)
}
