/*
 * Sets up home-screen behaviour and turns results and messages into dialogs on the home activity.
 * initWithAppOnIO wires push-click routing in the main process. initOnHomeCreate and onHomeDestroy
 * clear initObserve, and refreshOnHomeActStart then registers observers and IM listeners once per
 * cycle while refreshing the meet, tape and tamagotchi stores on every start. Each show method
 * reads the top activity from actProvider at call time and shows a dialog only when it is
 * HomeMainAct, mostly inside launchWhenResumed after a short delay. Report and letter dialogs
 * share postcardJob and showedDialog, so a newer one replaces the older.
 */
package com.quanetia.moodtalker.bratatro

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.user.UserSavedStore
import com.quanetia.xindao.entity.post.UserLifePlanShowDayEndMetaBean
import com.quanetia.xindao.route.util.appKodein
import org.kodein.di.instance
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.cookielib.livedata.LiveSticky
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.moodtalker.bratatro.dialog.DailyMoodSumDialog
import com.quanetia.moodtalker.bratatro.report.ThreeReportDialog
import com.quanetia.moodtalker.bratatro.schedule.ui.BrataTroScheduleDialogFrag
import com.quanetia.moodtalker.meditation.MeditationFirstExitTimeDialog
import com.quanetia.moodtalker.meditation.MeditationTapeDialog
import com.quanetia.moodtalker.meditation.lifePlanUserRebornInfo
import com.quanetia.storage.hasStickyUserValue
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.millisecond
import com.quanetia.util.json.toJson
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.PngAnimatePack
import com.quanetia.xindao.entity.WrapOfflineMessageBean
import com.quanetia.xindao.entity.WrapPushMessageBean
import com.quanetia.xindao.entity.chat.IMThreeReportBody
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.speech.HealingTapeConfBean
import com.quanetia.xindao.entity.speech.HealingTapeResMeta
import com.quanetia.xindao.entity.speech.IMTapeMsgBody
import com.quanetia.xindao.entity.speech.IMTapeTipMsgBody
import com.quanetia.xindao.entity.speech.SpeechEndResult
import com.quanetia.xindao.entity.speech.SpeechLetterBean
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import com.quanetia.xindao.feature.base.ui.act.BaseAct
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.key.KeyMoment
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.loginUserConf
import com.quanetia.xindao.route.util.routeHttp
import com.quanetia.xindao.route.util.timeProvider
import com.quanetia.xindao.route.util.userInfo
import logging.AppLogger
import org.kodein.di.DI
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Lazily resolved from appKodein by tag; initObserver observes it and showScheduleDialog reads its
 * current value to pick the finish dialog.
 */
val userLifePlanStageSaved by
appKodein.instance<Store<UserLifePlanShowDayEndMetaBean>>(tag = "User@lifePlanDayEnd")

val needSelectPartner = UserSavedStore("needSelectPartner", false)

/** The letter id whose gift was just opened. */
val onGiftOpenEv = LiveEvent<String>()

@Route(path = "/bratatro/init")
class BrataTroInitProvider : InitProvider() {

    // True when the user's token is neither null nor empty; both push-click observers navigate
    // only when it holds.
    private fun blockToLogin() = !userInfo?.token.isNullOrEmpty()

    // Holds the top activity as a weak reference; every show method reads it at call time, so a
    // dialog targets whatever activity is on top at that moment.
    private val actProvider by appKodein.instance<ActProvider>("top_act_provider")

    // These four stores are refreshed from the network on each home start by updateLatestMeet,
    // refreshUserTapeConf and refreshTamagotchiConf.
    private val latestMeet by appKodein.instance<Store<SpeechMeetInfo>>("LatestSpeechMeet")
    private val userTapeConf by appKodein.instance<Store<HealingTapeConfBean>>("User@TapeConf")
    private val tapeResource by appKodein.instance<Store<HealingTapeResMeta>>("User@TapeResource")
    private val tamagotchiResource by appKodein.instance<Store<List<PngAnimatePack>>>("User@TamagotchiResource")

    // Lazy, so each listener is built once with this provider; refreshOnHomeActStart adds both to
    // IMKit once per initObserve cycle.
    private val msgListener by lazy { BrataTroMsgListener(this) }
    private val customMsgListener by lazy { CustomMessageListener(this) }

