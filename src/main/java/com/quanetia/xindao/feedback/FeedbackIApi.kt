/*
 * Singleton that adapts the feedback SDK's unread-count callback to Kotlin lambdas: a success
 * passes the count straight through, and an error is forwarded only when an error handler was
 * given.
 */
package com.quanetia.xindao.feedback

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback
import com.quanetia.xindao.route.router.IFeedbackIApi

object FeedbackIApi : IFeedbackIApi {

    override fun checkUnreadCount(
        onSuccess: (count: Int) -> Unit,
        onError: ((code: Int, msg: String) -> Unit)?
    ) {
        FeedbackAPI.getFeedbackUnreadCount(object : IUnreadCountCallback {
            override fun onError(code: Int, msg: String?) {
                // A null SDK message becomes an empty string, so the handler always gets a
                // non-null message.
                onError?.invoke(code, msg.orEmpty())
            }

            override fun onSuccess(count: Int) {
                onSuccess.invoke(count)
            }
        })
    }
}
