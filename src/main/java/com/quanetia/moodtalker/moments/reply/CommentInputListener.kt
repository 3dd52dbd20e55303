/*
 * Function object that passes each input text change to the dialog's setInputText.
 */
package com.quanetia.moodtalker.moments.reply

private class CommentInputListener(
    private val dialog: CommentListDialog
) : (CharSequence) -> Unit {

    override fun invoke(it: CharSequence) {
        dialog.setInputText(it)
    }
}
