/*
 * ARouter registers this router under the path that FeedbackInit looks up. It exposes FeedbackIApi
 * and sets up the feedback SDK once FeedbackInit calls onUserPrivacy. That setup passes
 * credentials and a back icon, then installs interrupts for the camera, album and audio-record
 * permission requests. Each interrupt stops the request when it gets no context; otherwise it
 * shows a confirm dialog from showDialog, where cancel calls stopRequest and confirm calls
 * goOnRequest on the SDK's callback.
 */
package com.quanetia.xindao.feedback

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.alibaba.sdk.android.feedback.impl.IPermissionRequestInterrupt
import com.alibaba.sdk.android.feedback.impl.InterruptCallback
import com.quanetia.cookielib.app
import com.quanetia.xindao.feature.base.dialog.ConfirmDialog
import com.quanetia.xindao.route.router.IFeedbackIApi
import com.quanetia.xindao.route.router.IFeedbackRouter

@Route(path = "/feedback/router")
class FeedbackRouter : IFeedbackRouter() {

    override val feedbackIApi: IFeedbackIApi
        get() = FeedbackIApi

    /**
     * The prompt fills a shared string resource with the purpose first and the permission name
     * second; setCancelable(true) lets the user dismiss it without pressing either button.
     */
    private fun showDialog(context: Context, permission: String, message: String, callback: InterruptCallback?) {
        ConfirmDialog(
            context,
            contentStr = context.getString(R.string.mdr_common_permission_desc, message, permission),
            leftTextStr = context.getString(R.string.cancel),
            rightTextStr = context.getString(R.string.confirm),
            onClickLeft = {
                callback?.stopRequest()
            },
            onClickRight = {
                callback?.goOnRequest()
            }
        ).apply { setCancelable(true) }.show()
    }

    override fun onUserPrivacy() {
        // Initialises with the application object from app rather than an activity context.
        FeedbackAPI.init(app, "YOUR_APP_KEY", "YOUR_APP_SECRET")
        FeedbackAPI.setBackIcon(R.drawable.ic_top_back_feedback)
        // The key selects which of the SDK's permission requests this interrupt covers.
        FeedbackAPI.setPermissionInterrupt("camera", object: IPermissionRequestInterrupt {
            override fun interrupt(context: Context?, action: String?, permissions: Array<out String>?, callback: InterruptCallback?) {
                // 弹相机窗
                if (context == null) {
                    // No dialog can be shown without a context, so the request is stopped at once.
                    callback?.stopRequest()
                } else {
                    // Passes the camera label and the reason, taking photos for feedback.
                    showDialog(context, "相机", "在反馈里提交拍照内容", callback)
                }
            }
        })
        FeedbackAPI.setPermissionInterrupt("album", object: IPermissionRequestInterrupt {
            override fun interrupt(context: Context?, action: String?, permissions: Array<out String>?, callback: InterruptCallback?) {
                // 弹相册窗
                if (context == null) {
                    callback?.stopRequest()
                } else {
                    // Passes the album label and the reason, attaching pictures to feedback.
                    showDialog(context, "相册", "在反馈里附带图片", callback)
                }
            }
        })
        FeedbackAPI.setPermissionInterrupt("audio_record", object: IPermissionRequestInterrupt {
            override fun interrupt(context: Context?, action: String?, permissions: Array<out String>?, callback: InterruptCallback?) {
                // 弹录音窗
                if (context == null) {
                    callback?.stopRequest()
                } else {
                    // Passes the recording label and the reason, giving voice feedback.
                    showDialog(context, "录音", "用语音反馈功能问题", callback)
                }
            }
        })
    }
}
