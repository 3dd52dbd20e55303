/*
 * Runs the home screen: a ViewPager2 with four fragment pages that the user cannot swipe, switched
 * by observing HouseVM.showPage. initData wires observers on several view models and BrataTroEvent
 * streams to open upgrade prompts, life-plan cards and activity dialogs, and to change tabs.
 * onCreate registers an IM listener whose custom messages feed those same view models and events,
 * and onDestroy removes it. While the activity is started, a coroutine checks the usage-time
 * reminder every three seconds, and onStop cancels it. Back must be pressed twice within 2400 ms
 * to leave.
 */
package com.quanetia.moodtalker.bratatro

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.isKeDaXunFeiChannel
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.StoreImpl
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.bratatro.mindtravel.SoundEffectUtils
import com.quanetia.moodtalker.bratatro.rank.FiveRankDescDialog
import com.quanetia.moodtalker.bratatro.rank.FiveRankRewardDialog
import com.quanetia.moodtalker.bratatro.rank.FiveRankSubmitDialog
import com.quanetia.moodtalker.memory.MemoryMainVM
import com.quanetia.moodtalker.memory.MemoryPaySucDialog
import com.quanetia.moodtalker.memory.StarMapVM
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.user.UserSavedStore
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.fromJson
import com.quanetia.util.json.toJson
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.widgets.createAnimViewBitmap
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.entity.TeenagerStatusBean
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.entity.chat.IMFiveRankResultBody
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.quanetia.xindao.entity.speech.IMMemoryStarChartLightUpBody
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.FragmentProvider
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.route.util.userLogout
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLogger
import org.kodein.di.instance

@Route(path = "/bratatro/main")
class HomeMainAct : BaseHomeAct() {

    /**
     * Shared holder from Kodein under the "top_act_provider" tag; this class only writes its
     * userExitHome flag, false on create and true on a confirmed back press.
     */
    private val actProvider: ActProvider by getAppKodein().instance<ActProvider>("top_act_provider")

    val viewModel: HouseVM by lazy { getViewModel(HouseVM::class.java) }

    val memoryVM: MemoryMainVM by lazy { getViewModel(MemoryMainVM::class.java) }

    val topNotifyVM: BrataTroTapeNotifyVM by lazy { getViewModel(BrataTroTapeNotifyVM::class.java) }

    /**
     * Elapsed-realtime stamp of the last unconfirmed back press; it starts at zero, so a first
     * press normally only shows the toast.
     */
    private var lastExit = 0L

    private val vpContent: ViewPager2 by lazy {
        findViewById(R.id.vp_content)
    }

    private val pageAdapter by lazy {
        HomePageAdapter(
            this
        )
    }

    val userConf: Store<UserConfigBean> by getAppKodein().instance<Store<UserConfigBean>>("user@config")

    /**
     * Taken from rootActivity rather than this activity, so the view model is scoped to whatever
     * rootActivity returns.
     */
    private val starMapVM: StarMapVM by lazy { rootActivity.getViewModel(StarMapVM::class.java) }

    /**
     * Polling loop started in onStart, cancelled in onStop or by checkUsageTimeRemind once the
     * reminder dialog is shown.
     */
    private var usageTimeCheckJob: Job? = null

    /**
     * Acts only when the stored teenager status is 1; it reads the total duration and last remind
     * date from sticky user storage and leaves the decision to UsageTimeRemindDialog.shouldShow.
     * It runs inside the polling job, so cancelling that job here takes effect at the loop's next
     * delay, and the dialog is shown once per start.
     */
    private fun checkUsageTimeRemind() {
        val teenagerStatus = UserSavedStore<TeenagerStatusBean>(
            "teenager@openMode",
            TeenagerStatusBean::class.java
        ).value
        if (teenagerStatus?.status != 1) return

        val total = stickyUserValue("usageTime@totalDuration", 0L)
        val lastDate = stickyUserValue("usageTime@lastRemindDate", "")
        if (UsageTimeRemindDialog.shouldShow(total, lastDate)) {
            usageTimeCheckJob?.cancel()
            UsageTimeRemindDialog().show(this)
        }
    }

