/*
 * Forwards each changed input text to the fragment's setInputText, so it can serve as a
 * one-argument callback.
 */
package com.quanetia.xindao.video

/**

 * @描述：文本框文本改变

 */
class InputTextListener(private val frag: VideoCoverFrag) : Function1<CharSequence, Unit> {
    override fun invoke(p1: CharSequence) {
        onTextChanged(p1)
    }

    fun onTextChanged(text: CharSequence) {
       frag.setInputText(text)
    }
}
