/*
 * Acts as the router service registered at "/bratatro/router": it fetches skins, config, voices,
 * voice tokens and weekly reports through routeHttp and posts the results into shared Store
 * objects. Atomic fields keep requests from overlapping. reqLock and voiceTokenReqLock are
 * booleans released by both callbacks, while stopLock and reportLock hold the id in flight, with
 * "" meaning idle. refreshConf may end a running speech through stopSpeech, and stopSpeech sets
 * HealingDataProvider's onChatEnding, which then blocks loadWeekReport, showReportDialog and
 * canShowDialog. resetData returns every lock and the cached report to idle.
 */
package com.quanetia.moodtalker.bratatro

import android.app.Activity
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.moodtalker.bratatro.edit.SpeechStartAct
import com.quanetia.moodtalker.bratatro.schedule.ui.BrataTroScheduleDialogFrag
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.json.toJson
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.recommend.RecLatestGiftBean
import com.quanetia.xindao.entity.skinshop.EggEntranceListBean
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.entity.speech.HealingWeekReportDetail
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.entity.speech.SpeechConfigBean
import com.quanetia.xindao.entity.speech.TalkerVoiceBean
import com.quanetia.xindao.entity.speech.VoiceTokenConfigBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.utils.safeStateDialogFrg
import com.quanetia.xindao.route.aRouteWithExtras
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.loginUserConf
import com.quanetia.xindao.route.util.routeHttp
import com.quanetia.xindao.route.util.userSpeechConf
import com.quanetia.xindao.route.util.userTalkerSkinList
import com.quanetia.xindao.route.util.voiceTokenConfig
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import org.kodein.di.instance
import logging.AppLogger

@Route(path = "/bratatro/router")
class BrataTroRouter : IBrataTroRouter() {

    /**
     * Supplies the top activity that closeChat and showReportDialog act on.
     */
    private val actProvider: ActProvider by appKodein.instance(tag = "top_act_provider")

    /**
     * True while a refreshConf request is in flight; getAndSet(true) lets only the first caller
     * through until a callback stores false again.
     */
    private val reqLock = AtomicBoolean()

    /**
     * Same guard as reqLock, but for refreshVoiceTokenConfig.
     */
    private val voiceTokenReqLock = AtomicBoolean()

    /**
     * Holds the healId of the end request in flight; it starts as null and becomes "" after a
     * response, a failure or resetData, and isHealingEnding treats both as idle.
     */
    private val stopLock = AtomicReference<String>()

    private val talkerVoiceList: Store<List<TalkerVoiceBean>> by appKodein.instance(tag = "user@talkerVoice")

    /**
     * Per-instance flag, so isFirstIntoAstrology returns true exactly once for each router
     * instance.
     */
    private var isFirstIntoAstrology = true

    override fun getUserSkinList(force: Boolean, success: ((EggEntranceListBean) -> Unit)?) {
        // With force false and a non-empty cached egg list, no request is made and success is not
        // called.
        if (!force && userTalkerSkinList.value?.eggList?.isNotEmpty() == true) {
            return
        }

        routeHttp({
            skinShopService.getSkinChoose()
        }, {
            // The store receives even a null result, but success runs only for a non-null one.
            userTalkerSkinList.postValue(it)
            if (it != null) success?.invoke(it)
        })
    }

    override fun isFirstIntoAstrology(): Boolean {
        if (isFirstIntoAstrology) {
            isFirstIntoAstrology = false
            return true
        }
        return false
    }

    override fun isHealingEnding() = !stopLock.get().isNullOrEmpty()

    override fun isHomeMainAct(activity: Activity?) = activity is HomeMainAct

    /**
     * Finishes the chat-heal conversation screen when it is the top activity.
     */
    override fun closeChat() {
        (actProvider.activity?.get() as? SpeechStartAct)?.finish()
    }

    /**
     * No dialog over a finishing activity or the conversation screen, nor while a chat is ending.
     */
    override fun canShowDialog(activity: Activity) =
        !activity.isFinishing && activity !is SpeechStartAct && !HealingDataProvider.instance.onChatEnding

    /**
     * Last fetched report, reused when loadWeekReport is called again for the same id.
     */
    private var reportData: HealingWeekReportDetail? = null
    override fun loadWeekReport(id: String?) {
        if (id == null) return
        // getAndSet short-circuits while a chat is ending, so the lock is untouched then. Example:
        // loadWeekReport("a") with the lock idle stores "a" and proceeds; a second "a" before
        // release reads "a" back and does nothing, while "b" replaces the lock and proceeds.
        if (!HealingDataProvider.instance.onChatEnding && reportLock.getAndSet(id) != id) {
            // A cached report with a non-empty id matching this id is shown without a new request.
            if (reportData?.id.isNullOrEmpty() || reportData?.id != id) {
                routeHttp({
                    speechService.getWeeklyReport(id)
                }, {
                    reportData = it
                    showReportDialog(it)
                }, { _, _ ->
                    reportLock.set("")
                })
            } else {
                showReportDialog(reportData)
            }
        }
    }

