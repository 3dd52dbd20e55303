/*
 * Runs an animated emotion-avatar game screen: an intro sequence, four emoji action buttons and a
 * voice record button. Each emoji tap or recognized utterance is a hit that raises attackProgress.
 * At five hits, the screen either moves to the after stage (animateToAfter) or opens the result
 * fragment (animateToResult), depending on viewModel.isBefore(). Game state lives in the shared
 * HealingTamagotchiVM (detailInfo, userInputAction, stepStore, showRetry, onCloseClick). Speech
 * flows from toggleRecord through the speechAction event to AsrManager calls on a single
 * background thread, and returns through onRecognizeResult, which reads the text stored by
 * setUserSpeechText. Overlapping input is blocked by recordLock, emojiActionLock and the
 * vInterrupt overlay.
 */
package com.quanetia.moodtalker.bratatro.tamagotchi

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.PermissionChecker
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.makeFree
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.zalmefen.rmind.RMindFlyTextManager
import com.quanetia.moodtalker.zalmefen.widget.CountdownPopup
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrTamagotchiFragContentBinding
import com.quanetia.ui.setOnClick
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.util.json.getCompatJson
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.speech.HealingTamagotchiActionBean
import com.quanetia.xindao.entity.speech.HealingTamagotchiBean
import com.quanetia.xindao.entity.speech.HealingTamagotchiEmotionBean
import com.quanetia.xindao.entity.speech.VoiceTokenConfigBean
import com.quanetia.xindao.feature.base.dialog.ConfirmDialog
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.route.util.getTimeProvider
import com.quanetia.xindao.route.util.getVoiceTokenConfig
import com.quanetia.xindao.speech.AsrManager
import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class TamagotchiContentFrag : BaseVBindingFrag<MdrTamagotchiFragContentBinding>() {

    /**
     * Resolved lazily through getParentViewModel, so the game state read and posted here is shared
     * with the enclosing screen rather than owned by this fragment.
     */
    private val viewModel by lazy { getParentViewModel(HealingTamagotchiVM::class.java) }

    /**
     * Comes from the host activity; its statusHeight value is used only as the close button's top
     * margin.
     */
    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }

    /**
     * A single instance; animateToResult commits it only when the container is empty but always
     * calls animateAppear on this same object.
     */
    private val resultFrag by lazy { TamagotchiResultFrag() }

    /**
     * Built with the activity. start, stop and cancel are sent through runOnNewThread. Token
     * refresh is resumed in initData and released in onDestroyView and releaseSpeech.
     */
    private val asrManager by lazy {
        AsrManager(rootActivity)
    }

    /**
     * checkMicPermission needs all three granted, and so does the launcher callback below.
     */
    private val micPermissions = arrayOf(
        android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
        android.Manifest.permission.RECORD_AUDIO,
        android.Manifest.permission.INTERNET
    )

    /**
     * The lazy is forced in onCreate so that registration happens while the fragment is still
     * being created.
     */
    private val micLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.all { it.value }) {
                recordLock.set(true)
                speechAction.postEvent(1)
                recordStatus.postValue(1)
                delayReleaseLock()
            } else {
                // If any one permission is denied, only a toast is shown and recordLock stays
                // free.
                ToastUtils.showToast("开启麦克风权限失败")
            }
        }
    }

    /**
     * Debounce guard for the record button, held for 800 ms after each start or stop request.
     * emojiAttack refuses to run while it is set.
     */
    private val recordLock = AtomicBoolean()

    /**
     * Event codes consumed by the observer in initData: 0 stops, 1 starts and 2 cancels
     * recognition.
     */
    val speechAction = LiveEvent<Int>()

    /**
     * Set to 1 when a start is requested. The userTalking observer resets it to 0 when talking
     * ends.
     */
    val recordStatus = Store<Int>()
    /**
     * True while the user is recording. toggleRecord uses it to choose between stop and start, and
     * its observer drives the countdown, the mic icon and the recording animation.
     */
    val userTalking = Store<Boolean>()

    /**
     * One heart per hit in the after stage. Heart i is drawn selected once attackProgress exceeds
     * i.
     */
    private val vHeartArr by lazy {
        arrayOf(binding.ivHeart1, binding.ivHeart2, binding.ivHeart3, binding.ivHeart4, binding.ivHeart5)
    }

    /**
     * Three speech-bubble slots. showPopView fills them in order with at most three dialogue
     * segments.
     */
    private val popViewArr by lazy {
        arrayOf(binding.tvPop1, binding.tvPop2, binding.tvPop3)
    }

    /**
     * Hits in the current stage. A value of 3 calls checkAfterData in runAttackSequence, 5 ends
     * the stage, and animateToAfter resets it to 0.
     */
    private var attackProgress = 0

    /**
     * Lets the masked call of showBeforeNormalAnim play the body animation only once.
     */
    private var hasInit = false

    /**
     * Set when showUserInputResponse runs before the reply has arrived. The userInputAction
     * observer clears it and replays the response.
     */
    private var waitingInputResult = false

    /**
     * Held from the start of an emoji attack until runAttackSequence finishes, including any stage
     * transition. While set, both toggleRecord and further emoji attacks are refused.
     */
    private val emojiActionLock = AtomicBoolean()

    @SuppressLint("ClickableViewAccessibility")
    private fun addClickDown(view: View, translationY: Float, vararg offsets: View) {
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    offsets.forEach { it.translationY = translationY }
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    offsets.forEach { it.translationY = 0f }
                }
            }
            view.onTouchEvent(event)
        }
    }

    /**
     * Fades in the four emoji button pairs 200 ms apart, with the mic icon fading alongside the
     * last pair, for 600 ms of suspension in total. Each alpha is set back to 1 just before its
     * alphaShow call, after resetEmojiButton had set it to 0.
     */
    private suspend fun animShowButton() {
        binding.btnLeftText.alpha = 1f
        binding.btnLeftText.alphaShow(0f, 500)
        binding.tvLeft.alpha = 1f
        binding.tvLeft.alphaShow(0f, 500)
        delay(200)
        binding.btnUpText.alpha = 1f
        binding.btnUpText.alphaShow(0f, 500)
        binding.tvUp.alpha = 1f
        binding.tvUp.alphaShow(0f, 500)
        delay(200)
        binding.btnRightText.alpha = 1f
        binding.btnRightText.alphaShow(0f, 500)
        binding.tvRight.alpha = 1f
        binding.tvRight.alphaShow(0f, 500)
        delay(200)
        binding.btnDownText.alpha = 1f
        binding.btnDownText.alphaShow(0f, 500)
        binding.tvDown.alpha = 1f
        binding.tvDown.alphaShow(0f, 500)
        binding.btnMic.alpha = 1f
        binding.btnMic.alphaShow(0f, 500)
    }

    /**
     * Intro timeline, with its delays summing to roughly 10.4 s: the root bounces in (scale
     * 1.5→1→1.05→1), the five buttons pop in 300 ms apart, the boot animation plays, the body
     * slides up, then the health bar, the buttons and the close button appear. At the end the
     * overlay is hidden and step 1 is posted.
     */
    private fun animateAppear() {
        resetView()
        lifecycleScope.launch {
            delay(300)
            // The overlay swallows taps until it is hidden at the end of this sequence.
            binding.vInterrupt.show()
            binding.clsRoot.show()
            AnimatorSet().apply {
                val scaleX = ObjectAnimator.ofFloat(binding.clsRoot, "scaleX", 1.5f, 1f, 1.05f, 1f)
                val scaleY = ObjectAnimator.ofFloat(binding.clsRoot, "scaleY", 1.5f, 1f, 1.05f, 1f)
                val alpha = ObjectAnimator.ofFloat(binding.clsRoot, "alpha", 0f, 1f)
                playTogether(scaleX, scaleY, alpha)
                duration = 500
                interpolator = AccelerateInterpolator()
            }.start()
            delay(500)
            binding.btnLeft.show()
            binding.btnLeft.openAssets("tamagotchi/tamagotchi_button_min_appear.pag")
            delay(300)
            binding.btnUp.show()
            binding.btnUp.openAssets("tamagotchi/tamagotchi_button_min_appear.pag")
            delay(300)
            binding.btnRight.show()
            binding.btnRight.openAssets("tamagotchi/tamagotchi_button_min_appear.pag")
            delay(300)
            binding.btnDown.show()
            binding.btnDown.openAssets("tamagotchi/tamagotchi_button_min_appear.pag")
            delay(300)
            binding.btnRecord.show()
            binding.btnRecord.openAssets("tamagotchi/tamagotchi_button_appear.pag")
            delay(600)
            // Once the appear animations have run, the buttons switch to static state-list
            // backgrounds.
            setButtonDrawable()
            binding.vLoading.openAssets("tamagotchi/tamagotchi_boot.pag")
            delay(2000)
            // The view has been laid out by now (about 2.6 s in), so shifting it down by its own
            // height parks the body just below its resting place for the slide-up later.
            binding.animBody.translationY = binding.animBody.height.toFloat()
            binding.vContent.show()
            delay(2000)
            binding.pavBodyAppear.openAssets("tamagotchi/tamagotchi_body_appear.pag")
            // Multiplying before dividing keeps integer precision. For example, a height of 500
            // gives 500*224/250 = 448. The mask is removed in the slide's end action.
            val mask = binding.bodyContainer.height * 224 / 250
            binding.bodyContainer.maskHeight = mask
            binding.animBody.animate().translationY(0f).setDuration(600)
                .withEndAction {
                    // End actions can run after the fragment has been detached, and binding or
                    // viewModel access would then fail, so every such callback checks isAdded
                    // first.
                    if (isAdded) {
                        binding.bodyContainer.removeMask()
                        // Each "/"-separated segment of the entry dialogue becomes one speech
                        // bubble.
                        viewModel.getCurrentEmojiData()?.entryDialogue?.split("/")?.let {
                            showEntryDialog(it)
                        }
                    }
                }.start()
            binding.bodyContainer.alpha = 1f
            delay(500)
            binding.pavHeath.alpha = 1f
            binding.pavHeath.openAssets("tamagotchi/tamagotchi_heath_appear.pag")
            delay(200)
            binding.tvName.alpha = 1f
            binding.tvName.alphaShow(0f, 500)
            delay(500)
            binding.heathRunway.alpha = 1f
            binding.heathMark.alpha = 1f
            // Clears the appear animation so that only the static health-bar pieces remain.
            binding.pavHeath.setImageResource(0)
            // With the pivot at the left edge, the bar grows rightwards. Its scaleX later stands
            // for remaining health, and each hit subtracts 0.2.
            binding.heathProgress.pivotX = 0f
            binding.heathProgress.scaleX = 0f
            binding.heathProgress.alpha = 1f
            binding.heathProgress.animate().scaleX(1f).setDuration(500).start()
            delay(1600)
            animShowButton()
            delay(360)
            binding.aiMark.show()
            binding.aiMark.alphaShow(0f)
            binding.btnClose.show()
            binding.btnClose.alphaShow(0f)
            binding.vInterrupt.gone()
            // Tells the view model the intro has finished.
            viewModel.stepStore.postValue(1)
        }
    }

    /**
     * Fades a white full-screen view in over 360 ms to cover the UI, then hides the content and
     * posts onCloseClick for the owner to close the screen.
     */
    private fun animateExit() {
        val hideView = View(requireContext()).apply {
            setBackgroundColor(Color.WHITE)
            alpha = 0f
        }
        binding.tamagotchiRoot.addView(
            hideView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        hideView.animate().alpha(1f).setDuration(360).withEndAction {
            if (isAdded) {
                binding.btnClose.hide()
                binding.clsRoot.hide()
                binding.aiMark.hide()
                viewModel.onCloseClick.postValue(1)
            }
        }.start()
    }

    /**
     * Like start and stop, the ASR call runs on the executor thread, not the main thread.
     */
    private fun cancelRecognize() = runOnNewThread { asrManager.cancel() }

    private fun checkMicPermission() = micPermissions.all {
        PermissionChecker.checkSelfPermission(
            requireContext(), it
        ) == PermissionChecker.PERMISSION_GRANTED
    }

    /**
     * Frees recordLock 800 ms later on the main thread, so a quick double tap cannot toggle twice.
     */
    private fun delayReleaseLock() = safeRunOnMainDelay({
        recordLock.set(false)
    }, 800)

    /**
     * Drives the 60-second recording progress; it is cancelled when userTalking turns false or a
     * new countdown starts.
     */
    private var countdownJob: Job? = null
    /**
     * Remaining recording time in milliseconds.
     */
    private var secondCounter = 60 * 1000

    /**
     * After the fade, the view is set to GONE so it stops catching taps.
     */
    private fun hideErrorView() {
        ObjectAnimator.ofFloat(binding.vError, "alpha", 1f, 0f).apply {
            duration = 300
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.vError.visibility = View.GONE
                }
            })
            start()
        }
    }

    /**
     * Passes both provider token configs to AsrManager; either may be null. This runs on every
     * emission of the voice token config.
     */
    private fun initSpeech(conf: VoiceTokenConfigBean?) {
        asrManager.initConfig(conf?.aliyunVoiceTokenVO, conf?.byteDanceVoiceTokenVO)
    }

    private fun preLoadAnimImage() {
    }

    /**
     * Called from onElementRelease; it stops recognition and also ends token refresh.
     */
    private fun releaseSpeech() {
        asrManager.stop()
        asrManager.releaseTokenRefresh()
    }

    /**
     * Created on first request and reused across recordings; dismissed when talking stops.
     */
    private var popCountdown: CountdownPopup? = null

    /**
     * Returns the cached popup, or builds it once with this fragment and the given constant and
     * caches it.
     */
    fun requireCountdownPop() = popCountdown ?: CountdownPopup(
        this, -1723615313
    ).also {
        popCountdown = it
    }

    /**
     * Hides the emoji glyphs and labels so animShowButton can fade them in again.
     */
    private fun resetEmojiButton() {
        binding.btnLeftText.alpha = 0f
        binding.tvLeft.alpha = 0f
        binding.btnUpText.alpha = 0f
        binding.tvUp.alpha = 0f
        binding.btnRightText.alpha = 0f
        binding.tvRight.alpha = 0f
        binding.btnDownText.alpha = 0f
        binding.tvDown.alpha = 0f
    }

    /**
     * Puts every view that animateAppear later reveals at alpha 0.
     */
    private fun resetView() {
        resetEmojiButton()
        binding.btnMic.alpha = 0f
        binding.pavHeath.alpha = 0f
        binding.heathRunway.alpha = 0f
        binding.heathProgress.alpha = 0f
        binding.heathMark.alpha = 0f
        vHeartArr.forEach {
            it.alpha = 0f
        }
        binding.tvName.alpha = 0f
        binding.bodyContainer.alpha = 0f
        binding.tvName.alpha = 0f
        popViewArr.forEach {
            it.alpha = 0f
        }
    }

    /**
     * A single worker thread keeps ASR calls in submission order. Once onDestroy has shut the
     * executor down, requests are simply dropped.
     */
    private fun runOnNewThread(runnable: Runnable) {
        if (executor.isShutdown) {
            return
        }
        executor.execute(runnable)
    }

    /**
     * The four direction buttons get the small selector and the record button the large one.
     * Clearing the image removes the finished appear animation.
     */
    private fun setButtonDrawable() {
        mapOf<PagAnimationView, Int>(
            binding.btnLeft to R.drawable.mdr_tamagotchi_sel_button_min,
            binding.btnUp to R.drawable.mdr_tamagotchi_sel_button_min,
            binding.btnRight to R.drawable.mdr_tamagotchi_sel_button_min,
            binding.btnDown to R.drawable.mdr_tamagotchi_sel_button_min,
            binding.btnRecord to R.drawable.mdr_tamagotchi_sel_button
        ).forEach { (view, resId) ->
            view.setBackgroundResource(resId)
            view.setImageResource(0)
        }
    }

    /**
     * Plays the "normal" resource matching the after data's parentType, which defaults to
     * "small-black". If nothing matches, showAnim receives null.
     */
    private fun showAfterNormalAnim() {
        viewModel.detailInfo.value?.after?.let {
            val type = it.parentType ?: "small-black"
            binding.animBody.showAnim(viewModel.tamagotchiResource.value?.firstOrNull {
                it.parentType == type && it.type == "normal"
            })
        }
    }

    /**
     * Picks the "hit" resource for the current emotion, falling back to the view model's default
     * parent type.
     */
    private fun showAttackAnim() {
        viewModel.getCurrentEmojiData()?.let {
            val type = it.parentType ?: viewModel.getDefaultParentType()
            binding.animBody.showAnim(viewModel.tamagotchiResource.value?.firstOrNull {
                it.parentType == type && it.type == "hit"
            })
        }
    }

    /**
     * A call with withMask true plays only while hasInit is false. Once the detailInfo observer
     * has played the animation, later masked calls are skipped, while unmasked calls always play.
     */
    private fun showBeforeNormalAnim(withMask: Boolean = false) {
        viewModel.detailInfo.value?.let {
            it.before?.apply {
                if (!hasInit || !withMask) {
                    hasInit = true
                    val type = parentType ?: "big-black"
                    binding.animBody.showAnim(viewModel.tamagotchiResource.value?.firstOrNull {
                        it.parentType == type && it.type == "normal"
                    })
                }
            }
        }
    }

    /**
     * The action letter (for example "A") is used directly as the resource type within the current
     * parent type.
     */
    private fun showBodyTypeAnim(typeChar: String) {
        viewModel.getCurrentEmojiData()?.let {
            val type = it.parentType ?: viewModel.getDefaultParentType()
            binding.animBody.showAnim(viewModel.tamagotchiResource.value?.firstOrNull {
                it.parentType == type && it.type == typeChar
            })
        }
    }

    /**
     * Made visible first so the alpha fade from 0 to 1 can be seen.
     */
    private fun showErrorView() {
        binding.vError.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(binding.vError, "alpha", 0f, 1f).apply {
            duration = 300
            start()
        }
    }

    /**
     * Second phase of a bubble: it drifts up 20 dp over 1600 ms, then shrinks to 0.9 and fades out
     * over 360 ms. Together with the 400 ms pop-in, each bubble lasts about 2.4 s.
     */
    private fun showPopView0(view: AppCompatTextView) {
        if (!isAdded) {
            return
        }
        view.animate().translationY((-20f).dp).setDuration(1600)
            .withEndAction {
                if (isAdded) {
                    view.animate().scaleX(0.9f).scaleY(0.9f).alpha(0f).setDuration(360).start()
                }
            }.start()
    }

    /**
     * Shows the reply to a voice input. If the reply has not arrived yet, it sets
     * waitingInputResult and returns, and the userInputAction observer calls it again later. A
     * fifth hit leads to a stage transition; otherwise the overlay is hidden so input can resume.
     */
    suspend fun showUserInputResponse() {
        val action = viewModel.userInputAction.value
        if (action == null) {
            waitingInputResult = true
            return
        }
        showBodyTypeAnim(action.letter ?: "A")
        action.dialogue?.split("/")?.let { showPopView(it) }
        if (attackProgress >= 5) {
            delay(900)
            if (viewModel.isBefore()) animateToAfter() else animateToResult()
        } else {
            binding.vInterrupt.gone()
        }
    }

    /**
     * Throws one emoji glyph along an upward arc over 500 ms. It grows 1.6× between 300 and 500
     * ms, fades between 600 and 900 ms, and is then removed from clsRoot.
     */
    private fun startEmojiAnimation(
        textView: TextView, startX: Float, startY: Float, endX: Float, endY: Float
    ) {
        textView.alpha = 1f
        // The control point sits at the horizontal midpoint and 200 px above the vertical
        // midpoint, so the path bulges upward. For start (100,800) and end (500,300), the control
        // point is (300,350), and at t=0.5 the weights 0.25/0.5/0.25 give the point (300,450).
        val controlY = (endY - startY) * 0.5f + startY - 200
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
        }
        val controlX = (endX - startX) * 0.5f + startX
        // Quadratic Bezier curve from the start point through the control point to the end point
        valueAnimator.addUpdateListener { animator ->
            val t = animator.animatedValue as Float
            val oneMinusT = 1 - t
            val startWeight = oneMinusT * oneMinusT
            val controlWeight = 2 * oneMinusT * t
            val endWeight = t * t
            // Subtracting half the view's size puts the view's centre, not its corner, on the
            // curve.
            textView.x = endX * endWeight + (controlX * controlWeight + startX * startWeight) - textView.width / 2f
            textView.y = endY * endWeight + (controlY * controlWeight + startY * startWeight) - textView.height / 2f
        }
        val rotateAnimator = ObjectAnimator.ofFloat(textView, "rotation", 0f, 15f).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
        }
        val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            textView,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.6f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.6f)
        ).apply {
            duration = 200
            startDelay = 300
            interpolator = OvershootInterpolator()
        }
        val fadeAnimator = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f).apply {
            duration = 300
            startDelay = 600
            interpolator = AccelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The glyph views are temporary, so each one removes itself when its fade
                    // ends.
                    binding.clsRoot.removeView(textView)
                }
            })
        }
        AnimatorSet().apply {
            playTogether(valueAnimator, rotateAnimator, scaleAnimator, fadeAnimator)
            start()
        }
    }

    private fun startRecognize() = runOnNewThread { asrManager.start() }

    /**
     * Resets the counter to 60000 and refreshes the progress every second. After 50 ticks the
     * counter reaches 10000, and from then on the countdown popup is shown on each tick until the
     * job is cancelled.
     */
    private fun startRecordCountdown() {
        countdownJob?.cancel()
        secondCounter = 60 * 1000
        binding.cpvProgress.setProgress(secondCounter)
        countdownJob = lifecycleScope.launch {
            while (isActive) {
                withContext(Dispatchers.Main) {
                    binding.cpvProgress.setProgress(secondCounter)
                }
                secondCounter -= 1000
                delay(1000)
                if (secondCounter <= 10000) {
                    withContext(Dispatchers.Main) {
                        requireCountdownPop().showPopupWindow()
                    }
                }
            }
        }
    }

    private fun stopRecognize() = runOnNewThread { asrManager.stop() }

    /**
     * Ignores taps while the retry screen is up, while an emoji attack is running, or while the
     * root is not fully opaque. compareAndSet then lets only one tap through per lock window. A
     * tap while talking posts stop (0); otherwise it posts start (1), or asks for permissions
     * first.
     */
    private fun toggleRecord() {
        if (viewModel.showRetry.value == true) {
            return
        }
        if (emojiActionLock.get() || binding.root.alpha < 1f) {
            return
        }
        if (recordLock.compareAndSet(false, true)) {
            if (userTalking.value == true) {
                AppLogger.tag("").d("aiTalking--toggleRecord -close")
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog("aiTalking--toggleRecord -close")
                }
                speechAction.postEvent(0)
                delayReleaseLock()
            } else {
                if (checkMicPermission()) {
                    AppLogger.tag("").d("aiTalking--toggleRecord -start")
                    if (isFileLoggingEnabled()) {
                        getFileLogger()?.writeLog("aiTalking--toggleRecord -start")
                    }
                    speechAction.postEvent(1)
                    recordStatus.postValue(1)
                    delayReleaseLock()
                } else {
                    ConfirmDialog(
                        requireContext(),
                        getString(
                            R.string.mdr_common_permission_desc,
                            "用语音和情绪化身交流",
                            "录音"
                        ),
                        leftTextStr = getString(R.string.cancel),
                        rightTextStr = getString(R.string.confirm),
                        onClickRight = {
                            micLauncher.launch(micPermissions)
                        }
                    ).show()
                    // The lock is freed at once because the dialog may be dismissed, and the
                    // launcher callback takes the lock itself if permission is granted.
                    recordLock.set(false)
                }
            }
        }
    }

    /**
     * Moves to the after stage. It posts step 2, resets hits, shrinks the body and swaps in its
     * after animation, flashes white behind the body while the background changes, cross-fades the
     * name, and regrows the body after 1.3 s. About 3.4 s later, the new emoji buttons fade in and
     * the overlay is hidden.
     */
    suspend fun animateToAfter() {
        if (!isAdded) {
            return
        }
        viewModel.stepStore.postValue(2)
        attackProgress = 0
        binding.bodyTransition.openAssets("tamagotchi/tamagotchi_ball_down.pag")
        binding.bodyContainer.animate().scaleX(0.5f).scaleY(0.5f).alpha(0f)
            .setDuration(200).withEndAction {
                if (isAdded) {
                    showAfterNormalAnim()
                }
            }.start()
        // Inserting at the body container's index puts the white flash behind the body and above
        // the earlier children, so only the backdrop is washed out.
        val index = binding.vContent.indexOfChild(binding.bodyContainer)
        val hideBgView = View(requireContext()).apply {
            setBackgroundColor(Color.WHITE)
            alpha = 0f
        }
        binding.vContent.addView(
            hideBgView,
            index,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        hideBgView.animate().alpha(1f).setDuration(360).start()
        delay(360)
        binding.ivBackground.setImageResource(R.drawable.healing_tamagotchi_bg_changed)
        binding.pavHeath.hide()
        vHeartArr.forEach {
            it.alpha = 1f
        }
        hideBgView.animate().alpha(0f).setDuration(360).withEndAction {
            hideBgView.makeFree(false)
            if (isAdded) {
                binding.pavFlower.openAssets("tamagotchi/tamagotchi_flower.pag")
                binding.pavBird.openAssets("tamagotchi/tamagotchi_bird.pag")
            }
        }.start()
        // Captured once, so the name and the button glyphs both come from the same emotion data.
        val targetEmojiData = viewModel.getCurrentEmojiData()
        binding.tvName.animate().alpha(0f).setDuration(200).withEndAction {
            if (isAdded) {
                binding.tvName.text = targetEmojiData?.emotionAvatarName
                binding.tvName.animate().alpha(1f).setDuration(200).start()
            }
        }.start()
        resetEmojiButton()
        binding.btnMic.alpha = 0f
        delay(500)
        binding.bodyTransition.openAssets("tamagotchi/tamagotchi_ball_up.pag")
        delay(800)
        binding.bodyContainer.scaleX = 1f
        binding.bodyContainer.scaleY = 1f
        binding.bodyContainer.animate().alpha(1f).setDuration(600)
            .withEndAction {
                if (isAdded) {
                    viewModel.getCurrentEmojiData()?.entryDialogue?.split("/")?.let {
                        showEntryDialog(it)
                    }
                }
            }.start()
        delay(3000)
        showButtonEmoji(targetEmojiData)
        animShowButton()
        delay(360)
        binding.vInterrupt.gone()
    }

    /**
     * Plays a one-shot full-screen light animation. About 800 ms in, it commits the result
     * fragment, then starts that fragment's own appear animation.
     */
    suspend fun animateToResult() {
        if (!isAdded) {
            return
        }
        val pavAnim = PagAnimationView(rootActivity).apply {
            loops = 1
        }
        binding.tamagotchiRoot.addView(
            pavAnim, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        pavAnim.openAssets("mindtravel/healing_mindtravel_light_cover.pag")
        delay(800)
        val containerId = R.id.fragResult
        // If a fragment is already in the container, nothing is committed, so the result fragment
        // is never added twice.
        var frag = childFragmentManager.findFragmentById(containerId)
        if (frag == null) {
            frag = resultFrag
            // commitAllowingStateLoss lets the commit go through even if instance state has
            // already been saved.
            childFragmentManager.beginTransaction().replace(containerId, frag).commitAllowingStateLoss()
        }
        delay(360)
        pavAnim.animate().alpha(0f).setDuration(360).withEndAction {
            if (isAdded) {
                pavAnim.makeFree(false)
            }
        }
        resultFrag.animateAppear()
    }

    /**
     * Starts an emoji hit. It is refused during retry, while recording, or while recordLock is
     * held. getAndSet makes sure only one attack runs at a time. Four copies of the action's emoji
     * fly from the tapped button to the body, and runAttackSequence starts 500 ms later.
     */
    fun emojiAttack(emoji: HealingTamagotchiEmotionBean, index: Int, view: PagAnimationView) {
        if (viewModel.showRetry.value == true) {
            return
        }
        if (userTalking.value == true) {
            return
        }
        if (recordLock.get()) {
            return
        }
        if (!emojiActionLock.getAndSet(true)) {
            // Clearing the last reply keeps a stale reply to an earlier voice input from being
            // treated as new.
            viewModel.userInputAction.postValue(null)
            binding.pavHeartFill.setImageResource(0)
            if (!viewModel.isBefore()) {
                vHeartArr.forEachIndexed { i, v ->
                    v.alpha = 1f
                    // Redraws the hearts from the hit count. For example, with attackProgress 2,
                    // hearts 0 and 1 are selected.
                    v.isSelected = attackProgress > i
                }
            }
            binding.vInterrupt.show()
            val endX = binding.clsRoot.width / 2f
            // The target point is 68.8% down the body in the before stage and 86% in the after
            // stage. With vContent.top 100, bodyContainer.top 200 and height 500 in the before
            // stage, endY = 100+200+344 = 644.
            val endY = binding.vContent.top + binding.bodyContainer.top +
                    binding.bodyContainer.height * (if (viewModel.isBefore()) 0.688f else 0.86f)
            val startX = view.left + view.width / 2f
            val startY = view.top + view.height / 2f
            val action = emoji.actions?.getOrNull(index)

            // If the emotion has no action at this index, a default glyph is thrown instead.
            val emojiContent = action?.emoji ?: "✋"
            val textSize = binding.btnUpText.textSize
            // The copies start 0, 120, 240 and 360 ms apart, so the last one lands about 860 ms
            // after the tap.
            repeat(4) { i ->
                val emojiTextView = TextView(requireContext()).apply {
                    text = emojiContent
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    x = startX
                    y = startY
                    alpha = 0f
                    scaleX = 1f
                    scaleY = 1f
                    rotation = 0f
                }
                binding.clsRoot.addView(emojiTextView)
                emojiTextView.postDelayed({
                    startEmojiAnimation(
                        emojiTextView, startX, startY, endX, endY
                    )
                }, i * 120L)
            }
            lifecycleScope.launch {
                delay(500)
                runAttackSequence(action)
            }
        }
    }

    /**
     * Applies one emoji hit. It plays the hit animation and counts the hit. In the after stage it
     * fills the next heart; in the before stage it drains 0.2 of health. It then plays the
     * action's letter animation and shows its dialogue. On the fifth hit it transitions before
     * releasing emojiActionLock, so input stays blocked throughout the transition.
     */
    private suspend fun runAttackSequence(action: HealingTamagotchiActionBean?) {
        showAttackAnim()
        attackProgress += 1
        if (attackProgress == 3) {
            viewModel.checkAfterData()
        }
        if (!viewModel.isBefore()) {
            // Five hearts spaced evenly across spaceHeart leave four gaps. With spaceHeart 400 and
            // a heart 80 wide, one column is 80, so the third hit moves the fill to translationX
            // 160.
            val columnWidth = (binding.spaceHeart.width - binding.ivHeart1.width) / 4f
            binding.pavHeartFill.translationX = (attackProgress - 1) * columnWidth
            binding.pavHeartFill.openAssets(
                "tamagotchi/tamagotchi_heart.pag",
                R.drawable.tamagotchi_heart_holder
            )
            // The heart under the fill animation is hidden so it does not show through.
            vHeartArr.getOrNull(attackProgress - 1)?.alpha = 0f
            delay(920)
        } else {
            binding.pavAttack.openAssets("tamagotchi/tamagotchi_heath_decrease.pag")
            delay(500)
            // Five hits take health 1.0 → 0.8 → … → about 0, and the clamp stops it from going
            // negative.
            val healthProgress = binding.heathProgress.scaleX - 0.2f
            binding.heathProgress.animate().scaleX(healthProgress.coerceAtLeast(0f)).setDuration(500)
                .start()
            delay(300)
            binding.pavAttack.setImageResource(0)
        }
        showBodyTypeAnim(action?.letter ?: "A")
        action?.dialogue?.split("/")?.let { showPopView(it) }
        if (attackProgress >= 5) {
            // Flags that after-stage data is needed before the transition branches on isBefore.
            viewModel.needAfter = true
            viewModel.checkAfterData()
            delay(900)
            if (viewModel.isBefore()) animateToAfter() else animateToResult()
            emojiActionLock.set(false)
        } else {
            binding.vInterrupt.gone()
            emojiActionLock.set(false)
        }
    }

    fun getUserSpeechText() = userSpeechText

    /**
     * Press offsets scale with the root's width: 2/338 of the width for the direction buttons and
     * 3/338 for the record button. For example, a width of 1080 gives about 6.4 px and 9.6 px. If
     * layout has not happened yet, installation waits for the next layout pass.
     */
    fun initButtonTouch() {
        if (binding.clsRoot.isLaidOut && !binding.clsRoot.isLayoutRequested) {
            addClickDown(
                binding.btnLeft, 2 * binding.clsRoot.width / 338f, binding.btnLeftText
            )
            addClickDown(
                binding.btnUp, 2 * binding.clsRoot.width / 338f, binding.btnUpText
            )
            addClickDown(
                binding.btnRight, 2 * binding.clsRoot.width / 338f, binding.btnRightText
            )
            addClickDown(
                binding.btnDown, 2 * binding.clsRoot.width / 338f, binding.btnDownText
            )
            addClickDown(
                binding.btnRecord,
                3 * binding.clsRoot.width / 338f,
                binding.btnMic,
                binding.cpvProgress,
                binding.pavRecording
            )
        } else {
            binding.clsRoot.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself so the touch handlers are installed only once.
                    v.removeOnLayoutChangeListener(this)
                    addClickDown(
                        binding.btnLeft, 2 * binding.clsRoot.width / 338f, binding.btnLeftText
                    )
                    addClickDown(
                        binding.btnUp, 2 * binding.clsRoot.width / 338f, binding.btnUpText
                    )
                    addClickDown(
                        binding.btnRight, 2 * binding.clsRoot.width / 338f, binding.btnRightText
                    )
                    addClickDown(
                        binding.btnDown, 2 * binding.clsRoot.width / 338f, binding.btnDownText
                    )
                    addClickDown(
                        binding.btnRecord,
                        3 * binding.clsRoot.width / 338f,
                        binding.btnMic,
                        binding.cpvProgress,
                        binding.pavRecording
                    )
                }
            })
        }
    }

    /**
     * Parses the screen's JSON argument; any parse failure counts as missing data. A missing id
     * shows a toast and closes. Otherwise it publishes the detail, requests the full data,
     * attaches the speech listener, and wires up observers for token config, layout insets, the
     * stage data, recording state, speech commands, retry and voice replies.
     */
    override fun initData(contentView: View, savedInstanceState: Bundle?) {
        super.initData(contentView, savedInstanceState)
        asrManager.resumeTokenRefresh()
        val detailBean = try {
            getCompatJson().fromJson(arguments?.getString("extras_data"), HealingTamagotchiBean::class.java)
        } catch (_: Exception) {
            null
        }
        // isNullOrEmpty also covers a null bean, since the safe call then yields null.
        if (detailBean?.id.isNullOrEmpty()) {
            ToastUtils.showToast("数据出错了, 稍后重试")
            viewModel.onCloseClick.postValue(1)
            return
        }
        viewModel.detailInfo.postValue(detailBean)
        viewModel.getDetail(detailBean?.id)
        asrManager.setRecognizeListener(speechListener)

        observe(getVoiceTokenConfig()) { voiceConfig ->
            initSpeech(voiceConfig)
        }
        val cachedConfig = getVoiceTokenConfig().value
        // "!= true" triggers a refresh both when no config is cached and when its token check
        // against server time fails.
        if (cachedConfig?.hasValidAliyunToken(
                getTimeProvider().serverTime
            ) != true) {
            viewModel.refreshVoiceTokenConfig()
        }

        // The status bar height becomes the close button's top margin.
        observe(statusVM.statusHeight) {
            (binding.btnClose.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = it!!
            }.let {
                binding.btnClose.layoutParams = it
            }
        }
        // Only the before stage is configured here. The after stage gets its name and buttons in
        // animateToAfter.
        observe(viewModel.detailInfo) {
            if (viewModel.isBefore()) {
                binding.tvName.text = it?.before?.emotionAvatarName
                showButtonEmoji(it?.before)
                if (!it?.before?.parentType.isNullOrEmpty()) {
                    showBeforeNormalAnim(true)
                }
            }
        }
        // Receives both old and new values. The countdown starts only on a change from not-talking
        // to talking, and stops together with the popup whenever talking is false.
        observe(userTalking, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                val msg = "aiTalking--onValueChanged: $oldOne; $newOne"
                AppLogger.tag("").d(msg)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(msg)
                }
                binding.cpvProgress.visibility = if (newOne) View.VISIBLE else View.GONE
                if (newOne && oldOne != true) {
                    startRecordCountdown()
                }
                if (!newOne) {
                    popCountdown?.dismiss()
                    countdownJob?.cancel()
                }
                binding.btnMic.visibility = if (newOne) View.GONE else View.VISIBLE
                if (!newOne) {
                    if (recordStatus.value != 0) {
                        recordStatus.postValue(0)
                    }
                }
                // The progress and mic visibility above are applied every time, but a repeated
                // value returns here so the recording animation is not restarted.
                if (oldOne == newOne) {
                    return
                }
                if (newOne) {
                    binding.pavRecording.show()
                    binding.pavRecording.openAssets("tamagotchi/tamagotchi_recording.pag")
                } else {
                    binding.pavRecording.hide()
                    binding.pavRecording.setImageResource(0)
                }
            }
        })
        // Registered with observeForever, so commands posted from the permission callback are
        // handled regardless of the view's lifecycle state.
        observeForever(speechAction) {
            when(it) {
                0 -> stopRecognize()
                1 -> startRecognize()
                2 -> cancelRecognize()
            }
        }
        observe(viewModel.showRetry) {
            if (it == true) {
                showErrorView()
            }
        }
        // Only replays a reply that showUserInputResponse earlier found missing.
        observe(viewModel.userInputAction) {
            if (it != null && waitingInputResult) {
                waitingInputResult = false
                lifecycleScope.launch {
                    showUserInputResponse()
                }
            }
        }
    }

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)
        // Setting a listener makes the overlay clickable, so while visible it consumes taps meant
        // for the buttons beneath.
        binding.vInterrupt.setOnClickListener {

        }

        // Same for the error view: it swallows taps, and only its retry button reacts.
        binding.vError.setOnClickListener {

        }

        // The button is disabled before the exit animation so a second tap cannot start another
        // exit.
        binding.btnClose.setOnClick {
            TamagotchiExitDialog(requireContext()) {
                binding.btnClose.isEnabled = false
                animateExit()
            }.show()
        }

        // Retries the stage the game is in: 1 before the transition, 2 after it.
        binding.btnRetry.setOnClick {
            viewModel.showRetry.postValue(false)
            hideErrorView()
            val id = viewModel.detailInfo.value?.id
            val stage = if (viewModel.isBefore()) 1 else 2
            viewModel.retryTamagotchi(
                id,
                stage
            ) { }
        }

        // Indexes 0–3 select the action at the same position that showButtonEmoji used to label
        // the button.
        binding.btnLeft.setOnClick { onEmojiClick(0, binding.btnLeft) }
        binding.btnUp.setOnClick { onEmojiClick(1, binding.btnUp) }
        binding.btnRight.setOnClick { onEmojiClick(2, binding.btnRight) }
        binding.btnDown.setOnClick { onEmojiClick(3, binding.btnDown) }
        binding.btnRecord.setOnClick { toggleRecord() }
        initButtonTouch()
        animateAppear()
    }

    private fun onEmojiClick(index: Int, view: PagAnimationView) {
        viewModel.getCurrentEmojiData()?.also {
            emojiAttack(it, index, view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the lazy registration during onCreate, because activity result registration is
        // not allowed once the fragment is past creation.
        micLauncher
    }

    /**
     * Token refresh follows the view's lifetime; the executor lives until onDestroy.
     */
    override fun onDestroyView() {
        asrManager.releaseTokenRefresh()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // After shutdown, runOnNewThread drops any further ASR requests.
        executor.shutdown()
        super.onDestroy()
    }

    override fun onElementRelease() {
        super.onElementRelease()
        releaseSpeech()
    }

    /**
     * A true status means recognition failed. Otherwise the stored text is trimmed, and blank text
     * only shows a toast. Real text clears the old reply, starts the pool animation and submits
     * the text. The reply then arrives in userInputAction.
     */
    fun onRecognizeResult(status: Boolean) {
        if (status) {
            ToastUtils.showToast("录入出错了，重新说一遍吧")
        } else {
            val content = userSpeechText?.trim()
            if (content.isNullOrBlank()) {
                ToastUtils.showToast("好像没有说话")
            } else {
                viewModel.userInputAction.postValue(null)
                userInputAttack(content)
                viewModel.submitUserInput(content) { }
            }
        }
    }

    fun runOnUiThread(runnable: Runnable) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.runOnUiThread(runnable)
    }

    fun setUserSpeechText(userSpeechText: String?) {
        this.userSpeechText = userSpeechText
    }

    /**
     * Labels up to four buttons in left, up, right, down order; any further actions have no button
     * and are ignored.
     */
    fun showButtonEmoji(beforeEmotionBean: HealingTamagotchiEmotionBean?) {
        beforeEmotionBean?.also {
            val buttons = arrayOf(
                binding.btnLeftText, binding.btnUpText, binding.btnRightText, binding.btnDownText
            )
            val textViews = arrayOf(
                binding.tvLeft, binding.tvUp, binding.tvRight, binding.tvDown
            )
            it.actions?.forEachIndexed { i, data ->
                buttons.getOrNull(i)?.apply {
                    text = data.emoji
                }
                textViews.getOrNull(i)?.apply {
                    text = data.name
                }
            }
        }
    }

    fun showEntryDialog(words: List<String>) {
        lifecycleScope.launch {
            showPopView(words)
        }
    }

    /**
     * Shows each non-empty segment in slots 0–2, 900 ms apart. Empty or missing segments are
     * skipped without waiting, and segments past the third are dropped.
     */
    suspend fun showPopView(list: List<String>) {
        popViewArr.forEachIndexed { index, view ->
            list.getOrNull(index)?.takeIf(String::isNotEmpty)?.let { text ->
                view.apply {
                    translationY = 0f
                    scaleX = 0.2f
                    scaleY = 0.2f
                    setText(text)
                    // Multi-line text is centred vertically only; single-line text is centred both
                    // ways.
                    if (lineCount > 1) {
                        gravity = Gravity.CENTER_VERTICAL
                    } else {
                        gravity = Gravity.CENTER
                    }
                    animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(400).withEndAction {
                        showPopView0(this)
                    }.start()
                }
                delay(900)
            }
        }
    }

    /**
     * Turns spoken text into a hit. The record button is hidden while up to 25 shuffled characters
     * fly from the pool to the body. The pool shrinks to 0.25 and then fades and resets its scale,
     * and runPoolSequence ends the sequence.
     */
    fun userInputAttack(content: String) {
        binding.vInterrupt.show()
        binding.btnRecord.hide()
        val target = binding.clsRoot
        val startX = binding.pavPool.left + binding.pavPool.width / 2f
        val startY = binding.pavPool.top + binding.pavPool.height / 2f
        val endX = binding.clsRoot.width / 2f
        val endY = binding.vContent.top + binding.bodyContainer.top +
                binding.bodyContainer.height * 0.688f
        // Only letters, digits and whitespace are kept. For example, "Hello, world!" becomes
        // "Hello world" (11 characters), which gives a 2000 ms pool.
        val inputSlice = content.filter { it.isLetterOrDigit() || it.isWhitespace() }.take(25)
        inputSlice.toList().shuffled().forEachIndexed { index, c ->
            RMindFlyTextManager.createTamagotchiFlyingTextView(
                lifecycleScope,
                target,
                c,
                startX,
                startY,
                endX,
                endY,
                index
            )
        }
        binding.pavPool.loops = 1
        binding.pavPool.openAssets("bratatro/heal_voice_text_light.pag")

        // More than 20 characters get 2800 ms so the longer stream of flying letters can finish.
        val poolDuration = if (inputSlice.length > 20) 2800L else 2000L
        AnimatorSet().apply {
            val animSx = ObjectAnimator.ofFloat(binding.pavPool, "scaleX", binding.pavPool.scaleX, 0.25f)
            val animSy = ObjectAnimator.ofFloat(binding.pavPool, "scaleY", binding.pavPool.scaleY, 0.25f)
            playTogether(animSx, animSy)
            setDuration(poolDuration)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    binding.pavPool.alphaHide(0f, 500) {
                        binding.pavPool.scaleX = 1f
                        binding.pavPool.scaleY = 1f
                    }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
        lifecycleScope.launch {
            runPoolSequence(poolDuration + 600)
        }
    }

    /**
     * Applies the voice hit 600 ms in, then waits out the rest of the pool. With poolDuration
     * 2000, poolEndTime is 2600 and the final delay is 1700 ms, so in the before stage the
     * response comes about 3.1 s after the start.
     */
    private suspend fun runPoolSequence(poolEndTime: Long) {
        delay(600)
        showAttackAnim()
        attackProgress += 1
        if (!viewModel.isBefore()) {
            binding.pavHeartFill.openAssets(
                "tamagotchi/tamagotchi_heart.pag",
                R.drawable.tamagotchi_heart_holder,
            )
            val columnWidth = (binding.spaceHeart.width - binding.ivHeart1.width) / 4f
            binding.pavHeartFill.translationX = (attackProgress - 1) * columnWidth
            vHeartArr.getOrNull(attackProgress - 1)?.alpha = 0f
            delay(800)
            binding.pavHeartFill.setImageResource(0)
            vHeartArr.forEachIndexed { index, imageView ->
                imageView.alpha = 1f
                imageView.isSelected = attackProgress > index
            }
            delay(120)
        } else {
            binding.pavAttack.openAssets("tamagotchi/tamagotchi_heath_decrease.pag")
            delay(500)
            val healthProgress = binding.heathProgress.scaleX - 0.2f
            binding.heathProgress.animate().scaleX(healthProgress.coerceAtLeast(0f)).setDuration(500).start()
            delay(300)
        }
        // The 900 ms is subtracted because that much has already been spent on delays before this
        // point.
        delay(poolEndTime - 900)
        binding.btnRecord.show()
        showUserInputResponse()
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrTamagotchiFragContentBinding =
        MdrTamagotchiFragContentBinding.inflate(inflater, viewGroup, false)

    /**
     * Built with this fragment and handed to AsrManager in initData.
     */
    private val speechListener: TamagotchiSpeechListener by lazy { TamagotchiSpeechListener(this) }

    /**
     * A single thread, created on the first ASR request.
     */
    private val executor: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }

    /**
     * Written through setUserSpeechText and read by onRecognizeResult.
     */
    private var userSpeechText: String? = null
}