    // Shared by showThreeReportDialog and showLetterDialog: each cancels the pending job first, so
    // only the latest request of either kind gets shown.
    private var postcardJob: Job? = null

    // The report or letter dialog last shown through postcardJob; it is dismissed before a new one
    // is shown, and showLetterDialog uses it to hold back letters while a ThreeReportDialog is
    // kept here.
    private var showedDialog: BaseDialogFragment? = null

    // False until refreshOnHomeActStart does its one-time setup; initOnHomeCreate and
    // onHomeDestroy set it back to false so the next home start repeats that setup.
    private val initObserve = AtomicBoolean()

    private val eggConf by appKodein.instance<Store<AppConfigBean>>("App@config")

    private var buyVip = false

    private var hasReceive = false

    private var skinId: Int? = 0

    // Weak references let a dismissed dialog be collected; each show method checks get() and
    // isAdded before replacing it, and cancels its own job so rapid calls collapse into the last
    // one.
    private var sumDialogRef: WeakReference<BaseDialogFragment>? = null
    private var tapeDialogRef: WeakReference<BaseDialogFragment>? = null
    private var sumJob: Job? = null
    private var tapeJob: Job? = null

    // Seeds lastMomentTime only if no sticky value exists yet, using the latest publish time over
    // the eggs in the app config. Example: eggs with saved times 100 and 250 give 250; a missing
    // config, a null egg list or an empty list gives 0.
    private fun initMomentRead() {
        if (!KeyMoment.lastMomentTime.hasStickyUserValue()) {
            KeyMoment.lastMomentTime.saveStickyUserValue(
                eggConf.value?.eggs?.fold(0L) { latest, egg ->
                    maxOf(latest, KeyMoment.lastPublishTime(egg.eggId.orEmpty()).stickyUserValue(0L))
                } ?: 0L)
        }
    }

    private fun initObserver(activity: FragmentActivity) {
        hasReceive = false
        skinId = 0

        // Runs initMomentRead on each login config update tied to activity; once a value is saved,
        // later calls do nothing.
        loginUserConf.observeForever(activity) { initMomentRead() }

        // Passes false so a saved stage can show only the finish dialog, never the schedule
        // fallback. The stage is null once the user logs out (showScheduleDialog then does nothing).
        userLifePlanStageSaved.observeForever(activity) { _: UserLifePlanShowDayEndMetaBean? -> showScheduleDialog(false) }

    }

    // Each lock is set on entry with getAndSet and cleared in both the success and failure
    // callbacks, so while a refresh is still running a new call returns at once.
    private val updateLock = AtomicBoolean()
    private val tapeLock = AtomicBoolean()
    private val tamagotchiLock = AtomicBoolean()
    // Fires the resource and config requests together; only the config request's callbacks release
    // tapeLock, and the resource request has no failure handler here, so the lock tracks the
    // config request alone.
    private fun refreshUserTapeConf() {
        if (tapeLock.getAndSet(true)) return
        routeHttp({ fetchTapeResource() }, {
            tapeResource.postValue(it)
        })
        routeHttp({ fetchTapeConf() }, {
            userTapeConf.postValue(it)
            tapeLock.set(false)
        }, { _, _ ->
            tapeLock.set(false)
        })
    }

    private fun refreshTamagotchiConf() {
        if (tamagotchiLock.getAndSet(true)) return
        routeHttp({ fetchTamagotchiAnim() }, {
            tamagotchiResource.postValue(it)
            tamagotchiLock.set(false)
        }, { _, _ ->
            tamagotchiLock.set(false)
        })
    }

    // Posts a default SpeechMeetInfo() when the result is null, so observers of LatestSpeechMeet
    // still see an update.
    internal fun updateLatestMeet() {
        if (updateLock.getAndSet(true)) return
        routeHttp({ fetchLatestMeet() }, {
            latestMeet.postValue(it ?: SpeechMeetInfo())
            updateLock.set(false)
        }, { _, _ ->
            updateLock.set(false)
        })
    }