    private fun startUsageTimeCheck() {
        // Cancelling first keeps a single poller; each pass checks and then waits 3000 ms, so the
        // first check happens immediately.
        usageTimeCheckJob?.cancel()
        usageTimeCheckJob = lifecycleScope.launch {
            while (isActive) {
                checkUsageTimeRemind()
                delay(3_000)
            }
        }
    }

    override fun initData() {
        super.initData()
        // HouseVM is registered as a lifecycle observer, so it gets this activity's lifecycle
        // callbacks.
        lifecycle.addObserver(viewModel)
        // Upgrade info is dropped on the channel flagged by isKeDaXunFeiChannel; otherwise it is
        // passed to the routed dialog as JSON under "app_info".
        observe(viewModel.upgradeInfo) { appInfo ->
            // 可大讯飞渠道号
            if (isKeDaXunFeiChannel()) return@observe
            val route = RouteNavigator.navigate("/upgrade/dialog")
            if (route == null) {
                Log.e("aRoute", "route not found: /upgrade/dialog, target=" + DialogFragmentProvider::class.java.name)
            }
            val provider = route as DialogFragmentProvider?
            (provider!!.create(this) {
                putString("app_info", appInfo.toJson())
            } as BaseDialogFragment).show(this)
        }
        // A plan card opens only when showPlanCard is 1 and its timestamp differs from the saved
        // one in time. Example: server timestamp 1200 and saved 1000 passes; after display 1200 is
        // saved, so the same config emitted again is skipped.
        observe(userConf) { userConfig ->
            if (userConfig?.rebornInfo?.showPlanCard != 1) return@observe
            if (userConfig.rebornInfo?.showPlanCardTimestamp != null && time == userConfig.rebornInfo?.showPlanCardTimestamp) return@observe
            // After the 300 ms delay the config is read again from userConf.value, since it may
            // have changed; the card also needs isGoing to be true.
            lifecycleScope.launchWhenResumed {
                delay(300)
                val rebornInfo = userConf.value?.rebornInfo
                // 服务器说弹，本地点了不再提醒，不再弹
                if (rebornInfo?.isGoing != true || rebornInfo.showPlanCard != 1 || rebornInfo.showPlanCardTimestamp == null || time == rebornInfo.showPlanCardTimestamp) return@launchWhenResumed
                // With no dayNum, nothing is shown and the timestamp is not saved, so a later
                // config can still show the card.
                rebornInfo.dayNum?.let { dayNum ->
                    saveStickyUserValue("showPlanCardTimestamp", userConfig.rebornInfo?.showPlanCardTimestamp)
                    val route = RouteNavigator.navigate("/lifeplan/newTodolist")
                    if (route == null) {
                        Log.e(
                            "aRoute",
                            "route not found: /lifeplan/newTodolist, target=" + DialogFragmentProvider::class.java.name
                        )
                    }
                    val provider = route as DialogFragmentProvider?
                    (provider!!.create(this@HomeMainAct) {
                        putInt("extras_arg", dayNum)
                        // A missing chapterId is sent as 0.
                        putLong("extras_data", rebornInfo.chapterId ?: 0L)
                        putInt("extras_style", 3)
                    } as? BaseDialogFragment)?.show(rootActivity)
                }
            }
        }
        // PrimitiveObserver supplies old and new values; an unchanged page is ignored.
        observe(viewModel.showPage, object : PrimitiveObserver<HomePage>() {
            override fun onValueChanged(oldOne: HomePage?, newOne: HomePage) {
                if (oldOne == newOne) return
                // On the first switch from tab 0 to MEMORY, a bitmap of page 0 is captured with a
                // 500 ms limit and stored as a temporary background before the switch. A null or
                // timed-out capture still switches, just without the background.
                if (viewModel.firstToMemory.value == true && vpContent.currentItem == 0 && newOne == HomePage.MEMORY) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        try {
                            val bitmap = withTimeoutOrNull(500) {
                                pageAdapter.getCurrentItemBitmapV2(vpContent, 0)
                            }
                            if (bitmap != null) {
                                viewModel.setTempBgBitmap(bitmap)
                            }
                            // false disables the scroll animation, jumping straight to the tab
                            // index of the page.
                            vpContent.setCurrentItem(newOne.tab, false)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    vpContent.setCurrentItem(newOne.tab, false)
                }
                if (newOne == HomePage.MEMORY) {
                    "JY0001".event()
                }
                // Entering RECORD fades the bottom guide text to invisible over 500 ms.
                if (newOne == HomePage.RECORD) {
                    findViewById<View>(R.id.guideBottomTv).animate().alpha(0f).setDuration(500).start()
                }
            }
        })

        observeForever(BrataTroEvent.jumpHealingSuc) {
            // Only a true value acts, and only when CHAT_HEAL is not already shown; the tab is
            // posted 300 ms later, once the activity is at least created.
            if (it == true) {
                if (viewModel.showPage.value != HomePage.CHAT_HEAL) {
                    lifecycleScope.launchWhenCreated {
                        delay(300)
                        viewModel.showPage.postValue(HomePage.CHAT_HEAL)
                    }
                }

            }
        }

        // 记忆保存后弹出付费成功弹窗
        observeForever(memoryVM.memorySaved) {
            // A null or empty saved-memory value shows nothing.
            if (!it.isNullOrEmpty()) {
                MemoryPaySucDialog().show(this)
            }
        }

        observeForever(BrataTroEvent.onHomeTabReadDot) { type ->
            viewModel.markHomeRedDotRead(type!!)
        }

        observeForever(BrataTroEvent.onHomeTabRefreshDot) {
            viewModel.refreshUnreadDot()
        }

        // The talker voice is refreshed once each time initData runs.
        val brataTroRoute = RouteNavigator.navigate("/bratatro/router")
        if (brataTroRoute == null) {
            Log.e("aRoute", "route not found: /bratatro/router, target=" + IBrataTroRouter::class.java.name)
        }
        (brataTroRoute as IBrataTroRouter?)!!.refreshTalkerVoice()

        observe(BrataTroEvent.lifePlanSeeTomorrow) {
            // Null counts as 0, so only values above 1 move to RECORD. Example: 2 switches tabs, 1
            // does nothing.
            if ((it ?: 0) > 1 && viewModel.showPage.value != HomePage.RECORD) {
                viewModel.showPage.postValue(HomePage.RECORD)
            }
        }

        // 5P火箭升空活动开始
        observe(BrataTroEvent.fiveRankTip) {
            // After the dialog opens the event is reset to null; the id check then skips that
            // null, so one tip is handled once.
            it?.id?.let { id ->
                FiveRankDescDialog.show(this, id)
                // 心道通知已点击埋点
                BrataTroEvent.fiveRankTip.postValue(null)
                "HPHD0001".event()
            }
        }

        // 5P火箭升空活动结果
        observe(BrataTroEvent.fiveRankResultTip) {
            // Only while CHAT_HEAL is shown: "success" opens the reward dialog, "failed" opens the
            // submit dialog. Any other status or page goes to the top notification instead. The
            // event is reset to null afterwards.
            it?.id?.let { id ->
                if (it.status == "success" && viewModel.showPage.value == HomePage.CHAT_HEAL) {
                    FiveRankRewardDialog.show(this, id)
                } else if (it.status == "failed" && viewModel.showPage.value == HomePage.CHAT_HEAL) {
                    FiveRankSubmitDialog.show(this, id)
                } else {
                    topNotifyVM.showFiveRankNotify(it)
                }
                BrataTroEvent.fiveRankResultTip.postValue(null)
            }
        }
        // Star-map unlock data is requested at the end of setup, after all observers are in place.
        starMapVM.getStarMapUnlockList()
    }

