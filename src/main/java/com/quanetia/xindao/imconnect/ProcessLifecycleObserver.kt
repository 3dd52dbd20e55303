/*
 * Mirrors app foreground and background changes into shared state and the IM offline push manager.
 * onStart posts true to actProvider.isAppForeground and then reports foreground to the push
 * manager, while onStop posts false and reports background. The push calls are made only while the
 * IM is fully logged in, and their results are only logged.
 */
package com.quanetia.xindao.imconnect

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quanetia.cookielib.Logger
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.route.util.appKodein
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import org.kodein.di.instance

class ProcessLifecycleObserver : DefaultLifecycleObserver {

    /**
     * Resolved lazily from the DI container on first access, so the first lifecycle callback does
     * the lookup.
     */
    private val actProvider: ActProvider by appKodein.instance(tag = "top_act_provider")

    private fun doBackground() {
        Logger.i("IMMessage", "application enter background")
        if (isIMLogin()) {
            V2TIMManager.getOfflinePushManager().doBackground(0, object : V2TIMCallback {
                override fun onSuccess() {
                    Logger.i("IMMessage", "doBackground success")
                }

                override fun onError(code: Int, desc: String) {
                    Logger.e("IMMessage", "doBackground err = $code, desc = $desc")
                }
            })
        }
    }

    private fun doForeground() {
        Logger.i("IMMessage", "application enter Foreground")
        if (isIMLogin()) {
            V2TIMManager.getOfflinePushManager().doForeground(object : V2TIMCallback {
                override fun onSuccess() {
                    Logger.i("IMMessage", "doForeground success")
                }

                override fun onError(code: Int, desc: String) {
                    Logger.e("IMMessage", "doForeground err = $code, desc = $desc")
                }
            })
        }
    }

    private fun isIMLogin(): Boolean {
        // Any other status, such as logging in or logged out, skips the push call.
        return V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // postValue delivers the value later on the main thread, so observers may see it after
        // doForeground has run.
        actProvider.isAppForeground.postValue(true)
        doForeground()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        actProvider.isAppForeground.postValue(false)
        doBackground()
    }
}
