/*
 * Supplies one shared function object that builds a new CommentChildAdapter on each call.
 */
package com.quanetia.moodtalker.moments.reply

private class CommentDialogFactory : () -> CommentChildAdapter {

    override fun invoke() = CommentChildAdapter()

    companion object {

        val instance = CommentDialogFactory()
    }
}
