/*
 * Route target that copies the nickname and contact from the jump arguments into the feedback SDK,
 * then opens the SDK's feedback screen; the context argument goes unused.
 */
package com.quanetia.xindao.feedback

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.quanetia.xindao.route.router.JumpActRouter

@Route(path = "/feedback/main")
class QuanetiaFeedbackAct : JumpActRouter() {

    override fun onJumpAct(context: Context?, args: Bundle?) {
        val nickname = args?.getString("nickname")
        // A missing contact becomes an empty string, while a missing nickname is passed on as
        // null.
        val contactInfo = args?.getString("contact") ?: ""

        FeedbackAPI.setDefaultUserContactInfo(contactInfo)
        FeedbackAPI.setUserNick(nickname)
        FeedbackAPI.openFeedbackActivity()
    }
}
