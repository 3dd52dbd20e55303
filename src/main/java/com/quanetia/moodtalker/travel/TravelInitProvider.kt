/*
 * Watches incoming IM messages and, when a custom message of type 39 carries an end-event body,
 * closes the chat through the router and shows a travel-end dialog on the top activity.
 * onActivityStarted adds the shared message listener and, while obLock is clear, starts observing
 * the user config store, which shows a balance dialog. onActivityStopped and onRelease clear
 * obLock, and onRelease also removes the listener. triggerTravelEnd keeps the pending job and the
 * shown dialog in dialogJob and showedDialog, so each new event replaces the previous dialog.
 */
package com.quanetia.moodtalker.travel

import android.app.Activity
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.util.json.fromJson
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.quanetia.xindao.entity.chat.TravelEndEventBean
import com.quanetia.xindao.feature.base.ui.act.BaseAct
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.utils.FragmentUtils
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.getAppKodein
import com.tencent.imsdk.v2.V2TIMMessage

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.kodein.di.instance

import timber.log.Timber

import java.util.concurrent.atomic.AtomicBoolean

@Route(path = "/travel/init")
class TravelInitProvider : InitProvider() {

    /** 顶部act的provider */
    private val actProvider: ActProvider by getAppKodein().instance("top_act_provider")

    /**
     * Built lazily as one instance, so that add and remove act on the same listener object.
     */
    private val msgListener by lazy {
        object : IMEventListener() {

            /**
             * Returns true for a type 39 message that has no end body, and the result of
             * triggerTravelEnd for one that has a body. Every other message returns false.
             */
            override fun onNewMessage(v2TIMMessage: V2TIMMessage?): Boolean {
                if (v2TIMMessage == null) return false
                if (V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM == v2TIMMessage.elemType) {
                    // 1. 先做拦截
                    val customElem = v2TIMMessage.customElem ?: return false
                    if (customElem.data == null) {
                        return false
                    }
                    val content = customElem.data?.decodeToString()
                    Timber.d("onNewMessage-- $content")
                    // 2. 再做解析
                    val imDataBean =
                        try {
                            fromJson<IMMessageDataCustomBean>(content)
                        } catch (e: Exception) {
                            null
                        }
                    if (imDataBean?.xindaoCustom?.type == 39) {
                        // 没有结束事件内容时也消费掉这条消息
                        val endEventBody = imDataBean.xindaoCustom?.separateEventEndMsgBody ?: return true
                        // The chat closes before the dialog is attempted, so it closes even when
                        // triggerTravelEnd returns false.
                        val brataTroRouter: IBrataTroRouter = ARouter.getInstance().build("/bratatro/router").navigation() as IBrataTroRouter
                        brataTroRouter.closeChat()

                        return triggerTravelEnd(endEventBody)
                    }
                }
                return false
            }
        }
    }

    /** 展示中的弹窗 */
    private var showedDialog: BaseDialogFragment? = null
    private var dialogJob: Job? = null

    private val conf: Store<UserConfigBean> by getAppKodein().instance("user@config")

    private val obLock = AtomicBoolean()

    private fun observeUserConfig(activity: FragmentActivity) {
        observe(activity,
            conf
        ) {
            // A null config or a null balance counts as 0. A balance of 5 shows the dialog; 0 or
            // -1 does not.
            val pa = it?.purchaseFilmBalance ?: 0
            if (pa > 0) {
                CovertSumDialog().show(activity, allowStateLoss = true)
            }
        }
    }

    private fun triggerTravelEnd(bean: TravelEndEventBean): Boolean {
        // If the top activity is gone or is not a FragmentActivity, this returns false and the
        // message is left unconsumed.
        val activity = actProvider.activity?.get() as? FragmentActivity ?: return false
        val router = ARouter.getInstance().build("/bratatro/router").navigation() as IBrataTroRouter
        if (!router.canShowDialog(activity)) {
            return false
        }
        // Cancelling the pending job means two events arriving within 200 ms show only the later
        // dialog.
        dialogJob?.cancel()
        // Running in lifecycleScope cancels the delayed show if the activity is destroyed first.
        dialogJob = activity.lifecycleScope.launch {
            delay(200)
            showedDialog?.let {
                // 先关闭上一个弹窗
                val baseAct = activity as? BaseAct
                if (baseAct != null) {
                    baseAct.cancelDialog(it)
                } else {
                    FragmentUtils.dismissIfAdded(it)
                }
                showedDialog = null
            }
            showedDialog = TravelEndDialog().apply {
                val args = Bundle()
                // The event travels to TravelEndDialog as JSON in its arguments under
                // "extras_arg".
                args.putString("extras_arg", bean.toJson())
                arguments = args
            }
            showedDialog?.show(activity)
        }
        // True means the dialog was scheduled, not that it has been shown.
        return true
    }

    override fun onRelease() {
        super.onRelease()
        IMKit.removeIMEventListener(msgListener)
        // With the lock cleared, the next started FragmentActivity registers the config observer
        // again.
        obLock.set(false)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        // Called on every activity start; repeated adds rely on IMKit handling the same
        // listener instance.
        IMKit.addIMEventListener(msgListener)
        // getAndSet makes the config observer register at most once until obLock is cleared on
        // stop or release; a second started activity while the flag is set adds no further
        // observer. A plain Activity (a push tap's or a WeChat callback's) has no lifecycle to
        // observe with, and its stop is not reported, so it takes no part.
        if (activity is FragmentActivity && !obLock.getAndSet(true)) {
            observeUserConfig(activity)
        }
    }

    override fun onActivityStopped(activity: FragmentActivity) {
        super.onActivityStopped(activity)
        // The stop of any FragmentActivity clears the lock, even if another one is still started.
        obLock.set(false)
    }
}
