/*
 * Runs a staged talk game screen. It watches the view model's game step: each change swaps the
 * child fragment in the game slot, shows or hides the input slot, and moves the shared imagery
 * view for that step. Speech recognition goes through AsrManager. Its listener callbacks switch to
 * the UI thread and push recording state and recognized text into the view model, and the view
 * model's speechAction codes start, stop or cancel the recognizer on a new thread. Token refresh
 * resumes in initData and is released in onDestroyView. Full speech release happens in
 * onElementRelease, and a screenshot listener runs only between onStart and onStop.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.moodtalker.zalmefen.BaseRoomVBFrag
import com.quanetia.moodtalker.zalmefen.GameStep
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragStartalkBinding
import com.quanetia.moodtalker.zalmefen.getMarketIllegalReport
import com.quanetia.moodtalker.zalmefen.navFeedback
import com.quanetia.ui.applySafeDrawingPadding
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.speech.SpeechErrorBean
import com.quanetia.xindao.entity.speech.VoiceTokenConfigBean
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.route.util.isAppDebug
import com.quanetia.xindao.route.util.homeConfig
import com.quanetia.xindao.route.util.timeProvider
import com.quanetia.xindao.route.util.userInfo
import com.quanetia.xindao.route.util.voiceTokenConfig
import com.quanetia.xindao.screenshot.ScreenShotHelper
import com.quanetia.xindao.speech.AsrManager
import com.quanetia.xindao.speech.SpeechRecognizeListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import logging.AppLogger

class ZalmefenStarTalkFrag : BaseRoomVBFrag<MdrZalmefenFragStartalkBinding>() {

    /**
     * Both view models come from rootActivity rather than this fragment, so their state is shared
     * at the activity level.
     */
    private val viewModel by lazy { rootActivity.getViewModel(StarTalkVM::class.java) }
    private val statusBarVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }

    private var screenShotHelper: ScreenShotHelper? = null

    /**
     * The recognizer is built lazily on first use in initData, bound to rootActivity.
     */
    private val asrManager: AsrManager by lazy {
        AsrManager(rootActivity)
    }

    /**
     * Each callback wraps its work in runOnUiThread before touching binding or the view model.
     */
    private val speechListener by lazy {
        object : SpeechRecognizeListener {
            override fun onRecordStatChanged(stat: Int) {
                runOnUiThread {
                    // Only a stat of 1 counts as recording; every other value hides the indicator
                    // and clears the record state.
                    val on = (stat == 1)
                    binding.pavRecording.isVisible = on
                    viewModel.changeRecordStat(on)
                }
            }

            override fun onVoiceVolume(volume: Float) {
                runOnUiThread {
                    // The talking asset is reopened on every volume callback while userTalking is
                    // true, not only once.
                    if (viewModel.userTalking.value == true) {
                        binding.pavRecording.openAssets("bratatro/bg_user_talking.pag")
                    }
                }
            }

            override fun onRecognize(text: String, slice: Boolean) {
                runOnUiThread {
                    viewModel.syncVoiceInput(text)
                    // postValue delivers asynchronously even though this already runs on the UI
                    // thread, so observers of asrText see the text after syncVoiceInput has run.
                    viewModel.asrText.postValue(text)
                    val temp = "onRecognize:: $text $slice"
                    AppLogger.tag("").d(temp)
                    if (isFileLoggingEnabled()) {
                        fileLogger?.writeLog(temp)
                    }
                    // The isAdded check keeps binding from being touched after the fragment is
                    // detached; the raw text is shown only in debug builds.
                    if (isAdded && isAppDebug()) {
                        binding.tvTemp.text = text
                    }
                }
            }

            override fun onRecognizeEnd(isFail: Boolean) {
                runOnUiThread {
                    // This hides the indicator and clears the record state first, then passes the
                    // failure flag on to the view model.
                    binding.pavRecording.isVisible = false
                    viewModel.changeRecordStat(false)
                    viewModel.onRecognizeResult(isFail)
                }

            }

            override fun onRecordError(e: Exception) {
                // recording errors are not handled here
            }


            override fun onRecognizeCancel() {
                runOnUiThread {
                    // Cancel clears the synced input with null, then reports
                    // onRecognizeResult(false), the same flag a successful end sends.
                    viewModel.syncVoiceInput(null)
                    binding.pavRecording.isVisible = false
                    viewModel.changeRecordStat(false)
                    viewModel.onRecognizeResult(false)
                }
            }
        }
    }


    /**
     * Holds the pending child swap. It is cancelled on every call, so only the latest step's
     * transaction runs: if WordSelect is still waiting out its delay when the step changes again,
     * that delayed replace is dropped.
     */
    private var changedJob: Job? = null
    private fun changeContent(gameStat: GameStep) {
        // Each branch reuses the current child when it already has the right type, so a new
        // instance, and a transaction, exists only when the type changes.
        val oldFrag = childFragmentManager.findFragmentById(R.id.frag_game)
        val newFrag = when (gameStat) {
            GameStep.TopicGreet -> {
                if (oldFrag !is StarTalkGreetFrag) {
                    StarTalkGreetFrag()
                } else {
                    oldFrag
                }
            }
            GameStep.GameResult -> {
                if (oldFrag !is StarTalkNewResultFrag) {
                    StarTalkNewResultFrag()
                } else {
                    oldFrag
                }
            }
            GameStep.TopicEssay -> {
                if (oldFrag !is StarTalkTopicEssayFrag) {
                    StarTalkTopicEssayFrag()
                } else {
                    oldFrag
                }
            }
            GameStep.TopicSelect -> {
                if (oldFrag !is StarTalkTopicFrag) {
                    StarTalkTopicFrag()
                } else {
                    oldFrag
                }
            }
            GameStep.WordSelect -> {
                if (oldFrag !is StarTalkWordsFrag) {
                    StarTalkWordsFrag()
                } else {
                    oldFrag
                }
            }
            GameStep.WordEssay -> {
                if (oldFrag !is StarTalkWordsEssayFrag) {
                    StarTalkWordsEssayFrag()
                } else {
                    oldFrag
                }
            }
            GameStep.RecQuestion -> {
                if (oldFrag !is StarTalkRecQuestionsFrag) {
                    StarTalkRecQuestionsFrag()
                } else {
                    oldFrag
                }
            }
            else -> null
        }
        changedJob?.cancel()
        // The two differ only when a new instance was created above; steps without a branch give
        // null and leave the slot as it is.
        if (newFrag != null && oldFrag != newFrag) {
            changedJob = lifecycleScope.launchWhenCreated {
                // Only WordSelect waits 1200 ms before the swap; every other step replaces at
                // once.
                if (gameStat == GameStep.WordSelect) {
                    delay(1200)
                }
                val ft = childFragmentManager.beginTransaction()
                // The fade animation is applied only for TopicGreet and WordSelect.
                if (gameStat == GameStep.TopicGreet || gameStat == GameStep.WordSelect) {
                    ft.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out);
                }
                ft.replace(R.id.frag_game, newFrag)
                // Committing with state loss avoids an exception if the state was already saved,
                // at the cost of the transaction possibly not surviving a restore.
                ft.commitAllowingStateLoss()
            }

        }
    }

    private fun changeInputMode(mode: Int?) {
        // Only mode 2 selects text; null or any other value selects voice. A replace happens only
        // when the current child is of the other type.
        val isText = mode == 2
        val oldFrag = childFragmentManager.findFragmentById(R.id.frag_input)
        if (isText && oldFrag !is StarInputTextFrag) {
            val ft = childFragmentManager.beginTransaction()
            ft.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out);
            ft.replace(R.id.frag_input, StarInputTextFrag())
            ft.commitAllowingStateLoss()
        } else if (!isText && oldFrag !is StarInputVoiceFrag) {
            val ft = childFragmentManager.beginTransaction()
            ft.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out);
            ft.replace(R.id.frag_input, StarInputVoiceFrag())
            ft.commitAllowingStateLoss()
        }
    }

    private fun initSpeech(conf: VoiceTokenConfigBean?) {
        // A null config passes two nulls into initConfig.
        val aliYunVoiceTokenVO = conf?.aliyunVoiceTokenVO
        val byteDanceVoiceTokenVO = conf?.byteDanceVoiceTokenVO
        asrManager.initConfig(aliYunVoiceTokenVO, byteDanceVoiceTokenVO)
    }

    private fun releaseSpeech() {
        // The recognizer is stopped before its token refresh is released.
        asrManager.stop()
        asrManager.releaseTokenRefresh()
    }

    //移动到目标位置X,Y
    private fun calTargetPos(): FloatArray {
        // The y target is content height minus nav height minus 280dp minus half the minimum
        // height. For example, with 2000 px content, 100 px nav, 280dp = 840 px and a 200 px
        // minimum: 2000-100-840-100 = 960.
        val pw = this.pw - this.minImageryHeight / 2
        val ph = this.contentHeight - this.navHeight - 280.getDp() - this.minImageryHeight / 2
        return floatArrayOf(pw, ph)
    }

    //移动到词语位置X,Y
    private fun calWordPos(): FloatArray {
        val pw = this.pw - this.minImageryHeight / 2
        // The y target is status height plus 400dp plus half of what remains after 502dp and the
        // status bar. For example, with status 60, 400dp = 1200, 502dp = 1506 and 2400 content:
        // 60+1200+(2400-1506-60)/2 = 1677.
        val ph = this.statusBarVM.statusHeight.value + 400.getDp() + (this.contentHeight - 502.getDp() - this.statusBarVM.statusHeight.value) / 2f
        return floatArrayOf(pw, ph)
    }

    private fun starTalkImageryLoc(gameStep: GameStep?) {
        // The location state is reset to 0 on every call. Only the animated branches set it to 1,
        // 640 ms later; TopicEssay, TopicSelect and unlisted steps leave it at 0.
        viewModel.changeLocAnimStat(0)
        when (gameStep) {
            GameStep.TopicEssay -> {
                val targetPos = calTargetPos()
                // The scale is the ratio of the two heights; for example, 200/600 shrinks the view
                // to one third.
                val minScale = minImageryHeight.toFloat() / imageryHeight.toFloat()
                val centerPos = calImageryCenterPos()
                // The translation is the target minus the current center, so the view's center
                // ends up on the target point.
                val moveX = targetPos[0] - centerPos[0]
                val moveY = targetPos[1] - centerPos[1]
                imageryView.translationX = moveX
                imageryView.translationY = moveY
                imageryView.scaleX = minScale
                imageryView.scaleY = minScale
                imageryView.show()
                // TopicEssay places and scales the view instantly, without movement, then only
                // fades it in.
                imageryView.alphaShow(0f, 540)
            }
            GameStep.WordSelect -> {
                imageryView.show()
                val centerPos = calImageryCenterPos()
                // The animation starts from the current translation and scale, so it continues
                // from wherever the previous step left the view.
                val startTranslationX = imageryView.translationX
                val startTranslationY = imageryView.translationY
                val startScaleX = imageryView.scaleX
                val startScaleY = imageryView.scaleY
                val minScale = minImageryHeight.toFloat() / imageryHeight.toFloat()
                val targetPos = calWordPos()
                val moveX = targetPos[0] - centerPos[0]
                val moveY = targetPos[1] - centerPos[1]
                imageryView.alpha = 1f
                val moveXAnim = ObjectAnimator.ofFloat(imageryView, "translationX", startTranslationX, moveX)
                val moveYAnim = ObjectAnimator.ofFloat(imageryView, "translationY", startTranslationY, moveY)
                val scaleXAnim = ObjectAnimator.ofFloat(imageryView, "scaleX", startScaleX, minScale)
                val scaleYAnim = ObjectAnimator.ofFloat(imageryView, "scaleY", startScaleY, minScale)
                val animSet = AnimatorSet()
                animSet.playTogether(moveXAnim, moveYAnim, scaleXAnim, scaleYAnim)
                animSet.duration = 600
                animSet.start()
                // 640 ms is the 600 ms animation plus a 40 ms margin, so the state flips after the
                // move ends.
                safeRunOnMainDelay({
                    viewModel.changeLocAnimStat(1)
                }, 600 + 40)
            }
            GameStep.TopicSelect -> {
                imageryView.gone()
            }
            // Result and share fade the view out while leaving its position and scale untouched.
            GameStep.GameResult, GameStep.GameShare -> {
                imageryView.alpha = 1f
                val alphaAnim = ObjectAnimator.ofFloat(imageryView, "alpha", 1f, 0f)
                alphaAnim.duration = 600
                alphaAnim.start()
                safeRunOnMainDelay({
                    viewModel.changeLocAnimStat(1)
                }, 600 + 40)
            }
            // This follows the WordSelect branch, but aims at calTargetPos instead of the word
            // position.
            GameStep.WordEssay,
            GameStep.WordCommitted -> {
                imageryView.show()
                val centerPos = calImageryCenterPos()
                val startTranslationX = imageryView.translationX
                val startTranslationY = imageryView.translationY
                val startScaleX = imageryView.scaleX
                val startScaleY = imageryView.scaleY
                val minScale = minImageryHeight.toFloat() / imageryHeight.toFloat()
                val targetPos = calTargetPos()
                val moveX = targetPos[0] - centerPos[0]
                val moveY = targetPos[1] - centerPos[1]
                imageryView.alpha = 1f
                val moveXAnim = ObjectAnimator.ofFloat(imageryView, "translationX", startTranslationX, moveX)
                val moveYAnim = ObjectAnimator.ofFloat(imageryView, "translationY", startTranslationY, moveY)
                val scaleXAnim = ObjectAnimator.ofFloat(imageryView, "scaleX", startScaleX, minScale)
                val scaleYAnim = ObjectAnimator.ofFloat(imageryView, "scaleY", startScaleY, minScale)
                val animSet = AnimatorSet()
                animSet.playTogether(moveXAnim, moveYAnim, scaleXAnim, scaleYAnim)
                animSet.duration = 600
                animSet.start()
                safeRunOnMainDelay({
                    viewModel.changeLocAnimStat(1)
                }, 600 + 40)
            }
            else -> {}
        }
    }

    private fun startScreenShotListener() {
        // One helper is reused across start/stop cycles, and its listener is set again on each
        // onStart.
        if (null == screenShotHelper) {
            screenShotHelper = ScreenShotHelper.newInstance(rootActivity)
        }
        screenShotHelper?.setListener {
            val uuid = userInfo?.uuid
            val msg = "内容由AI生成，请勿非法传播"
            // A null uuid is appended as the text "null" by String.plus.
            val showTxt = msg.plus("\n").plus(uuid)
            ToastUtils.showToast(showTxt)
        }
        screenShotHelper?.startListen()
    }

    private fun visibleInput(gameStep: GameStep) {
        when (gameStep) {
            // The input slot is visible only in TopicEssay and WordEssay; every other step hides
            // it.
            GameStep.TopicEssay,
            GameStep.WordEssay,
            -> binding.fragInput.isVisible = true
            else -> binding.fragInput.isVisible = false
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrZalmefenFragStartalkBinding =
        MdrZalmefenFragStartalkBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Token refresh resumes here and is released again in onDestroyView.
        asrManager.resumeTokenRefresh()
        // A missing home config yields false.
        viewModel.isNewYear.postValue((homeConfig.value?.newYearMindCard == 1))
        asrManager.setRecognizeListener(speechListener)

        // Registered with observeForever, not the view lifecycle. Code 0 stops, 1 starts, 2
        // cancels, and other codes do nothing; each recognizer call runs on a new thread.
        observeForever(viewModel.speechAction) {
            when (it) {
                0 -> {
                    runOnNewThread { asrManager.stop() }
                }
                1 -> {
                    // abortAudio is posted before recognition starts.
                    viewModel.abortAudio.postEvent(true)
                    runOnNewThread { asrManager.start() }

                }
                2 -> {
                    runOnNewThread { asrManager.cancel() }
                }
                else -> {
                }
            }
        }
        observe(viewModel.userTalking) {
            if (it == true) {
                binding.pavRecording.openAssets("bratatro/bg_user_talking.pag")
            }
        }

        // Every new token config re-initializes the recognizer.
        observe(voiceTokenConfig) {
            initSpeech(it)
        }
        observe(viewModel.inputMode) {
            // Switching to text mode stops recording before the input child is swapped.
            if (it == 2) {
                asrManager.stop()
            }
            changeInputMode(it)
        }

        observe(viewModel.isFirstTest) {
            if (it == true) {
                binding.fragCountdown.isVisible = false
            }
        }

        observeForever(viewModel.aiTalkStat) {
            // Visibility comes from viewModel.aiTalking, not from the emitted value.
            binding.pavAitalking.isVisible = viewModel.aiTalking
            if (viewModel.aiTalking) {
                binding.pavAitalking.openAssets("bratatro/ai_talking.pag")
            }
        }

        // PrimitiveObserver supplies the old and new step. The body runs only on a real change
        // and, in order: clears the speech error with code 0, swaps content, resets the egg
        // action, sets input visibility and moves the imagery.
        observe(viewModel.gameStep, object : PrimitiveObserver<GameStep>() {
            override fun onValueChanged(oldOne: GameStep?, newOne: GameStep) {
                if (oldOne != newOne) {
                    viewModel.speechError.postEvent(SpeechErrorBean(0))
                    changeContent(newOne)
                    viewModel.eggAction.postEvent("DEFAULT")
                    visibleInput(newOne)
                    starTalkImageryLoc(newOne)
                    if (newOne == GameStep.GameResult) {
                        binding.fragCountdown.isVisible = false
                    }
                }
            }
        })

        // The "!= true" comparison also refreshes when no config is present yet, not only when the
        // Aliyun token is invalid at server time.
        if (voiceTokenConfig.value?.hasValidAliyunToken(timeProvider.getServerTime()) != true) {
            viewModel.refreshVoiceTokenConfig()
        }

        // The feedback button is shown only when getMarketIllegalReport returns true.
        binding.btnFeedback.isVisible = getMarketIllegalReport()


    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Safe drawing padding is applied to every side except the bottom.
        binding.clsContent.applySafeDrawingPadding(bottom = false)
        binding.btnBack.setOnClickListener { activity?.safeBackPressed() }
        binding.btnFeedback.setOnClickListener { navFeedback() }
    }

    override fun onDestroyView() {
        // This releases only the token refresh; stopping the recognizer is left to releaseSpeech
        // in onElementRelease.
        asrManager.releaseTokenRefresh()
        super.onDestroyView()
    }

    override fun onElementRelease() {
        super.onElementRelease()
        releaseSpeech()
    }

    override fun onStart() {
        super.onStart()
        startScreenShotListener()
    }

    override fun onStop() {
        super.onStop()
        // Screenshot listening stops whenever the fragment is no longer started, pairing with
        // startScreenShotListener in onStart.
        screenShotHelper?.stopListen()
    }

    /**
     * Supplies the base class's imagery view, which every branch of starTalkImageryLoc moves,
     * scales or fades.
     */
    override val imageryView: View
        get() = binding.fragImagery
}
