/*
 * Runs a step-driven screen that records speech, shows typed or spoken input and moves an imagery
 * view between positions. Commands flow one way: speechAction codes from the view model start,
 * stop or cancel the AsrManager. Results flow back the other way: SpeechListener callbacks hop to
 * the UI thread and push recognized text and recording state into the view model. Each
 * readMindStep change swaps the back icon, shows or hides the input container and animates the
 * imagery view. Around that animation, changeLocAnimStat is set to 0 first and to 1 once it
 * finishes. Input-length observers post length milestones once each, and a screenshot listener
 * runs between onStart and onStop.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.zalmefen.BaseRoomVBFrag
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindBinding
import com.quanetia.moodtalker.zalmefen.getMarketIllegalReport
import com.quanetia.moodtalker.zalmefen.navFeedback
import com.quanetia.ui.applySafeDrawingPadding
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.VoiceTokenConfigBean
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.route.util.homeConfig
import com.quanetia.xindao.route.util.isAppDebug
import com.quanetia.xindao.route.util.timeProvider
import com.quanetia.xindao.route.util.userInfo
import com.quanetia.xindao.route.util.voiceTokenConfig
import com.quanetia.xindao.screenshot.ScreenShotHelper
import com.quanetia.xindao.speech.AsrManager
import com.quanetia.xindao.speech.SpeechRecognizeListener
import kotlinx.coroutines.delay

/**
 * des   : 读心
 */
class ZalmefenRMindFrag : BaseRoomVBFrag<MdrZalmefenFragRmindBinding>() {

    /**
     * Highest typed-input milestone (15, 30 or 45) already posted. It only ever increases and
     * nothing here resets it, so each milestone is posted at most once.
     */
    private var lastTriggerPoint = 0

    /**
     * Same milestone tracking for spoken text, kept apart from typed input so each source posts
     * its own milestones.
     */
    private var lastSpeechTriggerPoint = 0

    /**
     * Looked up through rootActivity rather than this fragment, and created on first access.
     */
    internal val viewModel by lazy {
        rootActivity.getViewModel(RMindVM::class.java)
    }

    /**
     * First touched by resumeTokenRefresh in initData, which is where the instance is built.
     */
    private val asrManager by lazy {
        AsrManager(rootActivity)
    }

    /**
     * One listener instance, holding a reference back to this fragment so callbacks can reach its
     * binding and view model.
     */
    private val speechListener by lazy {
        SpeechListener(this)
    }

    /**
     * The view that readMindImageryLoc shows, hides, moves and scales.
     */
    override val imageryView: View
        get() = binding.fragImagery

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrZalmefenFragRmindBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Token refresh resumed here is released again in onDestroyView and in releaseSpeech.
        asrManager.resumeTokenRefresh()
        // True only when newYearMindCard equals 1; a missing homeConfig value also gives false.
        // postValue delivers asynchronously.
        viewModel.isNewYear.postValue(homeConfig.value?.newYearMindCard == 1)
        asrManager.setRecognizeListener(speechListener)
        // Codes map as 0 stop, 1 start, 2 cancel; any other value is ignored. Each recognizer call
        // is handed to runOnNewThread rather than made inline.
        observeForever(viewModel.speechAction) {
            when (it) {
                0 -> {
                    runOnNewThread {
                        asrManager.stop()
                    }
                }
                1 -> {
                    runOnNewThread {
                        asrManager.start()
                    }
                }
                2 -> {
                    runOnNewThread {
                        asrManager.cancel()
                    }
                }
                else -> {
                    // 忽略
                }
            }
        }
        // Only true restarts the animation; hiding pavRecording is left to the SpeechListener
        // callbacks.
        observe(viewModel.userTalking) {
            if (it == true) {
                // 播放动画
                binding.pavRecording.openAssets("bratatro/bg_user_talking.pag")
            }
        }
        // Re-initialises the recognizer on every config change; a null config passes both tokens
        // as null.
        observe(voiceTokenConfig) {
            initSpeech(it)
        }
        // Mode 2 is typed input, so recording is stopped before the text fragment replaces the
        // voice one. Every other value, including null, selects voice input.
        observe(viewModel.inputMode) {
            if (it == 2) {
                asrManager.stop()
            }
            changeInputMode(it)
        }
        observe(viewModel.isFirstTest) {
            if (it == true) {
                binding.fragCountdown.visibility = View.GONE
            }
        }
        // Visibility follows viewModel.aiTalking read at callback time, not the emitted value.
        observeForever(viewModel.aiTalkStat) {
            binding.pavAitalking.visibility = if (viewModel.aiTalking) View.VISIBLE else View.GONE
            if (viewModel.aiTalking) {
                binding.pavAitalking.openAssets("bratatro/ai_talking.pag")
            }
        }
        observe(
            viewModel.readMindStep,
            object : PrimitiveObserver<Int>() {
                // The back icon is refreshed on every callback. The remaining work runs only on
                // the first delivery or when the step actually changed.
                override fun onValueChanged(oldOne: Int?, newOne: Int) {
                    binding.btnBack.setImageResource(
                        if (newOne > 0) {
                            R.drawable.ic_top_close_full
                        } else {
                            R.drawable.ic_top_back_full
                        }
                    )

                    // Skipping repeated deliveries of the same step keeps the egg reset, input
                    // visibility and imagery animation from replaying.
                    if (oldOne == null || oldOne != newOne) {
                        viewModel.eggAction.postEvent("DEFAULT")
                        visibleInput(newOne)
                        readMindImageryLoc(newOne)

                        if (newOne == 6) {
                            binding.fragCountdown.visibility = View.GONE
                        }
                    }
                }
            }
        )

