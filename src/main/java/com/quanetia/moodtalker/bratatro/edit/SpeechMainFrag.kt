/*
 * Runs the main conversation screen: it drives speech recognition from view-model LiveData, swaps
 * child fragments into the heal, guide, input and goodbye containers, and animates the talking and
 * imagery views. Incoming interaction messages go through showAnalyContent, which maps the
 * HealInteractionType to a fragment. showAnalyzeContent then waits in a coroutine for animations
 * to finish, and replaceContentFrag commits the fragment and reports when a portrait-blocking
 * interaction starts or closes. The pending job, the scheduled blocking type and the shown
 * blocking type must change together, so every new request first goes through
 * cancelScheduledAnalyzeContent. A keep-alive loop and a screenshot listener run only between
 * onStart and onStop.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.RouteNavigator
import app.bratatro.binding.SpeechBinding
import com.quanetia.moodtalker.bratatro.edit.analyse.CorrectionFluidFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.EmergencyHelpFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.FirstProfilingFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.HealAnalyseSumFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.HealGameResultFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.HealHalfCvsFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.HealInCaseFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.HealJohariFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.HealMediaRecFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.HealMeditationFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.HealPessimizeV2Frag
import com.quanetia.moodtalker.bratatro.edit.analyse.HealRemodelFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.HealScalesFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.HealSpotlightFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.HealingActionCardFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.HealingBlindBoxFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.HealingMindTravelFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.HealingTamagotchiFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.PositiveEnergyFrag
import com.quanetia.moodtalker.bratatro.edit.analyse.ThreeDimensionFrag
import com.quanetia.moodtalker.bratatro.edit.guide.GuideEditFrag
import com.quanetia.moodtalker.bratatro.edit.guide.GuideEditInputFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.ColumnComparisonFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.EmotionPieFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.EmotionalModelFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.ErrorLoopFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.EventTimelineFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.FourQuadrantFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.GoalStepFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.IcebergFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.InnerDialogFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.LifeControlFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.MandalaBreakdownFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.MiniChecklistFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.PraiseCardFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.SurfaceInnerCardFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.ThoughtCycleFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.ThoughtRewriteFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.TriangleRelationFrag
import com.quanetia.moodtalker.bratatro.edit.lightweight.WhiteOrBlackFrag
import com.quanetia.moodtalker.bratatro.photo.PhotoMainFrag
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.ui.applySafeDrawingMargin
import com.quanetia.ui.applySafeDrawingPadding
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.VoiceTokenConfigBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.route.router.IVipRouter
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.homeConfig
import com.quanetia.xindao.route.util.isAppDebug
import com.quanetia.xindao.route.util.isDevelopMode
import com.quanetia.xindao.route.util.timeProvider
import com.quanetia.xindao.route.util.userInfo
import com.quanetia.xindao.route.util.userSpeechConf
import com.quanetia.xindao.route.util.voiceTokenConfig
import com.quanetia.xindao.screenshot.ScreenShotHelper
import com.quanetia.xindao.speech.AsrManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.AppLogger
import kotlin.math.abs

/**
 * Most of its behaviour is wired as LiveData observers in initData. The UI state lives in the
 * inherited viewModel, and the fields here only track jobs, dedupe keys and which
 * portrait-blocking interaction is scheduled or shown.
 */
class SpeechMainFrag : BaseSpeechFrag<SpeechBinding>() {

    /**
     * Created lazily with rootActivity, so it is first built when initData touches it. initSpeech,
     * the speechAction observer and releaseSpeech all share this one instance.
     */
    private val asrManager by lazy { AsrManager(rootActivity) }

    /**
     * Registered as the recognizer's listener in initData. It is built from this fragment, so
     * recognition callbacks can reach back into the screen.
     */
    private val speechListener by lazy { SpeechMainFragListener(this) }

    /**
     * Created once on the first onStart and reused afterwards. onStop stops it listening but keeps
     * the instance.
     */
    private var screenShotHelper: ScreenShotHelper? = null

    /**
     * Null at first, so the first onAiTalkingChanged call always applies. After that, repeated
     * calls with the same value do nothing.
     */
    private var lastTalkingShow: Boolean? = null

    /**
     * The keep-alive coroutine. startKeepAlive refuses to start a second one while this one is
     * active.
     */
    private var keepJob: Job? = null

    /**
     * The pending delayed content swap from showAnalyzeContent. It is cancelled whenever a newer
     * request arrives or the view is destroyed.
     */
    private var showMoodJob: Job? = null

    /**
     * The portrait-blocking type of the swap that is waiting in showMoodJob. It is set when the
     * swap is scheduled and cleared just before the swap commits or when it is cancelled.
     */
    private var scheduledPortraitBlockingContentType: HealInteractionType? = null

    /**
     * The portrait-blocking type whose fragment is committed now. replaceContentFrag uses it to
     * report a close when a different fragment takes its place.
     */
    private var portraitBlockingContentType: HealInteractionType? = null

    /**
     * Dedupe key for showAnalyContent: a message equal to this one is ignored.
     * showPsychologyResult also writes it.
     */
    private var lastAnalyseContent: HealingInteractionMsg? = null

    /**
     * This screen reports false, so the inherited base class does not keep the voice on here.
     */
    override val keepVoiceOn: Boolean get() = false

