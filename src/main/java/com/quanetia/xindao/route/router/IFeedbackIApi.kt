/*
 * Feedback API: the unread count arrives via onSuccess, and onError is optional.
 */
package com.quanetia.xindao.route.router

interface IFeedbackIApi {

    fun checkUnreadCount(
        onSuccess: (Int) -> Unit,
        onError: ((errorCode: Int, errorMsg: String) -> Unit)? = null
    )

}