        // On the first question (index 0 or unset) the milestones are 15 and 30; later questions
        // add 45. Higher milestones are checked first. Example: lastTriggerPoint 0 and text
        // jumping to 32 characters posts 30 only, 15 is never posted, and growing later to 40
        // posts nothing.
        observe(viewModel.userInputText) {
            // Null text counts as length 0, which crosses no milestone.
            val inputLen = it?.length ?: 0
            if ((viewModel.questionIndex.value ?: 0) == 0) {
                if (inputLen >= 30 && lastTriggerPoint < 30) {
                    lastTriggerPoint = 30
                    viewModel.userInputTextSize.postValue(lastTriggerPoint)
                } else if (inputLen >= 15 && lastTriggerPoint < 15) {
                    lastTriggerPoint = 15
                    viewModel.userInputTextSize.postValue(lastTriggerPoint)
                }
            } else {
                if (inputLen >= 45 && lastTriggerPoint < 45) {
                    lastTriggerPoint = 45
                    viewModel.userInputTextSize.postValue(lastTriggerPoint)
                } else if (inputLen >= 30 && lastTriggerPoint < 30) {
                    lastTriggerPoint = 30
                    viewModel.userInputTextSize.postValue(lastTriggerPoint)
                } else if (inputLen >= 15 && lastTriggerPoint < 15) {
                    lastTriggerPoint = 15
                    viewModel.userInputTextSize.postValue(lastTriggerPoint)
                }
            }
        }

        // Spoken text counts only while readMindStep is 5 and userTalking is not false; a null
        // userTalking still passes. It uses the same milestone ladder as typed input.
        observe(viewModel.userInputSpeechText) {
            val inputLen = it?.length ?: 0
            if (viewModel.readMindStep.value != 5) {
                return@observe
            }
            if (viewModel.userTalking.value == false) {
                return@observe
            }
            if ((viewModel.questionIndex.value ?: 0) == 0) {
                if (inputLen >= 30 && lastSpeechTriggerPoint < 30) {
                    lastSpeechTriggerPoint = 30
                    viewModel.userInputTextSize.postValue(lastSpeechTriggerPoint)
                } else if (inputLen >= 15 && lastSpeechTriggerPoint < 15) {
                    lastSpeechTriggerPoint = 15
                    viewModel.userInputTextSize.postValue(lastSpeechTriggerPoint)
                }
            } else {
                if (inputLen >= 45 && lastSpeechTriggerPoint < 45) {
                    lastSpeechTriggerPoint = 45
                    viewModel.userInputTextSize.postValue(lastSpeechTriggerPoint)
                } else if (inputLen >= 30 && lastSpeechTriggerPoint < 30) {
                    lastSpeechTriggerPoint = 30
                    viewModel.userInputTextSize.postValue(lastSpeechTriggerPoint)
                } else if (inputLen >= 15 && lastSpeechTriggerPoint < 15) {
                    lastSpeechTriggerPoint = 15
                    viewModel.userInputTextSize.postValue(lastSpeechTriggerPoint)
                }
            }
        }

        // A refresh is requested when there is no config or its token is not valid at server time;
        // "!= true" covers the null case.
        if (voiceTokenConfig.value?.hasValidAliyunToken(timeProvider.serverTime) != true) {
            viewModel.refreshVoiceTokenConfig()
        }

        // The feedback button is shown only when getMarketIllegalReport() is true.
        binding.btnFeedback.visibility = if(getMarketIllegalReport()) {
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Safe-drawing padding is applied on every side except the bottom.
        binding.clsContent.applySafeDrawingPadding(bottom = false)
        binding.btnBack.setOnClickListener {
            // If the fragment is detached, activity is null and the click does nothing.
            activity?.safeBackPressed()
        }
        binding.btnFeedback.setOnClickListener {
            navFeedback()
        }
    }