    /**
     * Gives the base class the imagery view to move, which changeImageryLoc and
     * onImageryLocationAnimationEnd work with.
     */
    override val imageryView: View get() = binding.fragImagery

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): SpeechBinding {
        return SpeechBinding.inflate(inflater, viewGroup, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Pads the content for the navigation bar and turns the insets into keyboard state.
        // keyboardHeight is zero or negative: with the keyboard up, an IME inset of 900 and a nav
        // bar of 120 give -(780) = -780. With the keyboard hidden, 0 - 120 is clamped to 0.
        binding.clsContent.applySafeDrawingPadding(bottom = true) { insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val imeShow = insets.isVisible(WindowInsetsCompat.Type.ime())
            val imeHeight = if (imeShow) {
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            } else {
                0
            }
            // postValue is used because the inset callback may run while the observers are already
            // active.
            viewModel.softInputShow.postValue(imeShow)
            viewModel.keyboardHeight.postValue(-(imeHeight - bottom).coerceAtLeast(0))
        }

        // Only the three flags are passed, so these two views keep their own margins and only take
        // whatever safe-drawing handling the helper's defaults apply.
        binding.pavAitalking.applySafeDrawingMargin(false, false, false)
        binding.fragTalkersay.applySafeDrawingMargin(false, false, false)

        // 返回
        binding.btnBack.setOnClickListener {
            activity?.safeBackPressed()
        }
        // 仅在开发环境显示
        if ((isDevelopMode() || isAppDebug())) {
            binding.btnAnalyseTest.isVisible = true
            binding.btnAnalyseTest.setOnClickListener {
                val dialog = TestAnalyseDialog()
                dialog.showByFM(childFragmentManager)
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        asrManager.resumeTokenRefresh()
        viewModel.isNewYear.postValue(homeConfig.value?.newYearMindCard == 1)
        IMKit.addIMEventListener(msgListener)
        asrManager.setRecognizeListener(speechListener)
        // hideMenu makes the back button invisible with alpha 0 and also unclickable. Its layout
        // space is kept, so nothing shifts.
        observe(viewModel.hideMenu) {
            if (it == true) {
                binding.btnBack.alpha = 0f
                binding.btnBack.isClickable = false
            } else {
                binding.btnBack.alpha = 1f
                binding.btnBack.isClickable = true
            }
        }

        // 用户说话
        observe(viewModel.userTalking) {
            if (it == true) {
                // Loads the recording animation only when talking starts. When talking stops, the
                // last animation is left as it is.
                binding.pavRecording.openAssets("bratatro/bg_user_talking.pag")
            }
        }
        //发照片
        observe(viewModel.sendPhotoMode,object :PrimitiveObserver<Int>(){
            // The panel is opened or closed only on the first value or a real change, so repeated
            // posts of the same mode do not stack PhotoMainFrag commits.
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                if (oldOne == null || oldOne != newOne) {
                    showPhotoPanel(newOne)
                }
            }
        })

        // 隐藏输入
        observe(viewModel.hideInput) {
            val hideInputLog = "hideInput--$it"
            AppLogger.tag("").d(hideInputLog)
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog(hideInputLog)
            }
            // isInvisible keeps the input's layout space, so the views around it do not jump while
            // it is hidden.
            if (it == true) {
                binding.fragInput.isInvisible = true
            } else {
                binding.fragInput.isVisible = true
            }
        }

        // 隐藏音频播放动画
        observe(viewModel.hideAudioPlaying) {
            // Any positive count hides the AI-audio animation child, and a null count counts as 0,
            // which shows it.
            if ((it ?: 0) > 0) {
                binding.pavAitalking.getAnimChildView().alpha = 0f
            } else {
                binding.pavAitalking.getAnimChildView().alpha = 1f
            }
        }

        observe(viewModel.psychologyResult) {
            // Only a non-empty result opens the game result panel. Null or empty values are
            // ignored.
            if (it != null && it.isNotEmpty()) {
                showPsychologyResult()
            }
        }
        observeForever(viewModel.speechAction) {
            // speechAction codes: 0 stops recognition, 1 clears the synced voice input and starts
            // it, 2 cancels it. Any other value does nothing.
            when (it) {
                0 -> {
                    runOnNewThread {
                        val curText = viewModel.userSpeechText
                        // When some text is already recognised, recognition is locked for 800 ms
                        // around the stop. The delayed block only unlocks it if nothing else has
                        // cleared the lock already.
                        if (!curText.isNullOrEmpty()) {
                            viewModel.voiceRecognizeLocked.postValue(true)
                            runOnMainDelay({
                                if (viewModel.voiceRecognizeLocked.value == true) {
                                    viewModel.voiceRecognizeLocked.postValue(false)
                                }
                            }, 800)
                        }
                        // The stop call comes after the lock is posted and runs even when there is
                        // no text.
                        asrManager.stop()
                    }
                }

                1 -> {
                    // The previous input is cleared before start, so the new session does not
                    // append to old text.
                    viewModel.syncVoiceInput(null)
                    runOnNewThread { asrManager.start() }
                }

                2 -> {
                    runOnNewThread { asrManager.cancel() }
                }
            }
        }
        // 刷新语音配置
        observe(voiceTokenConfig) {
            // Every new token config is handed to the recognizer, including a null one.
            initSpeech(it)
        }
        observe(viewModel.inputMode) {
            // 切换到文字输入时取消语音识别
            if (it == 2) {
                // The voice session is cancelled before the input fragment is swapped, so no
                // recognition result arrives into the text input.
                asrManager.cancel()
            }
            changeInputMode(it)
        }
        observe(viewModel.textInputClick) {
            if (it == true) {
                viewModel.collapsePortrait()
            }
        }
        observe(viewModel.softInputShow) {
            // The portrait treats input as active while the soft keyboard is shown or the user is
            // talking.
            viewModel.setPortraitInputActive(it == true || viewModel.userTalking.value == true)
        }
        // 主界面形象
        observeForever(viewModel.imageryLoc, object : PrimitiveObserver<Int>() {

            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Passes both values, so the base class can animate from the previous location to
                // the new one.
                changeImageryLoc(oldOne, newOne)
            }
        })
        observe(viewModel.showAnalysisMode) {
            // The first test takes over the screen, so back and input are hidden. Any other mode
            // brings back the back button, and brings back the input only outside a break-goodbye.
            if (it == HealInteractionType.FIRST_TEST) {
                binding.btnBack.isInvisible = true
                binding.fragInput.isInvisible = true
            } else {
                binding.btnBack.isVisible = true
                if (!viewModel.onBreakGoodBye) {
                    binding.fragInput.isVisible = true
                }
            }
        }
        // AI返回信息后，输入恢复显示
        observe(viewModel.speechAnalysis) {
            // Each AI reply brings a hidden input back with an 800 ms fade, unless a break-goodbye
            // has hidden it on purpose.
            if (binding.fragInput.visibility != View.VISIBLE
                && !viewModel.onBreakGoodBye
            ) {
                binding.fragInput.isVisible = true
                binding.fragInput.alphaShow(0f, 800)
            }
        }
        observeForever(viewModel.openPsychology) {
            if (!it.isNullOrEmpty()) {
                // A null content clears the heal panel: showAnalyContent maps null to no fragment,
                // and the current one is removed. The imagery also returns to location 0.
                showAnalyContent(null)
                viewModel.changeImageryLoc(0)
            }
        }

        // 冥想内容
        observe(viewModel.meditation, object : PrimitiveObserver<HealingInteractionMsg>() {

            override fun onValueChanged(oldOne: HealingInteractionMsg?, newOne: HealingInteractionMsg) {
                // Reacts only when the question id changes, so re-posting the same meditation does
                // not rebuild its panel.
                if (oldOne?.questionId != newOne?.questionId && newOne != null) {
                    showAnalyContent(newOne)
                }
            }
        })

        //静音模式改变
        observe(viewModel.muteMode) { isMute ->
            binding.pavAitalking.isVisible = isMute != true
            // Mute swaps the talking animation for the text pop. The text pop's alpha is then
            // recomputed, since mute is part of that rule.
            binding.fragPopText.isVisible = isMute == true
            updateTextPopAlpha()
        }

        // Both observers only recompute the alpha, because hideTextPop and the expanded board are
        // inputs to updateTextPopAlpha.
        observe(viewModel.hideTextPop) { updateTextPopAlpha() }
        observe(viewModel.portraitBoardExpanded) { updateTextPopAlpha() }

        //动画状态改变
        observeForever(viewModel.aiTalkStat, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Talk-state changes are ignored while opPause is true, so neither the animation
                // nor the end-of-talk steps run during a pause.
                if (viewModel.opPause.value == true) return
                onAiTalkingChanged(viewModel.aiTalking)
                if (!viewModel.aiTalking) {
                    // The end-of-talk steps run on every change that leaves aiTalking false, not
                    // only on a true-to-false switch.
                    onAiTalkingEnd()
                }
            }
        })
        observe(viewModel.opPause) {
            // The keep-alive loop restarts only when the pause is lifted and speech itself is not
            // paused.
            if (it != true && !viewModel.speechPause.get()) {
                startKeepAlive()
            }
        }
        observe(viewModel.topOffset, object : PrimitiveObserver<Float>() {
            override fun onValueChanged(oldOne: Float?, newOne: Float) {
                // Only positive, changed offsets move the text pop. Zero or negative values leave
                // its last translation in place.
                if (oldOne != newOne && newOne > 0) {
                    binding.fragPopText.translationY = newOne
                }
            }
        })
        //告别信息展示
        observe(viewModel.sayGoodbye) {
            // All eight child fragments are looked up first, so they can be removed in the same
            // transaction that puts in the goodbye fragment.
            val playerFrag = childFragmentManager.findFragmentById(R.id.frag_player)
            val healFrag = childFragmentManager.findFragmentById(R.id.frag_heal)
            val inputFrag = childFragmentManager.findFragmentById(R.id.frag_input)
            val goodbyeFrag = childFragmentManager.findFragmentById(R.id.frag_talkheal)
            val psychologyFrag = childFragmentManager.findFragmentById(R.id.frag_pychology)
            val profilingFrag = childFragmentManager.findFragmentById(R.id.frag_profiling)
            val portraitFrag = childFragmentManager.findFragmentById(R.id.fragPortrait)
            val emojiFrag = childFragmentManager.findFragmentById(R.id.fragEmoji)
            binding.fragHeal.hide()
            val endResult = viewModel.endResult
            // goodbyeType 2 uses NewGoodbyeFrag. If that fragment is already shown, a second
            // goodbye finishes the activity instead of rebuilding it.
            if (endResult?.goodbyeType == 2) {
                binding.btnBack.hide()
                binding.fragCountdown.hide()
                if (goodbyeFrag !is NewGoodbyeFrag) {
                    val trans = childFragmentManager.beginTransaction()
                    playerFrag?.let { trans.remove(it) }
                    goodbyeFrag?.let { trans.remove(it) }
                    healFrag?.let { trans.remove(it) }
                    inputFrag?.let { trans.remove(it) }
                    psychologyFrag?.let { trans.remove(it) }
                    profilingFrag?.let { trans.remove(it) }
                    portraitFrag?.let { trans.remove(it) }
                    emojiFrag?.let { trans.remove(it) }
                    trans.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
                    trans.replace(R.id.frag_talkheal, NewGoodbyeFrag())
                    // State loss is allowed because the goodbye can arrive while the fragment is
                    // no longer in a resumed state.
                    trans.commitAllowingStateLoss()
                    binding.fragTalkheal.show()
                    binding.fragTalkheal.alphaShow(0f)
                } else {
                    activity?.finish()
                }
                // Leaves early, so the type-3 margin change below never applies to this branch.
                return@observe
            }
            // 其他分支下的隐藏
            binding.fragCountdown.hide()
            if (goodbyeFrag !is GoodbyeFrag) {
                // When the imagery is hidden, moved or scaled, it is first sent to the goodbye
                // center. The goodbye fragment is then told to wait for it to arrive.
                val hasImageryAnim = shouldWaitForGoodbyeImagery()
                if (hasImageryAnim) {
                    viewModel.changeImageryLoc(IMAGERY_LOC_GOODBYE_CENTER)
                }
                val trans = childFragmentManager.beginTransaction()
                playerFrag?.let { trans.remove(it) }
                goodbyeFrag?.let { trans.remove(it) }
                healFrag?.let { trans.remove(it) }
                inputFrag?.let { trans.remove(it) }
                psychologyFrag?.let { trans.remove(it) }
                profilingFrag?.let { trans.remove(it) }
                portraitFrag?.let { trans.remove(it) }
                emojiFrag?.let { trans.remove(it) }
                trans.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
                trans.replace(R.id.frag_talkheal, GoodbyeFrag.newInstance(hasImageryAnim))
                trans.commitAllowingStateLoss()
                binding.fragTalkheal.show()
                binding.fragTalkheal.alphaShow(0f)
                // Raises the imagery above the goodbye container, which was just shown, so the
                // avatar stays visible during the farewell.
                binding.fragImagery.z = 10f
                if (!hasImageryAnim) {
                    // With no move needed, the arrival is reported at once instead of waiting for
                    // onImageryLocationAnimationEnd.
                    notifyGoodbyeImageryArrived()
                }
            } else {
                activity?.finish()
            }
            if (viewModel.endResult?.goodbyeType == 3) {
                // goodbyeType 3 fits the talker text under the goodbye card on short screens. With
                // a content height equal to 700dp, diff is 420dp - 229dp = 191dp. That is under
                // 240dp, so the bottom margin becomes (191dp - 80dp) / 2, about 55dp.
                val diff = contentHeight * 0.6f - 458.dp / 2f
                if (diff < 240.dp) {
                    val marginB = ((diff - 80.dp) / 2).toInt()
                    binding.fragTalkersay.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = marginB
                    }
                }
            }
        }

        // 告别中断状态
        observe(viewModel.breakGoodbye, object : PrimitiveObserver<Int>() {

            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Acts only on the first value or a change. Any change also clears a pending key
                // question.
                if (oldOne == null || oldOne != newOne) {
                    if (viewModel.keyQuestion.value != null) {
                        viewModel.keyQuestion.postValue(null)
                    }
                    // State 1 fades out all main panels and the imagery, then adds
                    // GoodbyeBreakFrag on top of the content with a tag.
                    if (newOne == 1) {
                        binding.pavAitalking.alpha = 0f
                        binding.fragHeal.alphaHide(0f) { it.hide() }
                        binding.fragInput.alphaHide(0f) { it.hide() }
                        binding.fragTalkheal.alphaHide(0f) { it.hide() }
                        binding.fragImagery.alphaHide(0f) { it.hide() }
                        val trans = childFragmentManager.beginTransaction()
                        trans.add(
                            R.id.cls_content,
                            GoodbyeBreakFrag(),
                            "GoodbyeBreakFrag"
                        )
                        trans.commitAllowingStateLoss()
                    } else if (newOne == 2) {
                        // State 2 brings the imagery back at 80% scale and 60dp higher, fading it
                        // in over 600 ms.
                        binding.fragImagery.scaleX = 0.8f
                        binding.fragImagery.scaleY = 0.8f
                        binding.fragImagery.translationX = 0f
                        binding.fragImagery.translationY = -60f.dp
                        binding.fragImagery.show()
                        binding.fragImagery.alphaShow(0f, 600)
                    } else if (newOne == 3) {
                        // State 3 clears the exit flag, fades all the panels back in and sends the
                        // imagery from -1 to location 0, which makes changeImageryLoc treat it as
                        // a fresh move.
                        viewModel.exitFlag.set(false)
                        binding.pavAitalking.alpha = 1f
                        binding.fragHeal.show()
                        binding.fragHeal.alphaShow(0f)
                        binding.fragInput.show()
                        binding.fragInput.alphaShow(0f)
                        binding.fragTalkheal.show()
                        binding.fragTalkheal.alphaShow(0f)
                        changeImageryLoc(-1, 0)
                    }
                }
            }
        })
        observe(viewModel.showHalfCvs){
            showHalfCvsView()
        }
        observe(viewModel.muteGuide) {
            if (it == true) {
                showMuteGuide()
            }
        }
        observeForever(viewModel.sayHiEndEvent) {
            if (it == true) {
                showInputGuide()
                // After the greeting ends, the input guide is offered and speech is resumed if it
                // was paused, for example by showGuide.
                if (viewModel.speechPause.get()) {
                    viewModel.resumeSpeech()
                }
            }
        }
        observe(viewModel.uploadPic) {
            // In analyse-only mode, clearing the upload removes the heal panel. This happens only
            // when one is actually present in frag_heal.
            if (viewModel.onlyAnalyseType && it == null && childFragmentManager.findFragmentById(R.id.frag_heal) != null) {
                showAnalyzeContent(null, null)
            }
        }
        // Asks for a token refresh when there is no config or its token is invalid at the current
        // server time.
        voiceTokenConfig.value?.takeIf { it.hasValidAliyunToken(timeProvider.getServerTime()) } ?: viewModel.refreshVoiceTokenConfig()
        val vipRouterService = RouteNavigator.findRoute("/vip/router")
        if (vipRouterService == null) {
            // A missing route is logged here before the cast.
            Log.e("aRoute", "route not found: /vip/router, target=" + IVipRouter::class.java.name)
        }
        val vipRouter = vipRouterService as IVipRouter?
        vipRouter!!.changeNotifyShow(true)
        // Runs after all observers are in place, so the guide's pauseSpeech is seen by the speech
        // observers.
        showGuide()
        event("LYW0001")
    }

    private fun updateTextPopAlpha() {
        // The text pop is hidden when hideTextPop is set, or when the screen is muted and the
        // portrait board is expanded. Otherwise it is fully opaque.
        val portraitHidesText = viewModel.isMute && viewModel.portraitBoardExpanded.value == true
        binding.fragPopText.alpha = if (viewModel.hideTextPop.value == true || portraitHidesText) {
            0f
        } else {
            1f
        }
    }

    /**
     * Updates the AI talking animation. During a break-goodbye it only clears the image. Otherwise
     * it acts only when show differs from the last call.
     */
    fun onAiTalkingChanged(show: Boolean) {
        if (viewModel.onBreakGoodBye) {
            binding.pavAitalking.setImageResource(0)
            return
        }
        if (lastTalkingShow != show) {
            lastTalkingShow = show
            // In mute mode the visibility is left to the muteMode observer, which keeps the
            // animation hidden.
            if (viewModel.muteMode.value != true) {
                binding.pavAitalking.isVisible = viewModel.aiTalking
            }
            if (viewModel.aiTalking) {
                binding.pavAitalking.openAssets("bratatro/ai_talking.pag")
            } else {
                binding.pavAitalking.setImageResource(0)
            }
            if (show) {
                // A start of talking is hidden for 500 ms and then faded in over another 500 ms,
                // so the animation appears about one second after talking begins.
                binding.pavAitalking.alpha = 0f
                safeRunOnMainDelay({
                    binding.pavAitalking.alpha = 1f
                    binding.pavAitalking.alphaShow(0f, 500)
                }, 500)
            }
        }
    }

    //支持根据type判断弹层显示的类型
    override fun showAnalyContent(content: HealingInteractionMsg?) {
        // Picks the fragment for the content's analyze type and hands it to showAnalyzeContent.
        // Equal repeated content is ignored, and null content removes the current panel.
        val type = content?.analyzeType
        val beforeLog = "showAnalyseContent-before:${type}, growAnimating=${viewModel.growAnimating.value}"
        AppLogger.tag("").d(beforeLog)
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog(beforeLog)
        }
        // FIRST_TEST is reported as started before the dedupe check, so it is reported even when
        // the same content comes in again.
        if (type == HealInteractionType.FIRST_TEST) {
            viewModel.onPortraitInteractionStarted(type)
        }
        if (lastAnalyseContent == content) return
        lastAnalyseContent = content
        // READ_USER lifts the whole content layer to z 20 so the profiling panel covers the other
        // views. Every other type resets it to 0, and the heal and guide layers always return to
        // 0.
        binding.clsContent.z = if (type == HealInteractionType.READ_USER) 20f else 0f
        binding.fragHeal.z = 0f
        binding.fragGuide.z = 0f
        val newFrag: BaseVBindingFrag<*>? = when (type) {
            //情绪ABC分析报告
            HealInteractionType.EMOTION_ABC -> EmotionalModelFrag()
            //三角关系报告
            HealInteractionType.TRIANGLE_ANALYSIS -> TriangleRelationFrag()
            //情绪ABC错误循环报告
            HealInteractionType.ERROR_LOOP -> ErrorLoopFrag()
            //情绪ABC思维圈报告
            HealInteractionType.CYCLE_PATTERN -> ThoughtCycleFrag()
            //情绪ABC事件时间线报告
            HealInteractionType.EVENT_TIMELINE -> EventTimelineFrag()
            //情绪组成报告
            HealInteractionType.EMOTION_COMPONENTS -> EmotionPieFrag()
            //改写实验报告
            HealInteractionType.THOUGHT_REWRITE -> ThoughtRewriteFrag()
            //目标步骤报告
            HealInteractionType.ACTION_EFFECT -> GoalStepFrag()
            //小清单报告
            HealInteractionType.MINI_CHECKLIST -> MiniChecklistFrag()
            //重要目标拆解报告
            HealInteractionType.MANDALA_BREAKDOWN -> MandalaBreakdownFrag()
            //天使vs恶魔报告
            HealInteractionType.ANGEL_DEVIL -> InnerDialogFrag()
            //情绪冰山类型
            HealInteractionType.EMOTION_ICEBERG -> IcebergFrag()
            //并列对比
            HealInteractionType.SIDE_BY_SIDE -> ColumnComparisonFrag()
            //表彰卡
            HealInteractionType.PRAISE_CARD -> PraiseCardFrag()
            //四象限
            HealInteractionType.FOUR_SQUARE -> FourQuadrantFrag()
            //冥想
            HealInteractionType.MEDITATION -> HealMeditationFrag()
            //隐藏规则测评
            HealInteractionType.HIDDEN_RULES -> HealInCaseFrag()
            //逆向重构法测评
            HealInteractionType.REVERSE_REFRAME -> HealRemodelFrag()
            //量表式测评
            HealInteractionType.BOUNDARY_SCALE -> HealScalesFrag()
            //想太多测评
            HealInteractionType.CATASTROPHIZING -> HealPessimizeV2Frag()
            //聚光灯效应测评
            HealInteractionType.SPOTLIGHT_EFFECT -> HealSpotlightFrag()
            //约哈里窗测评
            HealInteractionType.JOHARI_WINDOW -> HealJohariFrag()
            // 三步话术
            HealInteractionType.THREE_STEP_TEXT -> HealAnalyseSumFrag()
            //书籍推荐
            HealInteractionType.BOOK_RECOMMEND -> HealMediaRecFrag()
            //影视推荐
            HealInteractionType.MOVIE_RECOMMEND -> HealMediaRecFrag()
            //正能量语录
            HealInteractionType.CONFIDENCE_BOOST -> PositiveEnergyFrag()
            //三维评价
            HealInteractionType.I_HAVE_I_AM -> ThreeDimensionFrag()
            //消除完美
            HealInteractionType.ERASE_PERFECTION -> CorrectionFluidFrag()
            // These four are interactive healing panels, each with its own fragment.
            HealInteractionType.ACTION_CARD -> HealingActionCardFrag()
            HealInteractionType.POSSIBILITY_BOX -> HealingBlindBoxFrag()
            HealInteractionType.MIND_JOURNEY -> HealingMindTravelFrag()
            HealInteractionType.EMOTION_PET -> HealingTamagotchiFrag()
            //心理测试：用户画像报告
            HealInteractionType.READ_USER -> FirstProfilingFrag()
            //紧急求助
            HealInteractionType.CRISIS_HELP -> EmergencyHelpFrag()
            // 卡片：双栏反驳卡
            HealInteractionType.TWO_COLUMN_REFRAME -> ColumnComparisonFrag()
            // 卡片：内外心事卡
            HealInteractionType.INNER_OUTER -> SurfaceInnerCardFrag()
            // 卡片：影响圈控制卡
            HealInteractionType.CIRCLE_CONTROL -> LifeControlFrag()
            // 卡片：黑白方案卡
            HealInteractionType.BLACK_WHITE -> WhiteOrBlackFrag()
            else -> null
        }
        val oldFrag = childFragmentManager.findFragmentById(R.id.frag_heal)
        if (newFrag != null) {
            // The start event and the shown mode are posted only for types that map to a fragment.
            // Unknown types still go through showAnalyzeContent with a null fragment, which removes
            // the current one.
            viewModel.analyseStartShow.postEvent(type)
            viewModel.showAnalysisMode.postValue(type)
        }
        val afterLog = "showAnalyseContent-after:$oldFrag $type"
        AppLogger.tag("").d(afterLog)
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog(afterLog)
        }
        // When the view model is in analyze-selecting mode, onAnalyzeSelected gives the delay in
        // ms before the swap. Otherwise the swap waits only for the usual animation delay.
        showAnalyzeContent(type, newFrag, if (viewModel.isOnAnalyzeSelecting()) viewModel.onAnalyzeSelected(type) else 0)
    }

    override fun onElementRelease() {
        super.onElementRelease()
        // Posts a null end signal on the shared event so other listeners stop waiting for a
        // psychology test.
        MoodTalkerEvent.psychologyTestEnd.postValue(null)
        IMKit.removeIMEventListener(msgListener)
        // Stops recognition and token refresh after the IM listener is gone.
        releaseSpeech()
    }

    override fun onImageryLocationAnimationEnd(location: Int) {
        // Only the goodbye-center location matters here. Moves to other locations are not reported
        // to the goodbye fragment.
        if (location == IMAGERY_LOC_GOODBYE_CENTER) {
            notifyGoodbyeImageryArrived()
        }
    }

    private fun onAiTalkingEnd() {
        // When talking ends, the portrait is told the talk finished, may start its reveal, and
        // then any held-back exercise is shown.
        viewModel.onPortraitAnimalTalkFinished()
        viewModel.tryStartPortraitReveal()
        showPendingTalkingEndAnalysis()
    }

    /** An exercise held back until the talker stopped talking is shown now. */
    private fun showPendingTalkingEndAnalysis() {
        // The pending value is cleared before it is shown, so a second end-of-talk does not show
        // it again.
        val pending = viewModel.talkingEndSpeechAnalysis ?: return
        viewModel.talkingEndSpeechAnalysis = null
        showAnalyContent(pending)
    }

    /**
     * Tells whether the imagery must animate to the goodbye center. It is true when the imagery is
     * nearly transparent (alpha at most 0.01), moved more than 0.5 px on either axis, or scaled
     * away from 1 by more than 0.01. scaleX is taken as an absolute value, so a mirrored -1 counts
     * as unscaled, while a scale of 0.8 left by break-goodbye state 2 returns true.
     */
    private fun shouldWaitForGoodbyeImagery(): Boolean {
        if (binding.fragImagery.alpha <= 0.01f) return true
        val hasMoved = abs(binding.fragImagery.translationX) > 0.5f ||
            abs(binding.fragImagery.translationY) > 0.5f
        val hasScaledOff = abs(abs(binding.fragImagery.scaleX) - 1f) > 0.01f ||
            abs(binding.fragImagery.scaleY - 1f) > 0.01f
        return hasMoved || hasScaledOff
    }

    private fun notifyGoodbyeImageryArrived() {
        (childFragmentManager.findFragmentById(R.id.frag_talkheal) as? GoodbyeFrag)?.onImageryArrived()
    }

    /**
     * Schedules the swap of the heal panel in a coroutine: it waits for the selection delay, then
     * a type-based delay or the end of the grow animation, and then replaces the fragment. Only a
     * type that has a fragment and that the view model calls portrait-blocking is tracked as
     * blocking.
     */
    private fun showAnalyzeContent(
        type: HealInteractionType?,
        contentFrag: Fragment?,
        selectDelayMs: Int = 0
    ) {
        val portraitBlockingType = type
            ?.takeIf { contentFrag != null && viewModel.isPortraitBlockingInteraction(it) }

        // Any earlier pending swap is cancelled first. Passing the new blocking type keeps the
        // same type from being reported as closed just because it was rescheduled.
        cancelScheduledAnalyzeContent(portraitBlockingType)
        scheduledPortraitBlockingContentType = portraitBlockingType

        showMoodJob = lifecycleScope.launch {
            if (selectDelayMs > 0) {
                delay(selectDelayMs.toLong())
            }
            // 屏幕动画结束后，卸载游戏界面
            var time = 200L
            if (type == HealInteractionType.CATASTROPHIZING ||
                type == HealInteractionType.SPOTLIGHT_EFFECT ||
                type == HealInteractionType.HIDDEN_RULES ||
                type == HealInteractionType.BOUNDARY_SCALE ||
                type == HealInteractionType.JOHARI_WINDOW) {
                time = 600
            }
            // While the grow animation runs, the fixed delay is skipped. Instead the code polls
            // every 50 ms until the animation ends, so the swap happens right after it.
            val growAnimating = viewModel.growAnimating.value == true
            if (viewModel.growAnimating.value != true) {
                delay(time)
            }
            if (growAnimating) {
                while (viewModel.growAnimating.value == true) {
                    delay(50L)
                }
            }
            val afterLog = "showAnalyseContent-after:${type}, growAnimating=${viewModel.growAnimating.value}"
            AppLogger.tag("").d(afterLog)
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog(afterLog)
            }
            val simpleStep = ((type == HealInteractionType.FOUR_SQUARE) ||
                (type == HealInteractionType.SIDE_BY_SIDE) ||
                (type == HealInteractionType.MINI_CHECKLIST) ||
                (type == HealInteractionType.PRAISE_CARD) ||
                (type == HealInteractionType.MANDALA_BREAKDOWN) ||
                (type == HealInteractionType.MEDITATION) ||
                (type == HealInteractionType.SUDOKO_MEDITATION) ||
                (type == HealInteractionType.READ_USER) ||
                (type == HealInteractionType.ZEN_MEDITATION) ||
                (type == HealInteractionType.HEART_MEDITATION))
            // The listed simple card and meditation types set opPauseDelay to false and
            // onlyAnimOpPause to true in the view model before they are shown.
            if(type!=null && simpleStep){
                viewModel.opPauseDelay = false
                viewModel.onlyAnimOpPause.set(true)
            }
            // Cleared before the commit, so a cancel arriving now does not report this type as
            // closed a second time.
            scheduledPortraitBlockingContentType = null
            replaceContentFrag(
                newFrag = contentFrag,
                oldFrag = childFragmentManager.findFragmentById(R.id.frag_heal),
                newTypeArg = portraitBlockingType,
            )
        }
    }

    /**
     * Cancels the pending swap. If it carried a blocking type that is neither the replacement nor
     * the one already shown, the view model is told that type closed, since it will never be
     * committed now.
     */
    private fun cancelScheduledAnalyzeContent(replacementBlockingType: HealInteractionType? = null) {
        showMoodJob?.cancel()
        showMoodJob = null
        val previous = scheduledPortraitBlockingContentType
        scheduledPortraitBlockingContentType = null
        if (previous != null &&
            previous != replacementBlockingType &&
            previous != portraitBlockingContentType
        ) {
            viewModel.onPortraitInteractionClosed(previous)
        }
    }

    /**
     * 替换内容
     */
    private fun replaceContentFrag(
        newFrag: Fragment?,
        oldFrag: Fragment?,
        newTypeArg: HealInteractionType? = null,
        removeHello: Boolean = false
    ) {
        // removeHello also drops the hello fragment in the same commit. The default leaves it
        // alone.
        val helloFrag = if (removeHello) {
            childFragmentManager.findFragmentById(R.id.frag_hello)
        } else {
            null
        }
        val previousType = portraitBlockingContentType
        // Only a real fragment of a portrait-blocking type counts. The start is reported before
        // the commit, while the previous type's close waits until the commit has run.
        val newType = newTypeArg?.takeIf { newFrag != null && viewModel.isPortraitBlockingInteraction(it) }
        if (newType != null) {
            viewModel.onPortraitInteractionStarted(newType)
        }
        portraitBlockingContentType = newType

        val notifyPortraitDismiss = {
            if (previousType != null && previousType != newType) {
                viewModel.onPortraitInteractionClosed(previousType)
            }
        }
        if (newFrag != null) {
            // A fragment of the same class is not removed separately. The replace call swaps it
            // within the container.
            val isSameType = (oldFrag?.javaClass == newFrag.javaClass)
            childFragmentManager.commit(allowStateLoss = true) {
                helloFrag?.let { remove(it) }
                if (!isSameType && oldFrag != null) {
                    remove(oldFrag)
                }
                setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
                // EmergencyHelpFrag goes to the guide container, which lies above the heal panel.
                // Other panels go to frag_heal.
                if (newFrag is EmergencyHelpFrag) {
                    replace(R.id.frag_guide, newFrag)
                } else {
                    replace(R.id.frag_heal, newFrag)
                }
                runOnCommit {
                    notifyPortraitDismiss()
                }
            }
        } else if (oldFrag != null) {
            childFragmentManager.commit(allowStateLoss = true) {
                remove(oldFrag)
                runOnCommit {
                    notifyPortraitDismiss()
                }
            }
        } else {
            // With nothing to add or remove there is no commit, so the close is reported at once.
            notifyPortraitDismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The keep-alive loop and the screenshot listener run only while the fragment is started.
        startKeepAlive()
        startScreenShotListener()
        // Posted, so it runs after the view has been laid out following the return.
        binding.root.post { viewModel.onPortraitPsychologyReturned() }
    }

    override fun onStop() {
        // Called before super.onStop, so the view model sees the host stop before the child
        // fragments do.
        viewModel.onPortraitHostStopped()
        super.onStop()
        stopAlive()
        screenShotHelper?.stopListen()
    }

    override fun onResume() {
        super.onResume()
        // In mute mode the psychology return is also reported on resume, not only in onStart.
        if (viewModel.isMute) {
            binding.root.post { viewModel.onPortraitPsychologyReturned() }
        }
        // Called on every resume, after the mute check.
        viewModel.onPortraitRechargeHostStarted()
    }

    private fun showMuteGuide() {
        childFragmentManager.commit(allowStateLoss = true) {
            // Replaces whatever overlay is in the guide container, the same one used for guides,
            // photos and emergency help.
            replace(R.id.frag_guide, MuteGuideFrag())
        }
    }

    /**
     * 发送图片
     */
    private fun showPhotoPanel(isOpen: Int?) {
        // Zero, negative or null closes the photo mode: speech resumes and the text pop comes
        // back. The PhotoMainFrag in the guide container is not removed here.
        if ((isOpen ?: 0) <= 0) {
            viewModel.resumeSpeech()
            viewModel.hideTextPop.postValue(false)
        } else {
            childFragmentManager.commit(allowStateLoss = true) {
                setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
                replace(R.id.frag_guide, PhotoMainFrag().apply {
                    arguments = Bundle().apply {
                        // The positive mode value is passed on as the photo panel's argument.
                        putInt("extras_arg", isOpen ?: 1)
                    }
                })
            }
            viewModel.hideTextPop.postValue(true)
        }
    }

    /**
     * Shows the game result panel at once, without the delayed path, after cancelling any pending
     * swap.
     */
    private fun showPsychologyResult() {
        AppLogger.tag("").d("showAnalyseContent-showPsychologyResult")
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog("showAnalyseContent-showPsychologyResult")
        }
        cancelScheduledAnalyzeContent()
        val oldFrag = childFragmentManager.findFragmentById(R.id.frag_heal)
        replaceContentFrag(
            newFrag = HealGameResultFrag(),
            oldFrag = oldFrag,
        )
        val type = HealInteractionType.PSYCHOLOGY_RESULT
        // Records a synthetic PSYCHOLOGY_RESULT message as the last content, so the next
        // showAnalyContent compares against the result panel rather than the earlier content.
        lastAnalyseContent = HealingInteractionMsg(
            healId = viewModel.healId.value,
            questionId = viewModel.curQuestionId.value,
            analyzeType = type
        )
        viewModel.showAnalysisMode.postValue(type)
    }

    /**
     * 初始化语音录制
     */
    private fun initSpeech(conf: VoiceTokenConfigBean?) {
        // Either token object may be null when the config is null. Both are passed through as they
        // are.
        asrManager.initConfig(conf?.aliyunVoiceTokenVO, conf?.byteDanceVoiceTokenVO)
    }

    /**
     * 释放语音录制
     */
    private fun releaseSpeech() {
        // Recognition is stopped before token refresh is released.
        asrManager.stop()
        asrManager.releaseTokenRefresh()
    }

    /**
     * Puts the text input fragment in for mode 2 and the voice input fragment for any other mode,
     * including null. It commits only when the shown fragment is of the other kind.
     */
    private fun changeInputMode(inputMode: Int?) {
        // 2 为文字输入，其余为语音输入
        val inputText = inputMode == 2
        val key = R.id.frag_input
        val oldFrag = childFragmentManager.findFragmentById(key)
        if (inputText && oldFrag !is HealInputTextFrag) {
            childFragmentManager.commit(allowStateLoss = true) {
                setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
                replace(key, HealInputTextFrag())
            }
        } else if (!inputText && oldFrag !is HealInputVoiceFrag) {
            childFragmentManager.commit(allowStateLoss = true) {
                replace(key, HealInputVoiceFrag())
            }
        }
    }

    private fun showGuide() {
        // A missing config counts as zero conversations, so the guide can appear.
        val count = userSpeechConf.value?.healCount ?: 0
        // 已经对话过不再显示
        if (count > 0) return
        // The sticky flag makes this guide appear at most once per user. Speech is paused while it
        // is shown.
        val guide = stickyUserValue("bratatro@healGuide", false) == true
        if (!guide) {
            viewModel.pauseSpeech(true)
            childFragmentManager.commit(allowStateLoss = true) {
                setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
                replace(R.id.frag_guide, GuideEditFrag())
            }
            // The flag is saved right after the commit is queued, so the guide is marked as shown
            // even if the screen closes before it is seen.
            saveStickyUserValue("bratatro@healGuide", true)
        }
    }

    private fun showInputGuide() {
        // There is no sticky flag here, so this guide can appear after every greeting until the
        // user has had a conversation.
        val count = userSpeechConf.value?.healCount ?: 0
        // 已经对话过不再显示
        if (count > 0) return
        childFragmentManager.commit(allowStateLoss = true) {
            setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
            replace(R.id.frag_guide, GuideEditInputFrag())
        }
    }

    private fun showHalfCvsView(){
        childFragmentManager.commit(allowStateLoss = true) {
            setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
            replace(R.id.frag_guide, HealHalfCvsFrag())
        }
    }

    private fun startKeepAlive() {
        // Does nothing while a loop is already active or while the op is paused. Otherwise it
        // clears the speech pause and calls keepAlive every 10 seconds until cancelled.
        if (keepJob?.isActive == true) return
        if (viewModel.opPause.value == true) return
        viewModel.speechPause.set(false)
        keepJob = lifecycleScope.launch {
            while (isActive) {
                viewModel.keepAlive()
                delay(10 * 1000)
            }
        }
    }

    private fun startScreenShotListener() {
        if (screenShotHelper == null) {
            // rootActivity is only needed once, when the helper is first created.
            screenShotHelper = ScreenShotHelper.newInstance(rootActivity)
        }
        // The listener is set again on every start. Each screenshot shows a toast that includes
        // the user's uuid.
        screenShotHelper?.setListener { uri ->
            ToastUtils.showToast("内容由AI生成，请勿非法传播\n${userInfo?.uuid}")
        }
        screenShotHelper?.startListen()
    }

    private fun stopAlive() {
        // Only cancels the job. The next startKeepAlive sees it inactive and launches a new one.
        keepJob?.cancel()
    }

    override fun onDestroyView() {
        // The pending swap is cancelled first, so it cannot touch the child fragment manager after
        // the view is gone.
        cancelScheduledAnalyzeContent()
        asrManager.releaseTokenRefresh()
        // Called before super.onDestroyView, while the view model state is still in place.
        viewModel.eventUserHeal()
        super.onDestroyView()
    }
}
