/*
 * Int callback that clears the fragment's scene only for a zero result when clearOnZero is set.
 */
package com.quanetia.moodtalker.chat

class ZeroResultCallback(
    private val clearOnZero: Boolean,
    private val frag: ChatBgMusicFrag,
) : (Int) -> Unit {
    override fun invoke(result: Int) = onResult(result)

    fun onResult(result: Int) {
        // With clearOnZero true, result 0 clears; result 3 does nothing.
        if (clearOnZero && result == 0) {
            ChatBgMusicFrag.clearScene(frag)
        }
    }
}