    override fun onDestroyView() {
        // Releases token refresh before the superclass tears the view down.
        asrManager.releaseTokenRefresh()
        super.onDestroyView()
    }

    override fun onElementRelease() {
        super.onElementRelease()
        // releaseSpeech also calls releaseTokenRefresh, so refresh can be released both here and
        // in onDestroyView.
        releaseSpeech()
    }

    private fun changeInputMode(mode: Int?) {
        val fragLocId = R.id.frag_input
        // Whatever child currently sits in frag_input decides whether a replace is needed.
        // Repeated emissions of the same mode therefore do not recreate the fragment.
        val locationFrag = childFragmentManager.findFragmentById(fragLocId)
        if (mode == 2) {
            if (locationFrag !is RMindInputTextFrag) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
                transaction.replace(fragLocId, RMindInputTextFrag())
                // commitAllowingStateLoss lets the swap happen after state is saved, at the cost
                // that the swap may not be restored.
                transaction.commitAllowingStateLoss()
            }
        } else {
            if (locationFrag !is RMindInputVoiceFrag) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
                transaction.replace(fragLocId, RMindInputVoiceFrag())
                transaction.commitAllowingStateLoss()
            }
        }
    }

    private fun initSpeech(conf: VoiceTokenConfigBean?) {
        // Both token objects are forwarded as they are; either one may be null.
        asrManager.initConfig(conf?.aliyunVoiceTokenVO, conf?.byteDanceVoiceTokenVO)
    }

    /**
     * 释放语音相关资源
     */
    private fun releaseSpeech() {
        asrManager.stop()
        asrManager.releaseTokenRefresh()
    }

    private fun visibleInput(step: Int) {
        // The input container is visible only on steps 0, 5, 10 and 11.
        binding.fragInput.visibility = if (
            step == 0 ||
                    step == 5 ||
                    step == 10 ||
                    step == 11
        ) View.VISIBLE else View.GONE
    }

    private fun readMindImageryLoc(rmStep: Int) {
        // The state is reset to 0 before any branch. Steps 1 and 2 hide the imagery and return
        // without setting it back to 1.
        viewModel.changeLocAnimStat(0)
        if(rmStep == 1 || rmStep == 2){
            imageryView.gone()
            return
        }
        when (rmStep) {
            5 -> {
                imageryView.show()
                // Runs only once the lifecycle is resumed, then waits 300 ms before reading the
                // imagery's position and size.
                lifecycleScope.launchWhenResumed {
                    delay(300)
                    val center = calImageryCenterPos()
                    val orX = imageryView.translationX
                    val orY = imageryView.translationY
                    val orScaleX = imageryView.scaleX
                    val orScaleY = imageryView.scaleY
                    // Scale ratio of minImageryHeight to imageryHeight. For example, 100 over 300
                    // gives about 0.333 on both axes.
                    val tarScale = minImageryHeight / imageryHeight
                    var rightX = pw - minImageryHeight / 2F
                    var targetY = contentHeight - navHeight - 373F.dp

                    // 优先对齐进度控件的竖直中心
                    val progressView = binding.fragHeal.findViewById<View>(R.id.frag_progress)
                    // A measured height above 0 means the progress view has been laid out. Its top
                    // is relative to its own parent.
                    if (progressView != null && progressView.measuredHeight > 0) {
                        targetY = progressView.top + progressView.measuredHeight / 2F
                    }

                    // Both targets are offset by the point from calImageryCenterPos before being
                    // used as translation end values.
                    rightX -= center[0]
                    targetY -= center[1]
                    imageryView.alpha = 1F
                    val animTranslateX = ObjectAnimator.ofFloat(imageryView, "translationX", orX, rightX)
                    val animTranslateY = ObjectAnimator.ofFloat(imageryView, "translationY", orY, targetY)
                    val animScaleX = ObjectAnimator.ofFloat(imageryView, "scaleX", orScaleX, tarScale)
                    val animScaleY = ObjectAnimator.ofFloat(imageryView, "scaleY", orScaleY, tarScale)
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(animTranslateX, animTranslateY, animScaleX, animScaleY)
                    animatorSet.setDuration(600L)
                    animatorSet.start()
                    // Waits 640 ms, 40 ms past the 600 ms animation, before reporting the move as
                    // finished.
                    delay(640)
                    viewModel.changeLocAnimStat(1)
                }

            }
            6 -> {
                val alpha = imageryView.alpha
                // Fades from the current alpha to 0 over 300 ms and then hides the view.
                // Completion is reported 360 ms later.
                imageryView.alphaShow(
                    fromAlpha = alpha, duration = 300, to = 0f
                ) { it.gone() }
                safeRunOnMainDelay(this, {
                    viewModel.changeLocAnimStat(1)
                }, 360)
            }
            else -> {
                imageryView.show()
                // Used for every step other than 1, 2, 5 and 6. It animates straight away, with no
                // resumed wait and no delay.
                val center = calImageryCenterPos()
                val orX = imageryView.translationX
                val orY = imageryView.translationY
                val orScaleX = imageryView.scaleX
                val orScaleY = imageryView.scaleY
                val tarScale = minImageryHeight / imageryHeight
                val pointArr = calTargetPos()
                val rightX = pointArr[0] - center[0]
                val targetY = pointArr[1] - center[1]
                imageryView.alpha = 1F
                val animTranslateX =
                    ObjectAnimator.ofFloat(imageryView, "translationX", orX, rightX)
                val animTranslateY =
                    ObjectAnimator.ofFloat(imageryView, "translationY", orY, targetY)
                val animScaleX = ObjectAnimator.ofFloat(imageryView, "scaleX", orScaleX, tarScale)
                val animScaleY = ObjectAnimator.ofFloat(imageryView, "scaleY", orScaleY, tarScale)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(animTranslateX, animTranslateY, animScaleX, animScaleY)
                animatorSet.setDuration(600L)
                animatorSet.start()
                // The 640 ms callback matches the step-5 wait so both branches report completion
                // the same way.
                safeRunOnMainDelay(this, {
                    viewModel.changeLocAnimStat(1)
                }, 640)
            }
        }
    }

    private fun calTargetPos(): FloatArray {
        // Example: pw 1080 and minImageryHeight 120 gives rightX 1020. targetY then sits 280 dp
        // plus half of minImageryHeight above the nav bar line.
        var rightX = pw - minImageryHeight / 2F
        var targetY = contentHeight - navHeight - 280.dp - minImageryHeight / 2F
        // In the new-year variant the target moves a further 10 dp up and 6 dp left.
        if (viewModel.inNewYear) {
            targetY -= 10.dp
            rightX -= 6.dp
        }
        return floatArrayOf(rightX, targetY)
    }

    /**
     * 启动截屏监听
     */
    private var screenShotHelper: ScreenShotHelper? = null
    private fun startScreenShotListener() {
        if (screenShotHelper == null) screenShotHelper = ScreenShotHelper.newInstance(rootActivity)
        screenShotHelper?.setListener {
            // The toast includes the user's uuid; a null userInfo prints "null".
            ToastUtils.showToast("内容由AI生成，请勿非法传播\n${userInfo?.uuid}")
        }
        screenShotHelper?.startListen()
    }

    override fun onStart() {
        super.onStart()
        startScreenShotListener()
    }
    override fun onStop() {
        super.onStop()
        // Stops listening on each onStop but keeps the instance for the next onStart.
        screenShotHelper?.stopListen()
    }

    /**
     * Every callback except onRecordError wraps its work in frag.runOnUiThread, so binding and
     * view-model updates happen on the UI thread.
     */
    private class SpeechListener(private val frag: ZalmefenRMindFrag) : SpeechRecognizeListener {

        override fun onRecordStatChanged(stat: Int) {
            frag.runOnUiThread {
                // Only stat 1 counts as recording; any other value hides the animation and reports
                // not recording.
                val isRecording = stat == 1
                frag.binding.pavRecording.visibility = if (isRecording) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                frag.viewModel.changeRecordStat(isRecording)
            }
        }

        /**
         * The volume value itself is unused. Each callback reopens the talking animation while
         * userTalking is true.
         */
        override fun onVoiceVolume(volume: Float) {
            frag.runOnUiThread {
                if (frag.viewModel.userTalking.value == true) {
                    frag.binding.pavRecording.openAssets("bratatro/bg_user_talking.pag")
                }
            }
        }

        override fun onRecognize(text: String, slice: Boolean) {
            frag.runOnUiThread {
                frag.viewModel.syncVoiceInput(text)
                // Shows raw recognized text only in debug builds, and only while the fragment is
                // still added.
                if (frag.isAdded && isAppDebug()) {
                    frag.binding.tvTemp.text = text
                }
            }
        }

        override fun onRecognizeEnd(isFail: Boolean) {
            frag.runOnUiThread {
                frag.binding.pavRecording.visibility = View.GONE
                frag.viewModel.changeRecordStat(false)
                // Passes the failure flag on, whereas onRecognizeCancel always reports false.
                frag.viewModel.onRecognizeResult(isFail)
            }
        }

        override fun onRecognizeCancel() {
            frag.runOnUiThread {
                // Cancel clears the synced voice text with null before resetting the recording
                // state.
                frag.viewModel.syncVoiceInput(null)
                frag.binding.pavRecording.visibility = View.GONE
                frag.viewModel.changeRecordStat(false)
                frag.viewModel.onRecognizeResult(false)
            }
        }

        override fun onRecordError(e: Exception) {
        }

    }

}