    /** 推送消息点击分发 **/
    private fun initPushHandle() {
        // With a token, a non-empty pushLink opens /bratatro/main with extras_arg 106 and the link
        // as extras_data; an empty or missing link opens it with no extras. Without a token
        // nothing happens.
        val packClick by appKodein.instance<LiveSticky<WrapPushMessageBean>>("packed_all_click")
        packClick.observeStickyForever { wrapMsg ->
            val pushLink = wrapMsg.pushMsg?.pushAttach?.pushLink ?: ""
            if (!pushLink.isEmpty() && blockToLogin()) {
                ARouter.getInstance()
                    .build("/bratatro/main")
                    .withInt("extras_arg", 106)
                    .withString("extras_data", pushLink)
                    .navigation()
            } else if (blockToLogin()) {
                ARouter.getInstance().build("/bratatro/main").navigation()
            }
        }

        // With a token, a null entity opens /bratatro/main with no extras; any other entity opens
        // it with extras_arg 107 and the entity as a parcelable.
        val imClick by appKodein.instance<LiveSticky<WrapOfflineMessageBean>>("push_im_click")
        imClick.observeStickyForever {
            if (it.entity == null && blockToLogin()) {
                ARouter.getInstance().build("/bratatro/main").navigation()
            } else if (blockToLogin()) {
                ARouter.getInstance()
                    .build("/bratatro/main")
                    .withInt("extras_arg", 107)
                    .withParcelable("extras_data", it.entity)
                    .navigation()
            }
        }
    }