    override fun markHomeTabRead(type: String) {
        // Fire-and-forget; the response is ignored.
        routeHttp({
            speechService.markHomeRedDotRead(type)
        }, {})
    }

    override fun onChatEnding() = HealingDataProvider.instance.onChatEnding

    override fun refreshConf(clear: Boolean, type: Int, success: ((SpeechConfigBean) -> Unit)?) {
        // A call made while a request is pending is dropped, including its success callback.
        if (reqLock.getAndSet(true)) {
            return
        }
        routeHttp({
            commonService.homeInitInfo(type)
        }, {
            it?.config?.let {
                // Stores are looked up by Kodein tag on each response rather than held as fields.
                val appConf: Store<AppConfigBean> by appKodein.instance(tag = "App@config")
                appConf.postValue(it)
            }
            it?.userConfig?.let {
                val vipTime: Store<SpeechBalanceBean> by appKodein.instance(tag = "user@userVipTime")
                vipTime.postValue(
                    SpeechBalanceBean(
                        it.memberEndTimestamp,
                        it.coiledMember,
                        it.filmBalance ?: 0,
                        it.memoryBottleNum ?: 0,
                        it.healPictureNum
                    )
                )

                val latestRec: Store<RecLatestGiftBean> by appKodein.instance(tag = "user@recommend")
                latestRec.postValue(it.healPack)

                // Positional copy that clears the 1st, 10th, 11th and 17th properties
                loginUserConf.postValue(
                    it.copy(
                        null, it.component2(), it.component3(), it.component4(), it.component5(),
                        it.component6(), it.component7(), it.component8(), it.component9(), null, null,
                        it.component12(), it.component13(), it.component14(), it.component15(),
                        it.component16(), null
                    )
                )
            }

            // Music list, speech config, success and the optional stop all depend on healConfig
            // being present.
            it?.userConfig?.healConfig?.let {
                val musicList: Store<List<EnvSceneBean>> by appKodein.instance(tag = "user@speechMusic")
                musicList.postValue(it.musics)
                // Positional copy that clears the 12th property
                userSpeechConf.postValue(
                    it.copy(
                        it.component1(), it.component2(), it.component3(), it.component4(), it.component5(),
                        it.component6(), it.component7(), it.component8(), it.component9(), it.component10(),
                        it.component11(), null
                    )
                )

                // success runs after the stores are posted, so callers reading userSpeechConf see
                // the new value.
                success?.invoke(it)

                // With clear set, a non-empty bizId ends that pending speech through stopSpeech.
                if (clear && !it.bizId.isNullOrEmpty()) {
                    stopSpeech(it.bizId!!)
                }
            }

            // The lock is released only after all stores and callbacks above have run.
            reqLock.set(false)
        }, { _, _ ->
            reqLock.set(false)
        })
    }

    override fun navigate(clear: Boolean, type: Int) {
        aRouteWithExtras("/bratatro/main") {
            // Navigation flags are applied only when clear is true.
            if (clear) NavigationFlags(this)
            withInt("extras_style", type)
        }
    }

    override fun refreshTalkerVoice() {
        routeHttp({
            speechService.getTalkerVoice()
        }, {
            talkerVoiceList.postValue(it)
        })
    }

    override fun refreshVoiceTokenConfig(success: ((VoiceTokenConfigBean) -> Unit)?) {
        if (voiceTokenReqLock.getAndSet(true)) {
            return
        }
        routeHttp({
            commonService.voiceTokenConfig()
        }, {
            // A null result leaves the store untouched and skips success, but the lock is still
            // released.
            if (it != null) {
                voiceTokenConfig.postValue(it)
                success?.invoke(it)
            }
            voiceTokenReqLock.set(false)
        }, { _, _ ->
            voiceTokenReqLock.set(false)
        })
    }

    override fun resetData() {
        reportData = null
        reportLock.set("")
        reqLock.set(false)
        voiceTokenReqLock.set(false)
        // Sets "" rather than null; isHealingEnding returns false for either.
        stopLock.set("")
    }

    override fun stopSpeech(
        healId: String,
        tapeType: Int,
        halfConventionFlag: Int?,
        isLifePlan: Int,
        skip: Int,
        showToast: Boolean
    ) {
        // Repeated calls with the same healId are logged and skipped until the lock is released.
        // Example: stopSpeech("h1") twice before a response sends one request, and a different id
        // replaces the lock and sends its own.
        if (stopLock.getAndSet(healId) == healId) {
            val skipLog = "HealingEnd request skip healId=$healId reason=duplicate_lock"
            AppLogger.tag("").d(skipLog)
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog(skipLog)
            }
            return
        }

