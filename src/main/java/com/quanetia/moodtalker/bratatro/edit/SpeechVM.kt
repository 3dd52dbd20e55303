/*
 * Holds the state of one healing chat session for the screen: it opens the session, sends voice,
 * text, theme and image input, tracks the current question id and overrides the talk hooks of
 * BaseSpeechVM. Network calls go through onlyNet or routeHttp, and the submit methods share
 * submitLock, so while one request is in flight the others return without sending. The portrait
 * part is a small state machine: onPortraitMessage filters snapshots into portraitState.pending,
 * tryStartPortraitReveal moves pending into portraitRevealTarget once the renderer is attached and
 * nothing blocks it, and onPortraitRevealCompleted commits it as displayed. Blocking interactions
 * and the AI's speech hold reveals back through the blocker sets, while finalization asks the
 * server for a narration that ends in a completed portrait. saveState and restoreState keep a JSON
 * copy of the session under one user-storage key.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.cookielib.base.chineseName
import com.quanetia.cookielib.base.isHeavyAnalyze
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.bratatro.HealingDataProvider
import com.quanetia.moodtalker.bratatro.edit.portrait.PortraitEffect
import com.quanetia.moodtalker.bratatro.pic.HealingImageOutDialog
import com.quanetia.storage.removeUserValue
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.TimeUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.compatJson
import com.quanetia.util.json.toJson
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.PictureEntity
import com.quanetia.xindao.entity.chat.IMHealingHalfCvsBody
import com.quanetia.xindao.entity.chat.IMHealingPhotoAnalyzeResultBody
import com.quanetia.xindao.entity.chat.IMTalkHealBody
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.speech.BreakRecommendOption
import com.quanetia.xindao.entity.speech.ChatSessionInfoBean
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.HealingLifePlanTopicBean
import com.quanetia.xindao.entity.speech.HealingPortraitBean
import com.quanetia.xindao.entity.speech.HealingPortraitClientState
import com.quanetia.xindao.entity.speech.HealingUserEventBody
import com.quanetia.xindao.entity.speech.IMHealingBlindBoxBean
import com.quanetia.xindao.entity.speech.PsychologyEndInfo
import com.quanetia.xindao.entity.speech.SpeechErrorBean
import com.quanetia.xindao.entity.speech.SpeechImageBody
import com.quanetia.xindao.entity.speech.SpeechQuestionBody
import com.quanetia.xindao.entity.speech.SpeechSavedStateInfo
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.route.service.cache.getEggAction
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.routeHttp
import com.quanetia.xindao.route.util.timeProvider
import com.quanetia.xindao.route.util.userSpeechConf
import com.quanetia.xindao.vip.VipDescDialog
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import logging.AppLogger

class SpeechVM : BaseSpeechVM() {

    private companion object {
        /**
         * Lowest portrait step from which confirming an exit starts the final narration in
         * requestPortraitFinalizationAfterExitConfirmed.
         */
        const val PORTRAIT_NARRATION_MIN_STEP = 5
    }

    var roomInfo: ChatSessionInfoBean? = null

    /**
     * submitSpeech resets all five timing fields to 0, stores the submit time, and sets the API
     * response time on success; the logged cost is response minus submit in elapsed-realtime
     * milliseconds.
     */
    var ttsStatSubmitTime = 0L
    var ttsStatApiResponseTime = 0L
    var ttsStatFirstTextTime = 0L
    var ttsStatFirstAudioTime = 0L
    var ttsStatPlayStartTime = 0L

    /**
     * Becomes false when a session is started and true once the first greeting talk ends in
     * onAiTalkEnd; saved and restored with the session state.
     */
    val hasSayHi = AtomicBoolean()
    val sayHiEndEvent = LiveEvent<Boolean>()
    val specialAnimEnd = LiveEvent<Boolean>()
    val firstChat = Store<Int>()
    val showThemeGuide = Store<Boolean>()
    val keyQuestion = Store<HealingInteractionMsg>()
    val analyzePrepare = Store<IMTalkHealBody>()
    val timeRollback = LiveEvent<Int>()
    var onGoodbyeRecognized: Boolean = false
    val aiPreQuestion = Store<String>()
    val innerRunning = Store<Boolean>()
    val showAnalysisMode = Store<HealInteractionType>()
    val showGameConfirm = LiveEvent<HealInteractionType>()
    val openPsychology = LiveEvent<String>()
    val tempAudio = LiveEvent<String>()
    val profilingTags = LiveEvent<List<String?>>()
    val speechAnalysis = Store<HealingInteractionMsg>()
    val innerMonologue = Store<HealingInteractionMsg>()
    val stickerPop = LiveEvent<HealingInteractionMsg>()
    /**
     * Single source for the portrait board: the displayed and pending snapshots, the completion
     * page flags, collapse and finalizingExit. Most portrait methods read it, copy it and post the
     * copy back.
     */
    val portraitState = Store(HealingPortraitClientState())
    val portraitEffect = LiveEvent<PortraitEffect>()
    val portraitInputActive = Store(false)
    val portraitPresentationBlocked = Store(false)
    val portraitNarrationPlaying = Store(false)
    val portraitBoardExpanded = Store(false)
    /**
     * Interaction types that currently stop portrait reveals; publishPortraitPresentationBlocked
     * mirrors whether this set is non-empty into portraitPresentationBlocked.
     */
    private val portraitInteractionBlockers = LinkedHashSet<HealInteractionType>()
    /**
     * Types whose UI closed while the AI was talking; onPortraitAnimalTalkFinished releases the
     * ones that have no speech boundary.
     */
    private val portraitInteractionClosuresWaitingForSpeech = LinkedHashSet<HealInteractionType>()
    /**
     * Heavy-analyze types that wait for the reply speech of a given question to end; a type is
     * released only when its boundary has finished and its UI has closed.
     */
    private val portraitInteractionSpeechBoundaries =
        LinkedHashMap<HealInteractionType, PortraitInteractionSpeechBoundary>()
    /**
     * Heavy-analyze types whose UI is already closed but whose boundary speech may still be
     * running; releasePortraitInteractionsAtSpeechBoundary needs a type to be in here and
     * finished.
     */
    private val portraitInteractionsClosedForSpeechBoundary = LinkedHashSet<HealInteractionType>()
    /**
     * Set when a new input asked the completion page to close;
     * onPortraitResultDismissedForNewInput clears it again.
     */
    private var portraitResultDismissPending = false
    /**
     * Stops a second narration request while one is outstanding; set in requestPortraitNarration
     * and cleared by onPortraitFinalizationFailed.
     */
    private val portraitNarrationRequestLock = AtomicBoolean()
    /**
     * Set when finalization had to stop a running AI talk; onAiTalkEnd then requests the
     * narration.
     */
    private var portraitNarrationRequestAfterForcedStop = false
    /**
     * Set when a narration request came in while the recharge prompt or page was up, so it is
     * replayed once both are gone.
     */
    private var portraitNarrationWaitingForRecharge = false
    private var portraitRechargePromptShowing = false
    private var portraitRechargePageOpening = false
    /**
     * Question id of the narration reply; onAiTalkEnd compares it with the ended question to know
     * that the narration has finished.
     */
    private var portraitNarrationQuestionId: String? = null
    private var portraitRendererReady = false
    /**
     * Snapshot whose reveal animation is running; while it is non-null tryStartPortraitReveal
     * starts nothing new.
     */
    private var portraitRevealTarget: HealingPortraitBean? = null
    /**
     * Tracks one psychology launch: the type, whether the external screen started, and whether
     * this host was stopped after that.
     */
    private var portraitPsychologyLaunchType: HealInteractionType? = null
    private var portraitPsychologyExternalStarted: Boolean = false
    private var portraitPsychologyHostStopped: Boolean = false
    /**
     * Reads latest from the state and falls back to the snapshot being revealed when latest is
     * null.
     */
    val currentPortrait: HealingPortraitBean?
        get() = portraitState.value?.latest ?: portraitRevealTarget

    val meditation = Store<HealingInteractionMsg>()
    /**
     * Question id whose meditation boundary was reached before its meditation message arrived.
     */
    private var meditationBoundaryQuestionId: String? = null
    /**
     * Last meditation message received; it stays here until the boundary for its question is
     * reached.
     */
    var waitingMeditation: HealingInteractionMsg? = null
    val hideTextPop = Store<Boolean>()
    val stopAiTalking = LiveEvent<Boolean>()
    val hideMenu = Store<Boolean>()
    val hideInput = Store<Boolean>()
    val hideFlower = Store<Boolean>()
    val onExitRecognized = Store<Boolean>()
    val halfCvsInfo = Store<IMHealingHalfCvsBody>()
    val showHalfCvs = LiveEvent<Boolean>()
    val imageryLoc = Store(0)
    val breakGoodbye = Store<Int>()
    /**
     * Guards selectAndStart so that only one session creation runs; cleared in onFinish of that
     * request.
     */
    private val createLock = AtomicBoolean()
    val eggLockAction = Store<String>()
    val menuShowed = Store<Boolean>()
    /**
     * Maps the submitted text or image key to the question id the server returned. Each success
     * clears it first, so it holds only the last submission, and a retry of the same text sends
     * that id as lastQid.
     */
    private val lastAnswer = HashMap<String, String?>()
    val submitCount = AtomicInteger()
    /**
     * Shared by submitSpeech, submitTheme, submitImageReq, uploadImage, afterHealGame,
     * sendEmergencyText and requestHalfCvtReply, so these requests never overlap.
     */
    private val submitLock = AtomicBoolean()
    /**
     * Question ids already handed to afterHealGame, plus the reply ids it received, so a second
     * call for the same question does nothing.
     */
    private val afterQid = HashSet<String>()
    /**
     * Break audio URL per break type, filled by loadBreakAudio; an empty string counts as not
     * cached.
     */
    val audioCache: HashMap<Int, String> by lazy { hashMapOf() }
    val breakAudioLoaded = LiveEvent<Int>()
    /**
     * Attempts made per break audio type; loadBreakAudio stops retrying after the fourth failed
     * request.
     */
    private val audioRetryCount: HashMap<Int, Int> by lazy { hashMapOf() }
    val breakOptions = Store<List<BreakRecommendOption>?>()
    /**
     * Retry counter for loadBreakOptions; only retries increase it and the loop stops when it
     * reaches 3.
     */
    var retryCount: Int = 0
    var nextEggAction: String? = null
    var showEggAction: String? = null
    var userHealEvent: HealingUserEventBody? = null

    var blindBoxPrepare: IMHealingBlindBoxBean? = null//盲盒
    var imageFile: File? = null
    var isFirstSendPic = false
    private var lastSelecting: Long = 0

    val muteGuide = LiveEvent<Boolean>()
    val imageError = LiveEvent<SpeechErrorBean>()
    val uploadPic = Store<PictureEntity>()
    var topOffset = Store<Float>()
    var picEggScale = 1f
    val sendButtonPoint = PointF()
    /**
     * Uploaded picture per original Uri, so choosing the same picture again reuses the earlier
     * upload instead of sending the file.
     */
    private val uploadedMap = HashMap<Uri?, PictureEntity>()
    /**
     * Question ids created by image requests; refreshImageBalance and onImageWords ignore every
     * other question.
     */
    val imageReqCache = HashSet<String>()
    val sucResp = HashSet<String>()
    /**
     * Image question ids for which the balance refresh already succeeded.
     */
    private val refreshed = HashSet<String>()
    /**
     * Question id that the words in imageWords belong to.
     */
    private var wordQid: String? = null
    val imageWords = Store<MutableList<String>>(ArrayList())
    val goodbyeWords = Store<List<String>>()
    val goodbyeSentence = Store<String>()

    var onlyAnalyseType = false
    var selectAnalyzeType: HealInteractionType? = null
    val psychologyResult = Store<List<String>>()
    val picAnalyzeResult = Store<IMHealingPhotoAnalyzeResultBody>()
    val imageWaiting = Store<List<String>>()
    val sendPhotoMode = Store<Int>()
    val openGameMenu = Store<Boolean>()
    val voiceRecognizeLocked = Store<Boolean>()

    var talkingEndSpeechAnalysis: HealingInteractionMsg? = null

    /** Lightweight exercises pause the talk at once and only for their animation. */
    var opPauseDelay = true
    val onlyAnimOpPause = AtomicBoolean()
    @Volatile
    var lastAiTalkEndedQuestionId: String? = null
        private set
    /**
     * -1 before any talk; onAiTalkNext sets 0 until the greeting has ended and 1 after it, and
     * narration playback forces 1.
     */
    var audioType = -1
    var halfCvtStat = 0
    var halfConventionFlag = 0
    var forbidInner = false

    var lastPsychologyTestId: String? = null

    /**
     * Counts a pending speech analysis as one extra log entry; for example logCount 3 with an
     * analysis present gives 4, and a null logCount counts as 0.
     */
    val realLogCount: Int
        get() = if (speechAnalysis.value == null) {
            logCount.value ?: 0
        } else {
            (logCount.value ?: 0) + 1
        }

    val onPhotoMode: Boolean
        get() = (sendPhotoMode.value ?: 0) > 0

    /**
     * Starting a recording marks portrait input active, which collapses the portrait and holds
     * reveals; the keepAlive call passes the server time, so it is not skipped while speech is
     * paused.
     */
    override fun changeRecordStat(start: Boolean) {
        super.changeRecordStat(start)
        setPortraitInputActive(start)
        if (start) keepAlive(timeProvider.serverTime)
    }

    /**
     * Runs when an AI talk ends and, for muted narration, from onPortraitNarrationCaptionEnd.
     */
    override fun onAiTalkEnd() {
        val questionId = curQuestionId.value
        lastAiTalkEndedQuestionId = questionId
        // Decided before finishPortraitNarration clears portraitNarrationQuestionId; a null or
        // empty id never counts as narration.
        val portraitNarration = portraitNarrationQuestionId?.isNotEmpty() == true &&
            portraitNarrationQuestionId == questionId
        // audioType 0 marks the greeting turn; sayHiEndEvent fires only for the first greeting
        // end, and the theme guide shows only when firstChat is 1.
        if (audioType == 0) {
            if (!hasSayHi.get()) {
                sayHiEndEvent.postEvent(true)
            }
            hasSayHi.set(true)
            showThemeGuide.postValue(firstChat.value == 1)
        }
        super.onAiTalkEnd()
        // Marks speech boundaries for this question as finished and releases heavy interactions
        // that were waiting on them.
        onPortraitInteractionSpeechFinished(questionId)
        userHealEvent?.isGreetingFinished = 1
        eventUserHeal()
        // Either the narration itself just ended, or finalization stopped another talk earlier and
        // the narration request is now sent.
        if (portraitNarration) {
            finishPortraitNarration()
        } else if (portraitNarrationRequestAfterForcedStop && currentPortrait != null) {
            healId.value?.let(::requestPortraitNarration)
        }
    }

    /**
     * Picks the audio type for the next talk: 0 while the greeting is still pending, 1 afterwards.
     */
    override fun onAiTalkNext() {
        audioType = if (hasSayHi.get()) 1 else 0
        super.onAiTalkNext()
    }

    fun isFirstChat(): Boolean {
        return roomInfo?.isFirst == 1
    }

    override fun retrySubmit() {
        // Input mode 2 is text; the text stored by submitSpeech in inputTextTemp is put back into
        // the field before retrying.
        if (inputMode.value != 2) {
            submitVoiceInput(true)
        } else {
            userInputText.postValue(inputTextTemp)
            submitTextInput(true)
        }
    }

    override fun selectAndStart(egg: EggModelBean, mute: Boolean, onResult: ((Boolean) -> Unit)?) {
        // Stops overlapping createSession calls. onFinish clears it.
        if (createLock.getAndSet(true)) return
        // The lock is taken before anything else, so a second tap returns at once and onFinish
        // frees the lock whether the request succeeds or fails.
        IMKit.updateConnStatus()
        eggUid = egg.eggUid ?: ""
        val eggId = egg.eggId ?: return
        getSkinActionList(egg, true)
        hasSayHi.set(false)
        selectLoading.postValue(true)
        onlyNet({ this.selectAndStart(eggId, mute, this@SpeechVM) },
            { info: ChatSessionInfoBean? ->
                isFirstSendPic = info?.chatGuide == 1
                halfConventionFlag = info?.halfConventionFlag ?: 0

                HealingDataProvider.instance.onChatEnding = true
                roomInfo = info
                // Reuses lastEggTemp when it is the same egg, otherwise posts the egg that was
                // passed in.
                if (lastEggTemp?.eggId == eggId) {
                    eggInfo.postValue(lastEggTemp)
                } else {
                    eggInfo.postValue(egg)
                }
                firstChat.postValue(0)
                if (info?.planName != null) {
                    lifePlanTopic.postValue(
                        HealingLifePlanTopicBean(
                            info.planName,
                            info.dayNum,
                            info.dailyTopic
                        )
                    )
                }
                sessionStartTime = timeProvider.serverTime
                // A missing healId becomes an empty string; saveState and keepAlive check healId
                // before using it.
                healId.postValue(info?.healId ?: "")
                aiTalkStat.postValue(1)
                muteMode.postValue(mute)
                // Muted sessions switch to input mode 2 (text) straight away.
                if (mute) {
                    changeInputMode(2)
                }
                // userHealEvent is created only for first sessions, so eventUserHeal does nothing
                // in later ones.
                if (info?.isFirst == 1) {
                    userHealEvent = HealingUserEventBody(
                        info.healId,
                        TimeUtils.date2String(timeProvider.serverTime, "yyyy-MM-dd HH:mm:ss"),
                        if (!mute) 1 else 0
                    )
                    eventUserHeal()
                }

                onResult?.invoke(true)
            },
            { _, _ ->
                onResult?.invoke(false)
            },
            false,
            onFinish = { _, _, _ ->
                createLock.set(false)
                selectLoading.postValue(false)
            }
        )
        // Sent right after the session request is queued, without waiting for its result.
        requestEggDetail(eggId)
    }

    /**
     * Sends the current heal event with the present rose amount as the input word level; a missing
     * event means nothing is sent.
     */
    fun eventUserHeal() {
        val event = userHealEvent ?: return
        event.inputWordLevel = roseAmount.value ?: 0
        routeHttp({ speechService.eventUserHeal(event) })
    }

    fun onGoodbyeWords(event: IMTalkHealBody) {
        goodbyeWords.postValue(event.goodbyeWords)
        goodbyeSentence.postValue(event.specialSentence)
    }

    /**
     * The pending action is consumed only after the AI talk has started; before that it stays in
     * nextEggAction for a later call.
     */
    fun onNewEggAction() {
        AppLogger.tag("").d("onNewEggAction == $nextEggAction ${aiTalkStat.value}")
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog("onNewEggAction == $nextEggAction ${aiTalkStat.value}")
        }
        val act = nextEggAction
        if (!act.isNullOrEmpty() && aiTalkStarted) {
            nextEggAction = null
            showEggAction = act
            eggAction.postEvent(act)
        }
    }

    fun receiveNewAction(action: String?) {
        // Empty actions and actions that the egg's action list does not contain both become
        // "CALM".
        nextEggAction = if (action.isNullOrEmpty()) "CALM" else action
        if (eggActionList.value?.getEggAction(nextEggAction) == null) {
            nextEggAction = "CALM"
        }
        onNewEggAction()
    }

    /**
     * Acts only on questions from image requests. The config refresh runs until one succeeds for
     * that question, and a "done" payload, compared without case, adds one log entry.
     */
    fun refreshImageBalance(event: IMTalkHealBody) {
        val qid = event.questionId

        if (qid.isNullOrEmpty()) return
        if (!imageReqCache.contains(qid)) return

        if (!refreshed.contains(qid)) {
            refreshConf(2, { refreshed.add(qid) })
        }
        if (event.data.equals("done", true)) {
            logIncrement()
        }
    }

    /**
     * Collects streamed words for an image question; words from a new question id replace the
     * list, for example A gives [x, y] and then B gives [z].
     */
    fun onImageWords(event: IMTalkHealBody) {
        val qid = event.questionId
        if (qid.isNullOrEmpty()) return
        if (!imageReqCache.contains(qid)) return
        if (event.data.isNullOrEmpty()) return

        if (wordQid != qid) {
            imageWords.value?.clear()
        }
        wordQid = qid
        imageWords.modify {
            add(event.data ?: "")
        }
    }

    /**
     * Meditation messages and the speech boundary can arrive in either order; whichever arrives
     * second posts the meditation, and both sides check that the question is still current.
     */
    @Synchronized
    fun onMeditationMessage(event: HealingInteractionMsg) {
        waitingMeditation = event
        val questionId = event.questionId
        // The message is kept in waitingMeditation even when it cannot be posted yet, so
        // onMeditationBoundaryReached can pick it up later.
        if (questionId.isNullOrEmpty() || questionId != curQuestionId.value) return
        if (questionId != meditationBoundaryQuestionId) return

        meditationBoundaryQuestionId = null
        waitingMeditation = null
        meditation.postValue(event)
    }

    /**
     * Returns true when the waiting message was posted now; otherwise it records the boundary so
     * onMeditationMessage posts it on arrival.
     */
    @Synchronized
    fun onMeditationBoundaryReached(questionId: String?): Boolean {
        if (questionId.isNullOrEmpty() || questionId != curQuestionId.value) return false
        val meditationMessage = waitingMeditation
        if (meditationMessage?.questionId != questionId) {
            meditationBoundaryQuestionId = questionId
            return false
        }

        meditationBoundaryQuestionId = null
        waitingMeditation = null
        meditation.postValue(meditationMessage)
        return true
    }

    /**
     * Starts the analysis selection animation and pauses audio unless muted. If nothing picks a
     * type, the timer selects analyzePrepare's type after 2400ms when a prepare is already present
     * and after 3200ms otherwise.
     */
    fun startAnalyzeSelect() {
        lastSelecting = SystemClock.elapsedRealtime()
        if (!isMute) {
            acquireAudioPause(AudioPauseOwner.ANALYZE_SELECTION)
        }
        eggLockAction.postValue("AnalyzeSelecting")
        val delay = if (analyzePrepare.value != null) 2400 else 3200
        safeRunOnMainDelay({
            if (isOnAnalyzeSelecting()) {
                onAnalyzeSelected(analyzePrepare.value?.analyzeType)
            }
        }, delay)
    }

    /**
     * Returns 0 if no selection is running, else the delay in ms until the lock action is cleared.
     */
    fun onAnalyzeSelected(type: HealInteractionType?): Int {
        if (!isOnAnalyzeSelecting()) return 0
        // Keep the selecting animation visible for at least 2400ms in total
        val delay = (2400 - (SystemClock.elapsedRealtime() - lastSelecting)).coerceAtLeast(0L).toInt()
        selectAnalyzeType = type
        if (delay > 0) {
            safeRunOnMainDelay({
                if (isOnAnalyzeSelecting()) {
                    eggLockAction.postValue("AnalyzeSelected")
                }
            }, delay)
        } else {
            eggLockAction.postValue("AnalyzeSelected")
        }
        val releaseDelay = delay + 2400
        safeRunOnMainDelay({
            // Clears the lock only if nothing else replaced "AnalyzeSelected" in the meantime.
            if (eggLockAction.value == "AnalyzeSelected") {
                eggLockAction.postValue(null)
            }
        }, releaseDelay)
        return releaseDelay
    }

    /**
     * Asks the server for the reply after a heal game; endEarly is passed through unchanged.
     */
    fun afterHealGame(qid: String?, endEarly: Int) {
        val questionId = qid ?: curQuestionId.value ?: return
        // The question is recorded before the lock is checked, so each question id is tried at
        // most once.
        if (afterQid.contains(questionId)) return
        afterQid.add(questionId)
        if (submitLock.getAndSet(true)) return
        // Opens speech boundaries for heavy blockers now, before the reply question id is known.
        onPortraitInteractionReplyStarted()

        aiTalkStat.postValue(1)
        analyzePrepare.postValue(null)
        if (speechAnalysis.value != null) {
            speechAnalysis.postValue(null)
        }
        if (!textReplyList.value.isNullOrEmpty()) {
            textReplyList.modify {
                clear()
            }
        }
        if (!captionList.value.isNullOrEmpty()) {
            captionList.modify {
                clear()
            }
        }
        if (isMute) {
            eggAction.postEvent("THINK")
        }
        if (opPause.value == true || speechPause.get()) {
            resumeSpeech()
        }
        val mute = if (isMute) 1 else 0
        onlyNet({ speechService.afterHealGame(questionId, mute, endEarly) }, {
            // The reply id is added too, so a game end reported for the reply question does not
            // submit again.
            afterQid.add(it ?: "")
            onPortraitInteractionReplyQuestionId(it)
            curQuestionId.postValue(it ?: "")
        }, { code, message ->
            onPortraitInteractionReplyFailed()
            // A positive error code maps to error type 11, a missing or non-positive one to 10;
            // the same rule is used by every submit method here.
            speechError.postEvent(SpeechErrorBean(if ((code ?: 0) > 0) 11 else 10, message))
            aiTalkStat.postValue(0)
        }, false, onFinish = { _, _, _ ->
            submitLock.set(false)
        }
        )
    }

    fun isOnAnalyzeSelecting(): Boolean {
        return eggLockAction.value == "AnalyzeSelecting"
    }

    /**
     * Uses the question id when it is not blank, so different snapshots of one question share a
     * completion key; otherwise the full snapshot key.
     */
    private fun completionKey(portrait: HealingPortraitBean): String {
        return portrait.questionId?.takeIf { it.isNotBlank() } ?: snapshotKey(portrait)
    }

    // Joins every shown field so that identical snapshots yield the same key
    private fun snapshotKey(portrait: HealingPortraitBean): String {
        return listOf(
            portrait.questionId,
            portrait.status,
            portrait.portraitIndex,
            portrait.portraitStep,
            portrait.finalImageUrl,
            portrait.imageUrl,
            portrait.highlightImageUrl,
            portrait.twoSentences?.joinToString("\u001f"),
            portrait.titleUrl,
            portrait.bodyUrl
        ).joinToString("\u001e") { it?.toString() ?: "" }
    }

    /**
     * True when a completed snapshot shows the same step 7 picture, with a non-empty image URL and
     * the same index, as the other one.
     */
    private fun isSameFinalPicture(portrait: HealingPortraitBean, other: HealingPortraitBean?): Boolean {
        return portrait.isCompleted() && other != null &&
            portrait.portraitIndex == other.portraitIndex &&
            portrait.portraitStep == 7 && other.portraitStep == 7 &&
            !portrait.imageUrl.isNullOrEmpty() &&
            portrait.imageUrl == other.imageUrl
    }

    /**
     * Compares only the visible picture fields, so snapshots that differ only in text count as the
     * same picture.
     */
    private fun isSamePicture(portrait: HealingPortraitBean, other: HealingPortraitBean?): Boolean {
        return other != null &&
            portrait.portraitIndex == other.portraitIndex &&
            portrait.portraitStep == other.portraitStep &&
            portrait.imageUrl == other.imageUrl &&
            portrait.highlightImageUrl == other.highlightImageUrl
    }

    /**
     * Makes target the displayed snapshot. Pending is kept only when target is incomplete and
     * pending is a different snapshot. A completed target whose completion key has not been shown
     * raises the completion page flags, which stay set once raised.
     */
    private fun commitPortraitSnapshot(
        state: HealingPortraitClientState,
        target: HealingPortraitBean
    ): HealingPortraitClientState {
        val pending = state.pending
        val displayedKey = completionKey(target)
        return state.copy(
            displayed = target,
            pending = pending.takeIf {
                !target.isCompleted() && pending != null && snapshotKey(pending) != snapshotKey(target)
            },
            completionPagePending = state.completionPagePending ||
                (target.isCompleted() && state.lastShownCompletionKey != displayedKey),
            completionPageVisible = state.completionPageVisible ||
                (target.isCompleted() && state.lastShownCompletionKey != displayedKey)
        )
    }

    /**
     * Ends the narration; if the displayed portrait is already completed, the finalizing state
     * ends and input is shown again.
     */
    private fun finishPortraitNarration() {
        portraitNarrationQuestionId = null
        portraitNarrationRequestAfterForcedStop = false
        portraitNarrationWaitingForRecharge = false
        portraitNarrationPlaying.postValue(false)
        val current = portraitState.value ?: HealingPortraitClientState()
        if (current.displayed?.isCompleted() == true) {
            portraitState.postValue(current.copy(finalizingExit = false))
            hideInput.postValue(false)
        }
    }

    /**
     * For each heavy blocker, opens a fresh boundary tied to questionId. It counts as finished at
     * once when that question's talk already ended and no AI talk is running.
     */
    private fun onPortraitInteractionReplyStarted(questionId: String? = null) {
        synchronized(this) {
            portraitInteractionBlockers.filter { it.isHeavyAnalyze() }.forEach {
                portraitInteractionClosuresWaitingForSpeech.remove(it)
                portraitInteractionSpeechBoundaries[it] = PortraitInteractionSpeechBoundary(
                    questionId = questionId,
                    speechFinished = !questionId.isNullOrEmpty() &&
                        !aiTalking &&
                        lastAiTalkEndedQuestionId == questionId
                )
            }
            releasePortraitInteractionsAtSpeechBoundary()
        }
    }

    /**
     * Gives the reply question id to boundaries that are still waiting for one; a missing id is
     * handled as a failed reply.
     */
    private fun onPortraitInteractionReplyQuestionId(questionId: String?) {
        synchronized(this) {
            if (questionId.isNullOrEmpty()) {
                onPortraitInteractionReplyFailed()
                return
            }
            portraitInteractionSpeechBoundaries.values
                .filter { !it.finishOnNextTalkEnd && it.questionId.isNullOrEmpty() }
                .forEach {
                    it.questionId = questionId
                    // The reply may have been spoken before its id arrived, so an already ended
                    // talk for that id finishes the boundary now.
                    if (!aiTalking && lastAiTalkEndedQuestionId == questionId) {
                        it.speechFinished = true
                    }
                }
            releasePortraitInteractionsAtSpeechBoundary()
        }
    }

    /**
     * Without a reply there is no speech to wait for, so boundaries that still lack a question id
     * are finished to avoid holding the blockers forever.
     */
    private fun onPortraitInteractionReplyFailed() {
        synchronized(this) {
            portraitInteractionSpeechBoundaries.values
                .filter { !it.finishOnNextTalkEnd && it.questionId.isNullOrEmpty() }
                .forEach { it.speechFinished = true }
            releasePortraitInteractionsAtSpeechBoundary()
        }
    }

    /**
     * Finishes cancellation boundaries waiting for the next talk end and boundaries tied to the
     * question that just ended.
     */
    private fun onPortraitInteractionSpeechFinished(questionId: String?) {
        synchronized(this) {
            portraitInteractionSpeechBoundaries.values
                .filter {
                    it.finishOnNextTalkEnd ||
                        (!questionId.isNullOrEmpty() && it.questionId == questionId)
                }
                .forEach { it.speechFinished = true }
            releasePortraitInteractionsAtSpeechBoundary()
        }
    }

    /**
     * Posts only on a change; once nothing blocks, a pending reveal is tried right away.
     */
    private fun publishPortraitPresentationBlocked() {
        val blocked = portraitInteractionBlockers.isNotEmpty()
        if (portraitPresentationBlocked.value != blocked) {
            portraitPresentationBlocked.postValue(blocked)
        }
        if (!blocked) {
            tryStartPortraitReveal()
        }
    }

    /**
     * Releases heavy types whose speech is finished and whose UI is closed, removing them from all
     * four blocker collections at once.
     */
    @Synchronized
    private fun releasePortraitInteractionsAtSpeechBoundary() {
        val released = portraitInteractionSpeechBoundaries
            .filter { (type, boundary) ->
                boundary.speechFinished && type in portraitInteractionsClosedForSpeechBoundary
            }
            .keys
        if (released.isEmpty()) return
        portraitInteractionBlockers.removeAll(released)
        portraitInteractionClosuresWaitingForSpeech.removeAll(released)
        portraitInteractionSpeechBoundaries.keys.removeAll(released)
        portraitInteractionsClosedForSpeechBoundary.removeAll(released)
        publishPortraitPresentationBlocked()
    }

    /**
     * Cancelling a heavy interaction waits for the current talk if the AI is talking, otherwise
     * the boundary is finished immediately.
     */
    @Synchronized
    private fun onPortraitInteractionCancelRequested(type: HealInteractionType) {
        if (type.isHeavyAnalyze() && type in portraitInteractionBlockers) {
            portraitInteractionClosuresWaitingForSpeech.remove(type)
            portraitInteractionSpeechBoundaries[type] = PortraitInteractionSpeechBoundary(
                finishOnNextTalkEnd = aiTalking,
                speechFinished = !aiTalking
            )
            releasePortraitInteractionsAtSpeechBoundary()
        }
    }

    /**
     * Filters an incoming portrait snapshot into pending; the reveal itself is started elsewhere,
     * through tryStartPortraitReveal.
     */
    @Synchronized
    fun onPortraitMessage(snapshot: HealingPortraitBean) {
        if (healId.value.isNullOrEmpty()) return
        // Incomplete snapshots must be at step 1 to 7; the index must be in the bean's range.
        if (!snapshot.isCompleted() && snapshot.portraitStep !in 1..7) return
        if (snapshot.portraitIndex !in HealingPortraitBean.PORTRAIT_INDEX_RANGE) return
        // Status 1 snapshots are shown with the final image, all others with the working image.
        val displayedImageUrl = when (snapshot.status) {
            1 -> snapshot.finalImageUrl
            else -> snapshot.imageUrl
        }
        if (displayedImageUrl.isNullOrEmpty()) return
        val current = portraitState.value ?: HealingPortraitClientState()
        val activeOrSemanticCache = current.latest ?: portraitRevealTarget
        // Completed snapshots are normalized to step 7 with the final image, so they compare equal
        // to the final step picture.
        val portraitSnapshot =
            if (snapshot.isCompleted()) snapshot.copy(portraitStep = 7, imageUrl = snapshot.finalImageUrl) else snapshot
        // Keeps the earlier two sentences when the new snapshot has none.
        val withSemantic = portraitSnapshot.copy(
            twoSentences = portraitSnapshot.twoSentences.takeIf { !it.isNullOrEmpty() }
                ?: activeOrSemanticCache?.twoSentences
        )
        val key = snapshotKey(withSemantic)
        val seen = listOfNotNull(current.displayed, current.pending, portraitRevealTarget)
        // Drops snapshots already displayed, pending or being revealed.
        if (seen.any { snapshotKey(it) == key }) return
        // Drops going backwards: an incomplete snapshot after a completed one, or a lower step,
        // for example step 3 arriving after step 4.
        if ((activeOrSemanticCache?.isCompleted() == true && !withSemantic.isCompleted()) ||
            (!withSemantic.isCompleted() && activeOrSemanticCache != null &&
                withSemantic.portraitStep < activeOrSemanticCache.portraitStep)
        ) {
            return
        }
        // Overwrites any earlier pending snapshot, so only the newest one waits for reveal.
        portraitState.postValue(current.copy(pending = withSemantic))
    }

    /**
     * In mute mode the end of the narration captions stands in for the talk end of that narration
     * question.
     */
    fun onPortraitNarrationCaptionEnd(questionId: String?) {
        if (!isMutedPortraitNarration(questionId)) return
        onAiTalkEnd()
    }

    fun isMutedPortraitNarration(questionId: String?): Boolean {
        return isMute && portraitNarrationPlaying.value == true &&
            !questionId.isNullOrEmpty() && questionId == portraitNarrationQuestionId
    }

    /**
     * Moves pending into a reveal if the renderer is attached, nothing blocks it, input is not
     * active and no reveal is running. While the AI talks, only a completed snapshot during
     * narration may go ahead.
     */
    @Synchronized
    fun tryStartPortraitReveal() {
        val current = portraitState.value ?: HealingPortraitClientState()
        val pending = current.pending ?: return
        if (!portraitRendererReady || portraitPresentationBlocked.value == true ||
            (aiTalking && (!pending.isCompleted() || portraitNarrationPlaying.value != true)) ||
            portraitInputActive.value == true ||
            portraitRevealTarget != null
        ) return

        // Same final picture as the one shown: play only the completion effect.
        if (pending.isCompleted() && isSameFinalPicture(pending, current.displayed)) {
            portraitRevealTarget = pending
            portraitEffect.postEvent(PortraitEffect.Complete(pending))
            return
        }

        // Same picture with new text: commit without animation and skip the reveal.
        if (!pending.isCompleted() && isSamePicture(pending, current.displayed)) {
            portraitState.postValue(commitPortraitSnapshot(current, pending))
            requestPortraitFinalizationWhenFinalStepStarts(pending)
            return
        }

        // Otherwise animate from the displayed snapshot to pending; onPortraitRevealCompleted
        // commits it.
        portraitRevealTarget = pending
        portraitEffect.postEvent(PortraitEffect.Reveal(current.displayed, pending))
        requestPortraitFinalizationWhenFinalStepStarts(pending)
    }

    /**
     * With time left on the user's speech config, reaching an incomplete step 7 starts
     * finalization on its own.
     */
    private fun requestPortraitFinalizationWhenFinalStepStarts(target: HealingPortraitBean) {
        if ((userSpeechConf.value?.time ?: 0) > 0 && !target.isCompleted() && target.portraitStep == 7) {
            val log = "PortraitNarration--finalStepStarted: time=${userSpeechConf.value?.time}, " +
                "step=${target.portraitStep}"
            AppLogger.tag("").d(log)
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog(log)
            }
            requestPortraitFinalization()
        }
    }

    /**
     * Starts the final narration once: it is skipped while finalizing or when the latest portrait
     * already has status 1. Input is hidden, and a running AI talk is stopped first, with the
     * request sent from onAiTalkEnd.
     */
    private fun requestPortraitFinalization() {
        val current = portraitState.value ?: return
        val latest = current.latest ?: return
        if (current.finalizingExit || latest.status == 1) return
        portraitState.postValue(current.copy(finalizingExit = true))
        hideInput.postValue(true)
        if (aiTalking) {
            portraitNarrationRequestAfterForcedStop = true
            stopAiTalking.postEvent(true)
            return
        }
        healId.value?.let(::requestPortraitNarration)
    }

    /**
     * After recharge, finalization resumes only if the latest portrait is at step 7.
     */
    private fun requestPortraitFinalizationAfterRechargeResolved() {
        val latest = portraitState.value?.latest ?: return
        if (latest.portraitStep == 7) {
            requestPortraitFinalization()
        }
    }

    /**
     * Only when the user's remaining time is exactly 0. Returns true when an exit should wait for
     * finalization, for example at step 5, incomplete, not yet finalizing and with no narration
     * running or requested.
     */
    fun requestPortraitFinalizationAfterExitConfirmed(): Boolean {
        if (userSpeechConf.value?.time == 0) {
            val current = portraitState.value ?: return false
            val latest = current.latest ?: return false
            if (latest.portraitStep >= PORTRAIT_NARRATION_MIN_STEP && !latest.isCompleted() &&
                !current.finalizingExit &&
                portraitNarrationPlaying.value != true &&
                !portraitNarrationRequestLock.get()
            ) {
                requestPortraitFinalization()
                return true
            }
        }
        return false
    }

    /**
     * While a recharge prompt or page is up, the request is only remembered and replayed later by
     * resumePortraitNarrationAfterRechargeIfReady.
     */
    private fun requestPortraitNarration(healId: String) {
        if (portraitRechargePromptShowing || portraitRechargePageOpening) {
            portraitNarrationWaitingForRecharge = true
            return
        }
        portraitNarrationWaitingForRecharge = false
        if (portraitNarrationRequestLock.getAndSet(true)) return
        if (keyQuestion.value != null) {
            keyQuestion.postValue(null)
        }
        // Error type 0 is posted before the request, as the input methods also do before
        // submitting.
        speechError.postEvent(SpeechErrorBean(0))
        portraitNarrationRequestAfterForcedStop = false
        preparePortraitNarrationPlayback()
        routeHttp({
            // Muted sessions pass 1 as the second argument.
            if (isMute) {
                speechService.narrateSoulPortrait(healId, 1)
            } else {
                speechService.narrateSoulPortrait(healId)
            }
        }, { portrait: HealingPortraitBean? ->
            val questionId = portrait?.questionId?.takeIf { it.isNotBlank() }
            // The reply counts only with a non-blank question id, status 1, a valid index and a
            // final image; any other reply or an error resets through
            // onPortraitFinalizationFailed.
            if (portrait != null && questionId != null && portrait.status == 1 &&
                portrait.portraitIndex in HealingPortraitBean.PORTRAIT_INDEX_RANGE &&
                !portrait.finalImageUrl.isNullOrEmpty()
            ) {
                if (speechAnalysis.value != null) {
                    speechAnalysis.postValue(null)
                }
                // Set before the portrait is fed in, so the end of this question's talk is treated
                // as the narration end.
                portraitNarrationQuestionId = questionId
                curQuestionId.postValue(questionId)
                onPortraitMessage(portrait)
            } else {
                onPortraitFinalizationFailed()
            }
        }, { _, _ ->
            onPortraitFinalizationFailed()
        }, true)
    }

    /**
     * Prepares the screen for the narration like a new submission; curQuestionId becomes empty
     * until the narration question id arrives.
     */
    private fun preparePortraitNarrationPlayback() {
        audioType = 1
        portraitNarrationPlaying.postValue(true)
        aiTalkStat.postValue(1)
        showThemeGuide.postValue(false)
        analyzePrepare.postValue(null)
        if (speechAnalysis.value != null) {
            speechAnalysis.postValue(null)
        }
        curQuestionId.postValue("")
        if (!textReplyList.value.isNullOrEmpty()) {
            textReplyList.modify {
                clear()
            }
        }
        if (!captionList.value.isNullOrEmpty()) {
            captionList.modify {
                clear()
            }
        }
        if (isMute) {
            eggAction.postEvent("THINK")
        }
        if (opPause.value == true || speechPause.get()) {
            resumeSpeech()
        }
    }

    /**
     * Closes a visible completion page for fresh input; retries and pages shown during
     * finalization are left alone.
     */
    private fun requestPortraitResultDismissForNewInput(retry: Boolean) {
        val current = portraitState.value
        if (!retry && current != null && current.completionPageVisible && !current.finalizingExit) {
            portraitResultDismissPending = true
            portraitEffect.postEvent(PortraitEffect.DismissResult)
        }
    }

    fun shouldDismissPortraitResultForNewInput(): Boolean {
        return portraitResultDismissPending
    }

    /**
     * Exit is held while the displayed portrait is not final, finalization runs, a completion page
     * waits or a reveal is running.
     */
    fun shouldInterceptPortraitExit(): Boolean {
        val current = portraitState.value ?: return false
        val displayed = current.displayed ?: return false
        return displayed.status != 1 || current.finalizingExit || current.completionPagePending ||
            portraitRevealTarget != null
    }

    @Synchronized
    fun onPortraitRendererAttached() {
        portraitRendererReady = true
        tryStartPortraitReveal()
    }

    /**
     * Puts an interrupted reveal back into pending, unless a newer pending snapshot exists, so it
     * plays again when a renderer attaches.
     */
    @Synchronized
    fun onPortraitRendererDetached() {
        portraitRendererReady = false
        val target = portraitRevealTarget ?: return
        val current = portraitState.value ?: HealingPortraitClientState()
        portraitState.postValue(current.copy(pending = current.pending ?: target))
        portraitRevealTarget = null
    }

    /**
     * Ignores completions for a snapshot other than the current reveal target, compared by
     * snapshot key.
     */
    @Synchronized
    fun onPortraitRevealCompleted(target: HealingPortraitBean) {
        val reveal = portraitRevealTarget ?: return
        if (snapshotKey(reveal) != snapshotKey(target)) return
        val current = portraitState.value ?: HealingPortraitClientState()
        portraitRevealTarget = null
        // A completed reveal outside narration ends the finalizing state and brings the input
        // back.
        val narrationCandidate = reveal.isCompleted() && portraitNarrationPlaying.value != true
        var nextState = commitPortraitSnapshot(current, reveal)
        if (narrationCandidate) {
            nextState = nextState.copy(finalizingExit = false)
        }
        portraitState.postValue(nextState)
        if (narrationCandidate) {
            hideInput.postValue(false)
        }
    }

    /**
     * Ignored while narration plays, so the page cannot be closed during it.
     */
    fun onPortraitCompletionPageClosed() {
        if (portraitNarrationPlaying.value == true) return
        portraitBoardExpanded.postValue(false)
        val current = portraitState.value ?: return
        if (current.completionPagePending || current.completionPageVisible) {
            portraitState.postValue(
                current.copy(
                    completionPagePending = false,
                    completionPageVisible = false
                )
            )
        }
    }

    /**
     * Resets every narration flag and the request lock so that finalization can be tried again,
     * then shows input and stops the talk state.
     */
    fun onPortraitFinalizationFailed() {
        portraitNarrationRequestLock.set(false)
        portraitNarrationRequestAfterForcedStop = false
        portraitNarrationWaitingForRecharge = false
        portraitNarrationQuestionId = null
        portraitNarrationPlaying.postValue(false)
        val current = portraitState.value ?: return
        if (current.finalizingExit) {
            portraitState.postValue(current.copy(finalizingExit = false))
        }
        hideInput.postValue(false)
        aiTalkStat.postValue(0)
    }

    /**
     * The psychology end starts the reply for the given question; without a question id the
     * boundaries are finished at once.
     */
    fun onPsychologyEnd(ev: PsychologyEndInfo?) {
        ev ?: return

        onPortraitInteractionReplyStarted(ev.questionId)
        if (ev.questionId.isNullOrEmpty()) {
            onPortraitInteractionReplyFailed()
        }
        aiTalkStat.postValue(1)
        if (!textReplyList.value.isNullOrEmpty()) {
            textReplyList.modify {
                clear()
            }
        }
        if (!captionList.value.isNullOrEmpty()) {
            captionList.modify {
                clear()
            }
        }
        if (isMute) {
            eggAction.postEvent("THINK")
        }
        curQuestionId.postValue(ev.questionId ?: "")
    }

    /**
     * Releases the portrait blocker first, even when no question id is available for the server
     * call.
     */
    fun userCancelAnalyze(questionId: String?, type: HealInteractionType) {
        onPortraitInteractionCancelRequested(type)
        val qid = questionId ?: curQuestionId.value ?: return
        onlyNet({ userCancelAnalyze(qid, type) }, {

        }, { _, _ ->
        }, false
        )
    }

    fun changeImageryLoc(type: Int) {
        imageryLoc.postValue(type)
    }

    fun collapsePortrait() {
        val current = portraitState.value ?: HealingPortraitClientState()
        if (current.latest != null && !current.collapsed) {
            portraitState.postValue(current.copy(collapsed = true))
        }
    }

    /**
     * Active input collapses the portrait; when input ends, a waiting reveal is tried.
     */
    fun setPortraitInputActive(active: Boolean) {
        if (active) {
            collapsePortrait()
        }
        portraitInputActive.postValue(active)
        if (!active) {
            tryStartPortraitReveal()
        }
    }

    /**
     * First test, action card and heavy-analyze interactions hold portrait reveals while they run.
     */
    fun isPortraitBlockingInteraction(type: HealInteractionType?) =
        type == HealInteractionType.FIRST_TEST ||
            type == HealInteractionType.ACTION_CARD ||
            (type != null && type.isHeavyAnalyze())

    /**
     * Clears leftovers of an earlier run of the same type, and publishes only when the type was
     * not already blocking.
     */
    @Synchronized
    fun onPortraitInteractionStarted(type: HealInteractionType?) {
        if (!isPortraitBlockingInteraction(type) || type == null) return
        portraitInteractionClosuresWaitingForSpeech.remove(type)
        portraitInteractionSpeechBoundaries.remove(type)
        portraitInteractionsClosedForSpeechBoundary.remove(type)
        if (portraitInteractionBlockers.add(type)) {
            publishPortraitPresentationBlocked()
        }
    }

    /**
     * Heavy types with a boundary wait for it; other types wait for the AI talk to finish if it is
     * running or if they already wait; otherwise the blocker is removed at once.
     */
    @Synchronized
    fun onPortraitInteractionClosed(type: HealInteractionType?) {
        if (type == null || type !in portraitInteractionBlockers) return
        if (type.isHeavyAnalyze() && portraitInteractionSpeechBoundaries.containsKey(type)) {
            portraitInteractionsClosedForSpeechBoundary.add(type)
            releasePortraitInteractionsAtSpeechBoundary()
            return
        }
        if (type in portraitInteractionClosuresWaitingForSpeech || aiTalking) {
            portraitInteractionClosuresWaitingForSpeech.add(type)
            return
        }
        portraitInteractionBlockers.remove(type)
        portraitInteractionClosuresWaitingForSpeech.remove(type)
        publishPortraitPresentationBlocked()
    }

    /**
     * Releases closed types that wait only on the talk; heavy types with a boundary stay until
     * their boundary releases them.
     */
    @Synchronized
    fun onPortraitAnimalTalkFinished() {
        val released = portraitInteractionClosuresWaitingForSpeech
            .filterNot { type ->
                portraitInteractionSpeechBoundaries.containsKey(type)
            }
            .toSet()
        if (released.isEmpty()) return
        portraitInteractionBlockers.removeAll(released)
        portraitInteractionClosuresWaitingForSpeech.removeAll(released)
        publishPortraitPresentationBlocked()
    }

    fun isPortraitPsychologyLaunching(type: HealInteractionType?): Boolean {
        synchronized(this) {
            return type != null && portraitPsychologyLaunchType == type
        }
    }

    /**
     * Marks the launch as blocking and opens reply boundaries without a question id; the external
     * and host flags are reset for this launch.
     */
    @Synchronized
    fun onPortraitPsychologyLaunchStarted(type: HealInteractionType) {
        if (!isPortraitBlockingInteraction(type)) return
        onPortraitInteractionStarted(type)
        onPortraitInteractionReplyStarted()
        portraitPsychologyLaunchType = type
        portraitPsychologyExternalStarted = false
        portraitPsychologyHostStopped = false
    }

    /**
     * Undoes a launch of this type completely, removing it from every blocker collection.
     */
    @Synchronized
    fun onPortraitPsychologyLaunchFailed(type: HealInteractionType) {
        if (portraitPsychologyLaunchType != type) return
        portraitPsychologyLaunchType = null
        portraitPsychologyExternalStarted = false
        portraitPsychologyHostStopped = false
        portraitInteractionBlockers.remove(type)
        portraitInteractionClosuresWaitingForSpeech.remove(type)
        portraitInteractionSpeechBoundaries.remove(type)
        portraitInteractionsClosedForSpeechBoundary.remove(type)
        publishPortraitPresentationBlocked()
    }

    @Synchronized
    fun onPortraitPsychologyExternalStarted(type: HealInteractionType) {
        if (portraitPsychologyLaunchType == type) {
            portraitPsychologyExternalStarted = true
        }
    }

    /**
     * Counts a host stop only after the external screen has started.
     */
    @Synchronized
    fun onPortraitHostStopped() {
        if (portraitPsychologyExternalStarted) {
            portraitPsychologyHostStopped = true
        }
    }

    /**
     * Closes the interaction on return only when the external screen started and, unless muted,
     * the host was stopped in between.
     */
    @Synchronized
    fun onPortraitPsychologyReturned() {
        if (!portraitPsychologyExternalStarted || (!isMute && !portraitPsychologyHostStopped)) {
            return
        }
        val type = portraitPsychologyLaunchType ?: return
        portraitPsychologyLaunchType = null
        portraitPsychologyExternalStarted = false
        portraitPsychologyHostStopped = false
        onPortraitInteractionClosed(type)
    }

    @Synchronized
    fun onPortraitRechargePageOpening() {
        portraitRechargePageOpening = true
    }

    @Synchronized
    fun onPortraitRechargePromptShowing() {
        portraitRechargePromptShowing = true
    }

    /**
     * Closing the prompt may resume a narration that waited on recharge.
     */
    @Synchronized
    fun onPortraitRechargePromptDismissed() {
        portraitRechargePromptShowing = false
        resumePortraitNarrationAfterRechargeIfReady()
    }

    /**
     * Counts only if the recharge page was opened from here.
     */
    @Synchronized
    fun onPortraitRechargeHostStarted() {
        if (!portraitRechargePageOpening) return
        portraitRechargePageOpening = false
        resumePortraitNarrationAfterRechargeIfReady()
    }

    /**
     * Runs only once both prompt and page are gone: it replays a waiting narration request,
     * otherwise it retries finalization at step 7.
     */
    private fun resumePortraitNarrationAfterRechargeIfReady() {
        if (portraitRechargePromptShowing || portraitRechargePageOpening) return
        val waiting = portraitNarrationWaitingForRecharge
        val log = "PortraitNarration--rechargeResolved: waiting=$waiting, time=${userSpeechConf.value?.time}, " +
            "step=${portraitState.value?.latest?.portraitStep}"
        AppLogger.tag("").d(log)
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog(log)
        }
        if (waiting) {
            portraitNarrationWaitingForRecharge = false
            healId.value?.let(::requestPortraitNarration)
            return
        }
        requestPortraitFinalizationAfterRechargeResolved()
    }

    fun onPortraitResultDismissedForNewInput() {
        portraitResultDismissPending = false
        portraitBoardExpanded.postValue(false)
        val current = portraitState.value ?: return
        if (!current.completionPagePending && !current.completionPageVisible) return
        portraitState.postValue(current.copy(completionPagePending = false, completionPageVisible = false))
    }

    fun markPortraitCompletionPageShown(portrait: HealingPortraitBean) {
        val current = portraitState.value ?: return
        if (!current.completionPagePending) return
        portraitState.postValue(
            current.copy(
                completionPagePending = false,
                completionPageVisible = true,
                lastShownCompletionKey = completionKey(portrait)
            )
        )
        if (!current.finalizingExit) {
            hideInput.postValue(false)
        }
    }

    /**
     * Reports the session as alive. Without a start time it is skipped while speech is paused; the
     * reply holds the remaining time, and a positive rollback is posted as an event.
     */
    fun keepAlive(st: Long? = null, rollback: Int = 0) {
        val id = healId.value ?: return
        AppLogger.tag("").d("keepAlive-- $id $st $rollback before")
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog("keepAlive-- $id $st $rollback before")
        }
        if (st == null && speechPause.get()) return
        AppLogger.tag("").d("keepAlive-- $id $st $rollback  after")
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog("keepAlive-- $id $st $rollback  after")
        }
        onlyNet({ speechService.keepAlive(id, st) },
            {
                if (it != null && userSpeechConf.value != null) {
                    userSpeechConf.modify { _ ->
                        this?.time = it
                    }
                }

                if (rollback > 0) {
                    timeRollback.postEvent(rollback)
                }

                // If speech is still paused when the reply arrives, the pause is applied again.
                if (speechPause.get()) {
                    pauseSpeech()
                }
            },
            showDialog = false
        )
    }

    /**
     * Type 3 in sound mode shows the mute guide and ends the talk state instead of playing audio.
     */
    fun playBreakAudio(type: Int) {
        aiTalkStat.postValue(1)
        if (speechAnalysis.value != null) {
            speechAnalysis.postValue(null)
        }
        if (type == 3 && !isMute) {
            noPhoneAction.set(false)
            muteGuide.postValue(true)
            aiTalkStat.postValue(0)
            return
        }
        if (!audioCache[type].isNullOrEmpty()) {
            breakAudioLoaded.postEvent(type)
        } else {
            loadBreakAudio(type)
        }
    }

    fun loadBreakAudio(type: Int, notify: Boolean = true) {
        // Type 4 has no audio and ends the talk right away.
        if (type == 4) {
            onAiTalkEnd()
            return
        }
        // Type 1 uses the egg's RETAIN_TOPIC audio and posts the loaded event even when the egg
        // has none.
        if (type == 1) {
            val audio = eggInfo.value?.audios?.firstOrNull { it.type == "RETAIN_TOPIC" }
            if (!audio?.fileUrl.isNullOrEmpty()) {
                audioCache[type] = audio?.fileUrl!!
            }
            breakAudioLoaded.postEvent(type)
            return
        }
        if (!audioCache[type].isNullOrEmpty()) {
            breakAudioLoaded.postEvent(type)
            return
        }
        // The count read here is from before this attempt, so failures retry at counts 0, 1 and 2
        // and the fourth failure ends the talk.
        val retryCount = audioRetryCount[type] ?: 0
        audioRetryCount[type] = retryCount + 1

        onlyNet({ this.loadBreakAudio(type, this@SpeechVM) },
            { url: String? ->
                audioCache[type] = url ?: ""
                breakAudioLoaded.postEvent(type)
            },
            { _, _ ->
                if (retryCount < 3) {
                    loadBreakAudio(type, notify)
                } else {
                    onAiTalkEnd()//出错，直接跳过
                }
            },
            false
        )
    }

    /**
     * Does nothing once options are loaded. A failed load retries after 800ms while retryCount is
     * below 3, and each call also marks retention as triggered in the heal event.
     */
    fun loadBreakOptions(retry: Boolean = false) {
        if (!breakOptions.value.isNullOrEmpty()) return
        if (retry) retryCount++
        onlyNet({ speechService.getBreakGoodbyeOptions(healId.value) },
            {
                breakOptions.postValue(it)
            },
            { _, _ ->
                if (retryCount < 3) {
                    safeRunOnMainDelay({
                        loadBreakOptions(true)
                    }, 800)
                }
            },
            false
        )
        userHealEvent?.isRetentionTriggered = 1
        eventUserHeal()
    }

    val onBreakGoodBye: Boolean
        get() {
            // Break goodbye states 1 and 2 both count as a break goodbye.
            return breakGoodbye.value == 1 || breakGoodbye.value == 2
        }

    /**
     * Returns true and posts sayGoodbye only outside a break goodbye and when goodbye was
     * recognized or the end result says a goodbye exists.
     */
    fun shouldSayGoodbye(): Boolean {
        if (onBreakGoodBye) return false
        if (!onGoodbyeRecognized && endResult?.goodbyeExists != 1) return false

        sayGoodbye.postValue(true)
        return true
    }

    /**
     * onSend runs only after the server accepted the request; failures are silent.
     */
    fun sendEmergencyText(onSend: () -> Unit) {
        val id = healId.value ?: return
        if (submitLock.getAndSet(true)) return

        onlyNet({ speechService.sendEmergencyText(id) },
            {
                onSend()
            },
            { _, _ ->

            }, false, onFinish = { _, _, _ ->
                submitLock.set(false)
            })
    }

    /**
     * Requests a reply for the half conversation; its question id is stored under "HalfCvtReply"
     * in lastAnswer.
     */
    fun requestHalfCvtReply() {
        val id = healId.value ?: return
        if (submitLock.getAndSet(true)) return
        uploadPic.postValue(null)
        aiTalkStat.postValue(1)
        showThemeGuide.postValue(false)
        if (speechAnalysis.value != null) {
            speechAnalysis.postValue(null)
        }
        if (!textReplyList.value.isNullOrEmpty()) {
            textReplyList.modify {
                clear()
            }
        }

        if (isMute) {
            eggAction.postEvent("THINK")
        }
        onlyNet({ this.requestHalfCvtReply(id, this@SpeechVM) },
            {
                lastAnswer.clear()
                lastAnswer["HalfCvtReply"] = it?.questionId
                curQuestionId.postValue(it?.questionId ?: "")
            },
            { code, msg ->
                speechError.postEvent(SpeechErrorBean(if ((code ?: 0) > 0) 11 else 10, msg))
                aiTalkStat.postValue(0)
            }, false, onFinish = { _, _, _ ->
                submitLock.set(false)
            }
        )
    }

    /**
     * Attaches the uploaded picture to the analysis result when the result has a positive
     * unscramble type, and posts the result again.
     */
    fun bindPicData() {//绑定图片数据
        if (uploadPic.value != null) {
            if ((picAnalyzeResult.value?.pictureUnscrambleType ?: 0) > 0) {
                picAnalyzeResult.value?.photo = uploadPic.value
                picAnalyzeResult.postValue(picAnalyzeResult.value)
            }
        }
    }

    /**
     * Stat 0 is success and stat 1 an error; voiceInputEv gets true only for success with
     * non-empty text.
     */
    fun onRecognizeResult(stat: Int = 0) {
        val recognizedText = userSpeechText?.trim()?.toString()
        voiceInputEv.postEvent(stat == 0 && !recognizedText.isNullOrEmpty())
        when (stat) {
            0 -> {
                if (keyQuestion.value != null) {
                    keyQuestion.postValue(null)
                }
                submitVoiceInput()
            }
            1 -> onRecognizeError()
        }
    }

    /**
     * Reports the error, and asks the server to reset time, storing the returned remaining time.
     */
    private fun onRecognizeError() {
        speechError.postEvent(SpeechErrorBean(1))
        val id = healId.value ?: return
        onlyNet({ onRecognizeError(id) },
            {
                if (it != null && userSpeechConf.value != null) {
                    userSpeechConf.modify { _ ->
                        this?.time = it
                    }
                }
                timeRollback.postEvent(1)
            },
            showDialog = false
        )
    }

    /**
     * Submits a preview request for the analysis type; it counts as voice input when input mode is
     * 1.
     */
    fun requestNextAnalyse(
        type: HealInteractionType,
        previewText: String = "\u7ed9\u6211\u9884\u89c8" + type.chineseName()
    ) {
        if (keyQuestion.value != null) {
            keyQuestion.postValue(null)
        }
        submitSpeech(previewText, inputMode.value == 1, false, analyzeType = type.value)
    }

    private fun submitSpeech(
        text: String,
        voice: Boolean,
        retry: Boolean,
        forbidInner: Boolean = false,
        analyzeType: String? = null
    ) {
        // Timing and onlyAnalyseType are set before the early returns, so they change even when
        // nothing is sent.
        ttsStatSubmitTime = SystemClock.elapsedRealtime()
        ttsStatApiResponseTime = 0L
        ttsStatFirstTextTime = 0L
        ttsStatFirstAudioTime = 0L
        ttsStatPlayStartTime = 0L
        AppLogger.tag("").d("TTS Stat: submitSpeech start")
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog("TTS Stat: submitSpeech start")
        }
        onlyAnalyseType = !analyzeType.isNullOrEmpty()
        if (sayGoodbye.value == true) return
        val id = healId.value ?: return
        if (submitLock.getAndSet(true)) return
        // timeFlag is 0 only for voice input with no time left; for example time 0 with text input
        // still gives 1.
        val timeFlag = if ((userSpeechConf.value?.time ?: 0) <= 0 && voice) 0 else 1
        val breakFlag = if ((breakGoodbye.value ?: 0) > 0) 1 else 0
        // A retry sends the question id of the last successful submission of the same text, and
        // null for other text.
        val lastQid = if (retry) lastAnswer[text] else null
        val body = SpeechQuestionBody(
            id, text, timeFlag, if (retry) 1 else 0, breakFlag, 0, if (isMute) 1 else 0, lastQid, analyzeType
        )
        // Analysis previews do not close the completion page; normal input does unless it is a
        // retry.
        if (analyzeType == null) {
            requestPortraitResultDismissForNewInput(retry)
        }
        uploadPic.postValue(null)
        aiTalkStat.postValue(1)
        showThemeGuide.postValue(false)
        analyzePrepare.postValue(null)
        if (speechAnalysis.value != null) {
            speechAnalysis.postValue(null)
        }
        if (!voice) {
            inputTextTemp = userInputText.value
        }
        if (!textReplyList.value.isNullOrEmpty()) {
            textReplyList.modify {
                clear()
            }
        }
        if (!captionList.value.isNullOrEmpty()) {
            captionList.modify {
                clear()
            }
        }
        if (isMute) {
            eggAction.postEvent("THINK")
        }
        if (opPause.value == true || speechPause.get()) {
            resumeSpeech()
        }
        // The && binds first: inner thoughts are forbidden on the second submission of a first
        // chat, or when the caller asks.
        this.forbidInner = isFirstChat() && submitCount.get() == 1 || forbidInner
        onlyNet({ submitSpeech(body) },
            { result ->
                submitCount.incrementAndGet()
                ttsStatApiResponseTime = SystemClock.elapsedRealtime()
                val costLog = "TTS Stat: api response, cost=${ttsStatApiResponseTime - ttsStatSubmitTime}ms"
                AppLogger.tag("").d(costLog)
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog(costLog)
                }
                lastAnswer.clear()
                lastAnswer[text] = result?.questionId
                // Progress grows by the reply length; a null reply adds 0.
                val progress = (unlockProgress.value ?: 0) + (result?.length ?: 0)
                // firstChat 1 or 3 becomes 2 after a successful submission.
                if (firstChat.value == 1) {
                    firstChat.postValue(2)
                } else if (firstChat.value == 3) {
                    firstChat.postValue(2)
                }
                unlockProgress.postValue(progress)
                if (!voice) {
                    syncInputContent(null)
                }
                curQuestionId.postValue(result?.questionId ?: "")
                event("LYW0004")
            },
            { code, msg ->
                speechError.postEvent(SpeechErrorBean(if ((code ?: 0) > 0) 11 else 10, msg))
                aiTalkStat.postValue(0)
            }, false, onFinish = { _, _, _ ->
                submitLock.set(false)
            }
        )
    }

    /**
     * Error type 0 is posted first; blank recognized text shows a toast and sends nothing.
     */
    private fun submitVoiceInput(retry: Boolean = false) {
        speechError.postEvent(SpeechErrorBean(0))
        val text = userSpeechText?.trim()
        if (text.isNullOrBlank()) {
            ToastUtils.showToast("\u597d\u50cf\u6ca1\u6709\u8bf4\u8bdd")
            return
        }
        submitSpeech(text, true, retry)
        userHealEvent?.let {
            it.voiceInputCountSound = it.voiceInputCountSound + 1
        }
    }

    /**
     * Sends a keep-alive with the server time before the text, then counts the input as silent or
     * sound mode.
     */
    fun submitTextInput(retry: Boolean = false) {
        speechError.postEvent(SpeechErrorBean(0))
        val text = userInputText.value?.trim()
        if (text.isNullOrBlank()) {
            ToastUtils.showToast("\u8bf7\u8f93\u5165\u503e\u8bc9\u5185\u5bb9")
            return
        }
        keepAlive(timeProvider.serverTime)
        submitSpeech(text, false, retry)
        if (isMute) {
            userHealEvent?.let {
                it.inputCountSilent = it.inputCountSilent + 1
            }
        } else {
            userHealEvent?.let {
                it.textInputCountSound = it.textInputCountSound + 1
            }
        }
    }

    fun submitTheme(text: String, onResult: (Boolean) -> Unit) {
        val id = healId.value ?: return
        if (submitLock.getAndSet(true)) return
        // Theme submissions send 0 for time, retry and break flags and 1 in the sixth field,
        // unlike submitSpeech.
        val body = SpeechQuestionBody(id, text, 0, 0, 0, 1, if (isMute) 1 else 0, null, null)
        aiTalkStat.postValue(1)
        analyzePrepare.postValue(null)
        if (speechAnalysis.value != null) {
            speechAnalysis.postValue(null)
        }
        uploadPic.postValue(null)
        if (!textReplyList.value.isNullOrEmpty()) {
            textReplyList.modify {
                clear()
            }
        }
        if (!captionList.value.isNullOrEmpty()) {
            captionList.modify {
                clear()
            }
        }
        if (isMute) {
            eggAction.postEvent("THINK")
        }
        breakGoodbyeInput.postEvent(text)
        forbidInner = false
        onlyNet({ submitSpeech(body) },
            { result ->
                submitCount.incrementAndGet()
                lastAnswer.clear()
                lastAnswer[text] = result?.questionId
                unlockProgress.postValue((unlockProgress.value ?: 0) + (result?.length ?: 0))
                curQuestionId.postValue(result?.questionId ?: "")
                onResult(true)
            },
            { _, _ ->
                onResult(false)
                aiTalkStat.postValue(0)
            }, false, onFinish = { _, _, _ ->
                submitLock.set(false)
            }
        )
    }

    /**
     * Image requests record their question id in imageReqCache so image words and balance updates
     * for it are accepted.
     */
    fun submitImageReq(
        imageKey: String,
        mode: Int,
        desc: String?,
        retry: Boolean,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        val id = healId.value ?: return
        if (submitLock.getAndSet(true)) return
        val lastQid = if (retry) lastAnswer[imageKey] else null
        val body = SpeechImageBody(id, imageKey, mode, desc, if (retry) 1 else 0, 0, if (isMute) 1 else 0, lastQid)
        requestPortraitResultDismissForNewInput(retry)
        aiTalkStat.postValue(1)
        showThemeGuide.postValue(false)
        if (speechAnalysis.value != null) {
            speechAnalysis.postValue(null)
        }
        if (!textReplyList.value.isNullOrEmpty()) {
            textReplyList.modify {
                clear()
            }
        }
        if (!captionList.value.isNullOrEmpty()) {
            captionList.modify {
                clear()
            }
        }
        onlyNet({ submitImageSpeech(body) },
            { result ->
                submitCount.incrementAndGet()
                lastAnswer.clear()
                lastAnswer[imageKey] = result?.questionId
                imageReqCache.add(result?.questionId ?: "")
                unlockProgress.postValue((unlockProgress.value ?: 0) + (result?.length ?: 0))
                curQuestionId.postValue(result?.questionId ?: "")
                onResult?.invoke(true)
                if (!result?.pictureLoadContent.isNullOrEmpty()) {
                    imageWaiting.postValue(result?.pictureLoadContent)
                }
            },
            { code, msg ->
                when (code) {
                    10018 -> {
                        refreshConf(2)
                        imageError.postEvent(SpeechErrorBean(12, msg))
                    }
                    10019 -> {
                        refreshConf(2)
                        imageError.postEvent(SpeechErrorBean(13, msg))
                    }
                    else -> imageError.postEvent(SpeechErrorBean(if ((code ?: 0) > 0) 11 else 10, msg))
                }
                aiTalkStat.postValue(0)
                onResult?.invoke(false)
            }, false, onFinish = { _, _, _ ->
                submitLock.set(false)
            }
        )
    }

    /**
     * A picture uploaded before is reused after 500ms and the lock is freed right away; a new
     * upload frees the lock in both callbacks.
     */
    fun uploadImage(picture: PictureEntity, file: File) {
        if (submitLock.getAndSet(true)) return
        imageFile = file
        val uploaded = uploadedMap[picture.originUri]
        if (uploaded != null) {
            submitLock.set(false)
            safeRunOnMainDelay({
                uploadPic.modify {
                    this?.covertFrom(uploaded, uploaded.uploadStat)
                }
            }, 500)
            return
        }
        if (!textReplyList.value.isNullOrEmpty()) {
            textReplyList.modify {
                clear()
            }
        }
        if (!captionList.value.isNullOrEmpty()) {
            captionList.modify {
                clear()
            }
        }
        if (isMute) {
            eggAction.postEvent("THINK")
        }
        onlyNet({ uploadImage(picture, file) },
            { result ->
                submitLock.set(false)
                // Upload state 3 marks success, and the posted picture is updated only if it is
                // still the same picture.
                picture.covertFrom(result, 3)
                if (uploadPic.value?.originUri == picture.originUri) {
                    uploadPic.modify {
                        this?.covertFrom(result, 3)
                    }
                }
                picture.originUri?.let { uploadedMap[it] = picture }
            },
            { _, msg ->
                submitLock.set(false)
                safeRunOnMainDelay({
                    uploadPic.modify {
                        // Upload state 2 marks failure, set after 500ms.
                        this?.uploadStat = 2
                    }
                }, 500)
                ToastUtils.showToast(msg)
            },
            false
        )
    }

    fun toggleAndSendPhoto(open: Int) {
        sendPhotoMode.postValue(open)
    }

    /**
     * Returns true when no time is left and a recharge page or VIP dialog was shown; false means
     * there is time left or the fragment has no activity.
     */
    fun checkBalanceAndRecharge(owner: Fragment, pic: Boolean = false): Boolean {
        val activity = owner.activity ?: return false
        if ((userSpeechConf.value?.time ?: 0) <= 0) {
            if (vipTime.value.isVip()) {
                activity.launchConfRecharge {
                    withString("extras_arg", healId.value)
                    withInt("extras_data", 1)
                    withInt("extras_style", 0)
                }
            } else {
                val dialog = VipDescDialog()
                dialog.arguments = Bundle().apply {
                    putString("extras_arg", eggUid)
                    putInt("extras_style", 1)
                    putInt("extras_append", if (isFirstChat()) 1 else 0)
                }
                dialog.show(activity)
            }
            return true
        }
        return false
    }

    /**
     * True while picture quota remains; a VIP with no quota gets a toast, others get a dialog
     * after 360ms, and both cases return false.
     */
    fun checkCanSendPic(fm: FragmentManager): Boolean {
        if ((vipTime.value?.healPictureNum ?: 0) > 0) return true
        if (vipTime.value.isVip()) {
            ToastUtils.showToast(
                "\u4eca\u5929\u7684\u56fe\u7247\u989d\u5ea6\u7528\u5b8c\u5566\uff0c\u660e\u5929\u518d\u6765\u5427"
            )
            return false
        }
        safeRunOnMainDelay({
            if (vipTime.value.isVip()) {
                HealingImageOutDialog().showByFM(fm)
            } else {
                val dialog = VipDescDialog()
                dialog.arguments = Bundle().apply {
                    putString("extras_arg", eggUid)
                    putInt("extras_style", 2)
                    putInt("extras_append", if (isFirstChat()) 1 else 0)
                }
                dialog.showByFM(fm)
            }
        }, 360)
        return false
    }

    /**
     * Saves the session under one key; skipped without a healId, and the start time falls back to
     * the server time.
     */
    fun saveState() {
        if (healId.value.isNullOrEmpty()) return
        saveUserValue(
            "bratatro@editSavedStateKey",
            SpeechSavedStateInfo(
                healId.value!!,
                eggInfo.value,
                hasSayHi.get(),
                sessionStartTime ?: timeProvider.serverTime,
                logCount.value ?: 0,
                inputMode.value,
                speechAnalysis.value,
                null,
                rcMusic.value,
                imageryLoc.value ?: 0,
                portraitState.value
            ).toJson()
        )
    }

    /**
     * Restores only when the saved healId matches lastId; a mismatch or unreadable JSON deletes
     * the saved state.
     */
    fun restoreState(lastId: String?) {
        if (lastId.isNullOrEmpty()) return
        val json = userValue("bratatro@editSavedStateKey", String::class.java)
        val info = try {
            compatJson.fromJson(json, SpeechSavedStateInfo::class.java)
        } catch (e: Exception) {
            null
        }
        if (info == null || lastId != info.healId) {
            removeUserValue("bratatro@editSavedStateKey")
            return
        }
        healId.postValue(info.healId)
        sessionStartTime = info.sessionStartTime
        hasSayHi.set(info.hasSayHi)
        info.eggInfo?.let { eggInfo.postValue(it) }
        logCount.postValue(info.logCount)
        info.rcMusic?.let { rcMusic.postValue(it) }
        speechAnalysis.postValue(info.speechAnalysis)
        imageryLoc.postValue(info.imageryLoc)
        inputMode.postValue(info.inputMode)
        info.portraitState?.let { portraitState.postValue(it) }
    }

    /**
     * Speech wait of one heavy interaction: questionId ties it to a reply, finishOnNextTalkEnd
     * lets any talk end finish it, and speechFinished marks it done.
     */
    data class PortraitInteractionSpeechBoundary(
        var questionId: String? = null,
        val finishOnNextTalkEnd: Boolean = false,
        var speechFinished: Boolean = false
    )
}
