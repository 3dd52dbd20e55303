/*
 * Supplier that builds a new CommentAdapter on every invocation.
 */
package com.quanetia.moodtalker.moments.post

internal object InstanceFactory : Function0<CommentAdapter> {
    override fun invoke(): CommentAdapter {
        return CommentAdapter()
    }
}