    override fun initView() {
        super.initView()
        vpContent.adapter = pageAdapter
        // Pages change only through showPage, never by swiping.
        vpContent.isUserInputEnabled = false
        (vpContent.getChildAt(0) as? RecyclerView)?.setItemViewCacheSize(4)
    }

    /**
     * Always true for this screen.
     */
    override val seqDialog: Boolean
        get() = true

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A second press within 2400 ms of the first marks a user exit and closes; otherwise the
        // press time is stored and a toast asks for one more press.
        if (SystemClock.elapsedRealtime() - lastExit < 2400) {
            actProvider.userExitHome = true
            super.onBackPressed()
        } else {
            lastExit = SystemClock.elapsedRealtime()
            ToastUtils.showToast("再点一次退出")
        }

    }

    override fun getLayoutId(): Int = R.layout.mdr_bratatro_act_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset on every creation so an earlier exit flag does not carry over.
        actProvider.userExitHome = false
        // 加载音效
        SoundEffectUtils.registerDefaultSounds(this@HomeMainAct)
        SoundEffectUtils.initialize(this, this)
        // Runs before the survey redirect and listener registration; with no user id it finishes
        // and logs out.
        handleHomeAttach(intent)
        // A stored survey flag of 1 opens the questionnaire in a new task that clears this one.
        if (stickyUserValue("survey@shouldSurvey", 0) == 1) {
            navigation("/questionnaire/video") {
                withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
        // The lazy listener is one instance, so onDestroy removes the same object added here.
        IMKit.addIMEventListener(msgListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        IMKit.removeIMEventListener(msgListener)
    }

    /**
     * A null or empty user id finishes the screen and logs out; any other id lets parseIntent
     * handle the intent.
     */
    private fun handleHomeAttach(routeIntent: Intent) {
        if (getUserInfo()?.id.isNullOrEmpty()) {
            finish()
            userLogout()
        } else {
            parseIntent(routeIntent)
        }
    }

    /**
     * Each new intent is logged, to the file log too when enabled, and goes through the same user
     * check as creation.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        val message = "onNewIntent $newIntent"
        AppLogger.tag("").d(message)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(message)
        }
        handleHomeAttach(newIntent)
    }

    override fun onResume() {
        super.onResume()
        // Config and unread dots are refreshed 300 ms after each resume.
        safeRunOnMainDelay(this, {
            viewModel.refreshConf()
            viewModel.refreshUnreadDot()
        }, 300)
    }

    override fun onStart() {
        super.onStart()
        startUsageTimeCheck()
    }

    override fun onStop() {
        super.onStop()
        usageTimeCheckJob?.cancel()
        // Stopping also cancels the view model's periodic animation along with the usage poller.
        viewModel.cancelPeriodicAnimation()
    }

    /**
     * Builds four pages whose indices match HomePage tab values; moment and memory pages come from
     * routed FragmentProviders, and an index matching no tab gets an empty Fragment.
     */
    class HomePageAdapter(private val parentAct: FragmentActivity) :
        FragmentStateAdapter(parentAct) {
        override fun getItemCount(): Int = 4

        override fun createFragment(index: Int): Fragment {
            when (index) {
                HomePage.CHAT_HEAL.tab -> return HouseMainFrag()

                HomePage.MOMENT.tab -> {
                    val route = RouteNavigator.navigate("/moment/homeFrag")
                    if (route == null) {
                        Log.e("aRoute", "route not found: /moment/homeFrag, target=" + FragmentProvider::class.java.name)
                    }
                    return (route as FragmentProvider?)!!.create(parentAct)
                }

                HomePage.RECORD.tab -> return HomeThirdFrag()

                HomePage.MEMORY.tab -> {
                    val route = RouteNavigator.navigate("/memory/homeFrag")
                    if (route == null) {
                        Log.e("aRoute", "route not found: /memory/homeFrag, target=" + FragmentProvider::class.java.name)
                    }
                    return (route as FragmentProvider?)!!.create(
                        parentAct
                    )
                }
            }

            return Fragment()
        }


        /**
         * Looks in ViewPager2's inner RecyclerView for the holder bound at pos; returns null when
         * that page is not bound or the child is not a RecyclerView.
         */
        fun getCurrentItemBitmapV2(viewPage2: ViewPager2, pos: Int): Bitmap? {
            return (viewPage2.getChildAt(0) as? RecyclerView)
                ?.findViewHolderForAdapterPosition(pos)?.itemView?.createAnimViewBitmap()
        }
    }

    /**
     * Timestamp of the last plan card shown, 0 when none has been saved.
     */
    val time: Long
        get() = stickyUserValue("showPlanCardTimestamp", 0L)

    /**
     * Handles only custom IM elements that carry data, parsed as JSON. Branches are tried in order
     * and the first match returns true; anything unmatched returns false.
     */
    private val msgListener: IMEventListener by lazy {
        object : IMEventListener() {
            // 监听收到新消息
            override fun onNewMessage(v2TIMMessage: V2TIMMessage?): Boolean {
                if (v2TIMMessage?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && v2TIMMessage.customElem?.data != null) {
                    val customData = v2TIMMessage.customElem.data.decodeToString()
                        .fromJson<IMMessageDataCustomBean>()
                    // Type 33 with action 25 triggers a config refresh with arguments false and 2.
                    if (customData?.xindaoCustom?.type == 33 && customData.xindaoCustom?.talkHealMsgBody?.action == 25) {
                        viewModel.refreshConf(false, 2)
                        return true
                    }
                    // A new-record body posts its healId to both latestMemoryHealId and the memory
                    // tab tip, and stores the body itself.
                    customData?.xindaoCustom?.memoryStarUserRecordNewMsgBody?.let {
                        memoryVM.latestMemoryHealId.postValue(customData.xindaoCustom?.memoryStarUserRecordNewMsgBody?.healId)
                        memoryVM.setLatestMemoryIMBody(customData.xindaoCustom?.memoryStarUserRecordNewMsgBody)
                        (memoryVM.memoryTabTip as StoreImpl<Any?>).postValue(customData.xindaoCustom?.memoryStarUserRecordNewMsgBody?.healId)
                        return true
                    }
                    // A merge body becomes a light-up body carrying the same healId and merge
                    // list.
                    customData?.xindaoCustom?.memoryStarUserRecordMergeMsgBody?.let {
                        memoryVM.latestMemoryUpgradeIMBody.postValue(
                            IMMemoryStarChartLightUpBody(
                                healId = it.healId,
                                starMergeList = it.starMergeList
                            )
                        )
                        return true
                    }
                    // 継承通知
                    if (customData?.xindaoCustom?.type == 62) {
                        // Type 62 switches the star map to the person page, sets inheritFinished
                        // to 1 in the stored user config, refreshes config through the router with
                        // type 2, and posts "inherit" as the tab tip.
                        starMapVM.changeShowPageToPerson()
                        userConf.modify {
                            it?.memoryInheritV2?.apply {
                                inheritFinished = 1
                            }
                        }
                        val route = RouteNavigator.navigate("/bratatro/router")
                        if (route == null) {
                            Log.e("aRoute", "route not found: /bratatro/router, target=" + IBrataTroRouter::class.java.name)
                        }
                        (route as IBrataTroRouter?)!!.refreshConf(type = 2)
                        memoryVM.memoryTabTip.postValue("inherit")
                        return true
                    }
                    // Type 73 needs an activity body: status "open" goes to fiveRankTip for the
                    // description dialog, and any other status goes to the result stream.
                    if (customData?.xindaoCustom?.type == 73 && customData.xindaoCustom?.memberFiveStarActivityMsgBody != null) {
                        val resultTip: IMFiveRankResultBody? =
                            customData.xindaoCustom?.memberFiveStarActivityMsgBody
                        if (resultTip?.status == "open") {
                            BrataTroEvent.fiveRankTip.postValue(resultTip)
                        } else {
                            BrataTroEvent.fiveRankResultTip.postValue(resultTip)
                        }
                        return true
                    }
                }
                return false
            }

        }
    }
}
