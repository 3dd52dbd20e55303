/*
 * Coroutine body that empties the fragment's background ImageView, because resource id 0 leaves it
 * with no drawable.
 */
package com.quanetia.moodtalker.chat

import kotlinx.coroutines.CoroutineScope

class ClearBgImageCoroutine(
    private val frag: ChatBgMusicFrag,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ChatBgMusicFrag.getBinding(frag).bgImage.setImageResource(0)
}