    /**
     * 处理HealingEnd后的逻辑
     */
    private fun listenSpeechEnd(activity: FragmentActivity) {
        // Bound to activity's lifecycle. A result with diaryExists == 1 shows only the summary
        // dialog. Every other result, null included, posts at most one of the tape,
        // half-conversation or first-end events, clears onChatEnding and may show the schedule
        // dialog. The first-exit check runs in both cases.
        MoodTalkerEvent.endResult.observeSticky(activity) {
            val resultLog = "HealingEnd result healId=${it?.healId} diaryExists=${it?.diaryExists} goodbyeType=${it?.goodbyeType} cardExists=${it?.cardSummaryExists} tapeExists=${it?.tapeExists}"
            AppLogger.tag("").d(resultLog)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(resultLog)
            }
            // goodbyeType 3 sets firstChatGuide regardless of which branch follows.
            if (it?.goodbyeType == 3) {
                HealingDataProvider.instance.firstChatGuide = true
            }
            if (it?.diaryExists == 1) { // 日记
                showSumDialog(it)
            } else {
                if ((it?.tapeType ?: 0) > 0) { // 音频息灭 优先于半对话息灭弹窗
                    MoodTalkerEvent.endForTape.postValue(it?.tapeType)
                } else if (HealingDataProvider.instance.halfConventionFlag == 1) {
                    MoodTalkerEvent.endForHalfCvs.postValue(it?.healId)
                } else if (it?.goodbyeType == 3 && it.tapeExists == 1) {
                    MoodTalkerEvent.firstEndForSetting.postValue(it.healId)
                }
                AppLogger.tag("HomeDialog").d("listenSpeechEnd:: null, set false")
                if (isFileLoggingEnabled) {
                    fileLogger?.writeLog("listenSpeechEnd:: null, set false")
                }
                // Cleared only on this non-diary path; the diary path leaves onChatEnding as it
                // was.
                HealingDataProvider.instance.onChatEnding = false
                if (it?.taskSchedulerUpdateFlag == 1) {
                    showScheduleDialog()
                }
            }
            if (it?.firstFlag == 1) {
                showFirstExitDialog(it.eggVO)
            }
        }
    }

    // Shows the first-exit dialog right away, without waiting for resume, and only when
    // HomeMainAct is on top.
    private fun showFirstExitDialog(egg: EggModelBean?) {
        (actProvider.activity?.get() as? FragmentActivity)?.let { activity ->
            // 当前不在homeAct
            if (activity !is HomeMainAct) return
            MeditationFirstExitTimeDialog().apply {
                arguments = Bundle().apply {
                    putString("extras_data", egg.toJson())
                }
            }.show(activity)
        }
    }

    // Returns true when the tape was handled: either it is too old, so only the home tab dot is
    // refreshed, or it is scheduled to show; returns false when no HomeMainAct is on top. Example:
    // a push 3 hours old gives 10800000 ms, above 7200000 (2 hours), so no dialog.
    internal fun showNewTapeDialog(tape: IMTapeMsgBody): Boolean {
        (actProvider.activity?.get() as? FragmentActivity)?.let { activity ->
            when (activity) {
                is HomeMainAct -> {
                    if (timeProvider.serverTime - tape.pushAtTimestamp.millisecond > 7200000L) {
                        BrataTroEvent.onHomeTabRefreshDot.postValue(true)// reddot refresh
                        return true
                    } else {
                        tapeJob?.cancel()
                        // Waits until the activity is resumed and then 100 ms more; a later call
                        // cancels this job before it shows anything.
                        tapeJob = activity.lifecycleScope.launchWhenResumed {
                            delay(100)

                            var dialog = tapeDialogRef?.get()
                            // A tape dialog that is still added stays, and this tape is dropped; a
                            // held one that is no longer added is cancelled and forgotten before
                            // the new one is shown.
                            if (dialog != null && dialog.isAdded) return@launchWhenResumed

                            if (dialog != null) {
                                AppLogger.tag("").d("showTapeDialog-- cancelDialog")
                                if (isFileLoggingEnabled) {
                                    fileLogger?.writeLog("showTapeDialog-- cancelDialog")
                                }
                                when (activity) {
                                    is BaseAct -> activity.cancelDialog(dialog)
                                    else -> {
                                        dialog.safeDismiss()
                                    }
                                }
                                tapeDialogRef = null
                            }

                            val bundle = Bundle()
                            bundle.putString("extras_data", tape.toJson())
                            dialog = MeditationTapeDialog()
                            dialog.arguments = bundle
                            dialog.show(activity)
                            tapeDialogRef = WeakReference(dialog)

                            AppLogger.tag("").d("showTapeDialog-- showDialog")
                            if (isFileLoggingEnabled) {
                                fileLogger?.writeLog("showTapeDialog-- showDialog")
                            }
                        }
                        return true
                    }
                }
            }

        }
        return false
    }

    /**
     * 处理 系统消息的 taskSchedulerUpdateFlag 与 时间表完成弹窗共用方法
     */
    private fun showScheduleDialog(needSchedule: Boolean = true) {
        (actProvider.activity?.get() as? FragmentActivity)?.let { activity ->
            // 当前不在homeAct
            when (activity) {
                is HomeMainAct -> {
                    userLifePlanStageSaved.value?.let {
                        // 重生阶段只处理当前时间表
                        if (it.stageNum >= 0 || lifePlanUserRebornInfo?.chapterId == it.chapterId) {
                            // The finish dialog comes from the DialogFragmentProvider routed at
                            // /lifeplan/finish and is shown only if it is a BaseDialogFragment.
                            val route = RouteNavigator.navigate("/lifeplan/finish")
                            if (route == null) {
                                Log.e("aRoute", "route not found: /lifeplan/finish, target=${DialogFragmentProvider::class.java.name}")
                            }
                            (route as DialogFragmentProvider?)!!.create(activity).let { frag ->
                                (frag as? BaseDialogFragment)?.show(activity)
                            }
                            return
                        }
                    }
                    if (needSchedule) {
                        BrataTroScheduleDialogFrag.newInstance(true)
                            .show(activity)
                    }
                    return
                }
            }

        }
    }

    // Returns true whenever HomeMainAct is on top, even though the dialog appears later; the
    // report id and extras_style true go into its arguments, and the event is logged after show.
    internal fun showThreeReportDialog(letter: IMThreeReportBody): Boolean {
        (actProvider.activity?.get() as? FragmentActivity)?.let { activity ->
            // 当前不在homeAct
            when (activity) {
                is HomeMainAct -> {
                    postcardJob?.cancel()
                    postcardJob = activity.lifecycleScope.launchWhenResumed {
                        delay(200) // 是否需要这个延时
                        showedDialog?.let {
                            when (activity) {
                                is BaseAct -> activity.cancelDialog(it)
                                else -> it.safeDismiss()
                            }
                            showedDialog = null
                        }
                        // showedDialog is set inside apply and again from its result; both point
                        // at the same new dialog.
                        showedDialog = ThreeReportDialog().apply {
                            arguments = Bundle().apply {
                                putString("extras_arg", letter.emotionalReportId)
                                putBoolean("extras_style", true)
                            }
                            showedDialog = this
                        }
                        showedDialog?.show(activity)
                        event("SRBG0002")
                    }
                    return true
                }
            }
        }
        return false
    }

    // Returns true, meaning consumed, without showing anything when a ThreeReportDialog is held
    // and letterType is not 6, or when this letter's timestamp equals bratatro@readMsgTs. Returns
    // false when HomeMainAct is not on top or the app is not in the foreground.
    internal fun showLetterDialog(letter: SpeechLetterBean): Boolean {
        if (letter.letterType != 6) {
            if (showedDialog is ThreeReportDialog) return true
        }

        // 有相同邮件了, 放弃弹出
        val readMsgTs = userValue("bratatro@readMsgTs", 0L)
        if (readMsgTs == letter.letterTimestamp) return true

        (actProvider.activity?.get() as? FragmentActivity)?.let { activity ->
            // 当前不在homeAct
            when (activity) {
                is HomeMainAct -> {
                    // isAppForeground must be exactly true; null or false leads to the false
                    // return.
                    if (actProvider.isAppForeground.value == true) {
                        postcardJob?.cancel()
                        postcardJob = activity.lifecycleScope.launchWhenResumed {
                            delay(200) // todo 是否需要这个延时
                            showedDialog?.let {
                                when (activity) {
                                    is BaseAct -> activity.cancelDialog(it)
                                    else -> it.safeDismiss()
                                }
                                showedDialog = null
                            }
                            // Type 6 letters open the /lifeplan/letter provider and all others
                            // open /bratatro/letterDetail, each with the same style, id and JSON
                            // arguments; a missing route leaves showedDialog null, so nothing is
                            // shown.
                            if (letter.letterType == 6) {
                                val route = RouteNavigator.navigate("/lifeplan/letter")
                                if (route == null) {
                                    Log.e("aRoute", "route not found: /lifeplan/letter, target=${DialogFragmentProvider::class.java.name}")
                                }
                                showedDialog = (route as DialogFragmentProvider?)?.create(activity) {
                                    putInt("extras_style", 1)
                                    putString("extras_arg", letter.letterId)
                                    putString("extras_data", letter.toJson())
                                } as? BaseDialogFragment
                                showedDialog?.show(activity)
                            } else {
                                val route = RouteNavigator.navigate("/bratatro/letterDetail")
                                if (route == null) {
                                    Log.e("aRoute", "route not found: /bratatro/letterDetail, target=${DialogFragmentProvider::class.java.name}")
                                }
                                showedDialog = (route as DialogFragmentProvider?)?.create(activity) {
                                    putInt("extras_style", 1)
                                    putString("extras_arg", letter.letterId)
                                    putString("extras_data", letter.toJson())
                                } as? BaseDialogFragment
                                showedDialog?.show(activity)
                            }
                            event("ZY0006")
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    // Returns true (handled) when HomeMainAct is on top. Tips older than 3600000 ms (1 hour) by
    // server time are dropped; newer ones are shown once resumed by the top-level
    // showTapeTipDialog, named in full because this member has the same name.
    internal fun showTapeTipDialog(tape: IMTapeTipMsgBody): Boolean {
        (actProvider.activity?.get() as? FragmentActivity)?.let { activity ->
            when (activity) {
                is HomeMainAct -> {
                    if (timeProvider.serverTime - tape.timestamp.millisecond > 3600000L) {
                        return true
                    } else {
                        activity.lifecycleScope.launchWhenResumed { com.quanetia.moodtalker.bratatro.showTapeTipDialog(activity, tape) }
                        return true
                    }
                }
            }

        }
        return false
    }

    // Works like showTapeTipDialog, but measures age against scheduleTime using the device clock,
    // with a 2 hour limit; the top-level function also skips tape ids already shown.
    internal fun showTapeTextTipDialog(tape: IMTapeTipMsgBody): Boolean {
        (actProvider.activity?.get() as? FragmentActivity)?.let { activity ->
            when (activity) {
                is HomeMainAct -> {
                    if (System.currentTimeMillis() - tape.scheduleTime.millisecond > 7200000L) { // 2h 过期了就丢弃
                        return true
                    } else {
                        activity.lifecycleScope.launchWhenResumed { com.quanetia.moodtalker.bratatro.showTapeTextTipDialog(tape, activity) }
                        return true
                    }
                }
            }

        }
        return false
    }

    // Called only from the diary branch of listenSpeechEnd. Returns false and logs the top
    // activity's class when it is not HomeMainAct; otherwise it replaces any pending job and
    // returns true before the dialog appears.
    private fun showSumDialog(sum: SpeechEndResult): Boolean {
        val activity = actProvider.activity?.get() as? FragmentActivity
        if (activity !is HomeMainAct) {
            val skipLog = "showSumDialog skip healId=${sum.healId} reason=top_activity activity=${activity?.javaClass?.simpleName}"
            AppLogger.tag("").d(skipLog)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(skipLog)
            }
            return false
        }
        sumJob?.cancel()
        // After resume plus 120 ms, a summary dialog that is still added wins and this result is
        // skipped; a held but detached one is cancelled first.
        sumJob = activity.lifecycleScope.launchWhenResumed {
            delay(120)
            val existing = sumDialogRef?.get()
            if (existing != null && existing.isAdded) {
                val addedLog = "showSumDialog skip healId=${sum.healId} reason=dialog_added dialog=${existing.javaClass.simpleName}"
                AppLogger.tag("").d(addedLog)
                if (isFileLoggingEnabled) {
                    fileLogger?.writeLog(addedLog)
                }
                return@launchWhenResumed
            }
            existing?.let {
                AppLogger.tag("").d("showSumDialog-- cancelDialog")
                if (isFileLoggingEnabled) {
                    fileLogger?.writeLog("showSumDialog-- cancelDialog")
                }
                when (activity) {
                    is BaseAct -> activity.cancelDialog(it)
                    else -> it.safeDismiss()
                }
                sumDialogRef = null
            }
            val bundle = Bundle()
            bundle.putString("extras_data", sum.toJson())
            DailyMoodSumDialog().run {
                arguments = bundle
                show(activity)
                sumDialogRef = WeakReference(this)
                val showLog = "showSumDialog-- showDialog stage=requested healId=${sum.healId} diaryExists=${sum.diaryExists}"
                AppLogger.tag("").d(showLog)
                if (isFileLoggingEnabled) {
                    fileLogger?.writeLog(showLog)
                }
            }
        }
        return true
    }

    // Resets the router's data through the IBrataTroRouter at /bratatro/router and clears
    // initObserve so the next home start registers observers again.
    override fun initOnHomeCreate(activity: FragmentActivity) {
        super.initOnHomeCreate(activity)
        val route = RouteNavigator.navigate("/bratatro/router")
        if (route == null) {
            Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
        }
        (route as IBrataTroRouter?)!!.resetData()
        initObserve.set(false)
    }

    override fun onHomeDestroy() {
        super.onHomeDestroy()
        initObserve.set(false)
    }

    // Observers and IM listeners are set up once per initObserve cycle, with the listeners added
    // through runOnMainDelay after 10; the three store refreshes and the skin list request run on
    // every start.
    override fun refreshOnHomeActStart(activity: Activity) {
        super.refreshOnHomeActStart(activity)
        if (!initObserve.getAndSet(true)) {
            listenSpeechEnd(activity as FragmentActivity)
            initObserver(activity)
            runOnMainDelay({
                IMKit.addIMEventListener(msgListener)
                IMKit.addIMEventListener(customMsgListener)
            }, 10)
        }
        updateLatestMeet()
        refreshUserTapeConf()
        refreshTamagotchiConf()
        val route = RouteNavigator.navigate("/bratatro/router")
        if (route == null) {
            Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
        }
        (route as IBrataTroRouter?)!!.getUserSkinList()
    }

    // Only in the main process, schedules initPushHandle through runOnMainDelay after 10.
    override fun initWithAppOnIO(app: Application, kodein: DI, debug: Boolean) {
        super.initWithAppOnIO(app, kodein, debug)
        if (isMainProcess(app)) {
            runOnMainDelay({
                initPushHandle()
            }, 10)
        }
    }
}
