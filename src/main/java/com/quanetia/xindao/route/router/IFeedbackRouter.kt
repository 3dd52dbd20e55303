/*
 * Feedback router exposing its API instance and a privacy hook.
 */
package com.quanetia.xindao.route.router

import com.quanetia.xindao.route.BaseRouter

abstract class IFeedbackRouter : BaseRouter() {

    abstract val feedbackIApi: IFeedbackIApi

    abstract fun onUserPrivacy()
}