        val requestLog = "HealingEnd request start healId=$healId skipGoodbyeFlag=$skip halfConventionFlag=$halfConventionFlag"
        AppLogger.tag("").d(requestLog)
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog(requestLog)
        }
        Logger.d("HomeDialog", "stopSpeech:: set true")


        // onChatEnding is raised before the request, and only the failure path lowers it again.
        HealingDataProvider.instance.onChatEnding = true
        HealingDataProvider.instance.firstChatGuide = false
        // A null halfConventionFlag is stored as 0, though the request still receives the null.
        HealingDataProvider.instance.halfConventionFlag = halfConventionFlag ?: 0
        routeHttp({
            speechService.endSpeech(healId, halfConventionFlag, skip)
        }, {
            // The cleared bizId stops a later refreshConf(clear = true) from ending this speech
            // again.
            if (userSpeechConf.value != null) {
                userSpeechConf.modify {
                    this?.bizId = null
                }
            }

            // The result is stamped with the caller's healId and isLifePlan, and tapeType
            // overrides it only when greater than 0. The result is stored as latestEndResult
            // before the event is posted.
            it?.apply {
                this.healId = healId
                if (tapeType > 0) {
                    this.tapeType = tapeType
                }
                this.isLifePlan = isLifePlan
                MoodTalkerEvent.latestEndResult = this
                MoodTalkerEvent.endResult.postEvent(this)
            }

            val notEndedLog = "HealingEnd response healId=$healId resultNull=${it == null} diaryExists=${it?.diaryExists} diaryVersion=${it?.diaryVersion} goodbyeType=${it?.goodbyeType} cardExists=${it?.cardSummaryExists}"
            AppLogger.tag("").d(notEndedLog)
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog(notEndedLog)
            }
            // Releasing the lock lets a later call with the same healId send a new request.
            stopLock.set("")
        }, { code, message ->
            stopLock.set("")
            // Posting null tells endResult observers the end request failed.
            MoodTalkerEvent.endResult.postEvent(null)
            Logger.d("HomeDialog", "stopSpeech:: error false")
            HealingDataProvider.instance.onChatEnding = false

            // The message is cut to 120 characters to keep the log line short.
            val failLog = "HealingEnd failure healId=$healId code=$code message=${message.take(120)}"
            AppLogger.tag("").d(failLog)
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog(failLog)
            }
        }, showToast)
    }

    /**
     * Id of the report being loaded or shown: null at first, "" when idle, and released by each
     * early exit in showReportDialog.
     */
    private val reportLock = AtomicReference<String>()

    private fun showReportDialog(bean: HealingWeekReportDetail?) {
        if (HealingDataProvider.instance.onChatEnding) {
            reportLock.set("")
            return
        }

        // A report without an id is never shown.
        if (bean?.id.isNullOrEmpty()) {
            reportLock.set("")
            return
        }

        // A report whose id matches the stored read marker is not shown again.
        if (userValue("bratatro@weekReportRead", String::class.java) == bean?.id) {
            reportLock.set("")
            return
        }

        // The first lambda releases the lock; the second receives the activity to show dialogs on.
        actProvider.safeStateDialogFrg({
            reportLock.set("")
        }) { act ->
            if (!isHomeMainAct(act)) {
                reportLock.set("")
                return@safeStateDialogFrg
            }
            // onChatEnding is checked again here because stopSpeech may have started since the
            // first check.
            if (HealingDataProvider.instance.onChatEnding) {
                reportLock.set("")
                return@safeStateDialogFrg
            }

            // The report is marked read before its dialog is created.
            saveUserValue("bratatro@weekReportRead", bean?.id)

            // The dialog provider is looked up by route path, and a missing route is logged under
            // the "aRoute" tag.
            val provider = RouteNavigator.navigate("/record/weeklyReportDialog")
            if (provider == null) {
                Log.e(
                    "aRoute",
                    "route not found: /record/weeklyReportDialog, target=" + DialogFragmentProvider::class.java.name
                )
            }
            val dialog = (provider as DialogFragmentProvider?)!!.create(act) {
                // The report is passed to the dialog as JSON under "extras_arg".
                putString("extras_arg", bean.toJson())
                putBoolean("extras_data", true)
            } as BaseDialogFragment
            dialog.show(act)

            // The schedule dialog is shown right after the report dialog on the same activity.
            BrataTroScheduleDialogFrag.newInstance(false, true).show(act)

            // Records event ZY0018 each time the report dialogs are shown.
            event("ZY0018")
        }
    }
}
