/*
 * Drives the life-plan opening screen: timed sentence fades and door and constellation PAG layers,
 * then a question loop that opens the door one stage per answer. Questions reach it through
 * LiveData in LifePlanOpenVM, which it takes from the host activity, and are shown by the child
 * LifePlanQuestionSelectFrag. Answers go back through viewModel.answer, and answerStore hands the
 * results to LifePlanQuestionSelectResultFrag, whose callback runs continueDoor. The door resumes
 * from a point tied to viewModel.questionStep and is paused at the next stop; then either the next
 * question is requested or the answers are submitted and the view zooms into the door.
 */
package com.quanetia.xindao.lifeplan

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.ui.clickToScale
import com.quanetia.ui.setOnClick
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.lifeplan.LifePlanOpenQuestionItemBean
import com.quanetia.xindao.entity.lifeplan.LifePlanOpenQuestionListBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragOpenBinding
import com.quanetia.xindao.route.event.LifePlanEvent
import com.quanetia.xindao.route.util.event
import logging.AppLogger

/**
 * 重启人生-开启新人生
 */
class LifePlanOpenFrag : BaseVBindingFrag<MdrLifeplanFragOpenBinding>() {

    companion object {
        /**
         * Base unit for the fade timings, with other durations derived from it: the close icon
         * fades in over 400 * 2 = 800 ms, and sentence 5 over 400 * 9 / 2 = 1800 ms.
         */
        private const val SENTENCE_FADE_DURATION = 400L // 句子淡出动画时长
    }

    /**
     * Resolved from the host activity rather than this fragment, so the state outlives the
     * fragment's view; internal so LifePlanOpenMsgListener can push questions into it.
     */
    internal val viewModel: LifePlanOpenVM by lazy {
        rootActivity.getViewModel(LifePlanOpenVM::class.java)
    }
    private var questionSelectFrag: LifePlanQuestionSelectFrag? = null
    private var questionSelectResultFrag: LifePlanQuestionSelectResultFrag? = null
    /**
     * The four intro sentence views, filled by setupViews; skip and clear cancel their pending
     * fades through this list.
     */
    private val textViews = mutableListOf<TextView>()
    private var lightRotationAnimator: ObjectAnimator? = null // 光圈顺时针摇晃动画
    private var endLightAnimator: ValueAnimator? = null
    /**
     * Set when the start button or the replay sequence finishes before firstQuestion has a value;
     * the firstQuestion observer then shows the question as soon as it arrives, and handleQuestion
     * clears the flag.
     */
    private var needShowFirst = false

    /**
     * Enabled from creation and added with this fragment as lifecycle owner, so system back opens
     * the exit confirmation instead of leaving directly.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showExitDialog()
        }
    }

    /**
     * Lazy so that the same instance is added in initView and removed in onDestroyView.
     */
    private val msgListener by lazy { LifePlanOpenMsgListener(this) }

    /**
     * Unregisters the IM listener before the animations are canceled and the binding is released,
     * so no new question is pushed while the views are torn down.
     */
    override fun onDestroyView() {
        IMKit.removeIMEventListener(msgListener)
        binding.container.removeCallbacks(null)
        clear()
        super.onDestroyView()
    }

    /**
     * Canceling a ViewPropertyAnimator skips its withEndAction runnables, so pending end actions
     * such as openNext do not fire against a destroyed view.
     */
    private fun clear() {
        lightRotationAnimator?.cancel()
        endLightAnimator?.cancel()
        textViews.forEach {
            it.animate().cancel()
        }
        stopLightRotationAnimation()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrLifeplanFragOpenBinding.inflate(inflater, container, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        statusBar()
        IMKit.addIMEventListener(msgListener)

        // 注册返回按钮回调
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)

        questionSelectFrag =
            childFragmentManager.findFragmentById(R.id.fragQuestion) as? LifePlanQuestionSelectFrag
        // The child containers start hidden and are shown only when a question or an answer result
        // is ready.
        if (questionSelectFrag?.isAdded == true) {
            binding.fragQuestion.hide()
        }
        questionSelectResultFrag =
            childFragmentManager.findFragmentById(R.id.fragQuestionResult) as? LifePlanQuestionSelectResultFrag
        if (questionSelectResultFrag?.isAdded == true) {
            binding.fragQuestionResult.hide()
        }
        pagListener()

        observer()
        setupViews()

        // 初始化PAG动画（暂停状态）
        binding.doorPag.pauseAnimation()
        // Both door layers load paused and stay paused until justOpenWithoutBtn starts them; the
        // two constellation layers load at alpha 0.
        binding.doorPag.openAssets("lifeplan_open_door.pag")
        binding.doorDarkPag.pauseAnimation()
        binding.doorDarkPag.openAssets("lifeplan_open_door_dark.pag")
        binding.constellationAllPag.alpha = 0f
        binding.constellationAllPag.openAssets("lifeplan_open_constellation_all.pag")
        binding.constellationPag.alpha = 0f
        binding.constellationPag.openAssets("lifeplan_open_constellation.pag")

        binding.ivClose.animate().alpha(1f).setDuration(SENTENCE_FADE_DURATION * 2)
            .setInterpolator(DecelerateInterpolator()).start()

        startLightRotationAnimation()

        // Chooses the entry path. With node "openDoor" the intro is skipped and a question is
        // requested at once. Otherwise "notEnabled" plays the full intro, and "completed" shows
        // the welcome-back text with the open-new and again buttons. Any other status, or no info,
        // starts nothing here.
        val rebornInfo = getLifePlanUserRebornInfo()
        if (rebornInfo?.rebornChapterStatus == "notEnabled") {
            if (rebornInfo.rebornOpenNode == "openDoor") {
                //直接显示问题
                viewModel.question(false)
            } else {
                binding.constellationAllPag.alpha = 1f
                // 启动第一阶段动画
                startFirstAnimations()
                viewModel.question(true)
            }
        } else if (rebornInfo?.rebornChapterStatus == "completed") {
            if (rebornInfo.rebornOpenNode == "openDoor") {
                //直接显示问题
                viewModel.question(false)
            } else {
                // Opens the door scene immediately, without the start button that openNext would
                // add.
                justOpenWithoutBtn()
                binding.tvSentence5.text = "欢迎回来！\n准备好开启下一段旅程了吗"
                binding.tvSentence5.animate()
                    .alpha(1f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(1800L)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
                // Both buttons become clickable only when their scale-in ends, and their click
                // handlers also require alpha 1.
                binding.tvOpenNew.show()
                binding.tvOpenNew.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(SENTENCE_FADE_DURATION)
                    .withEndAction {
                        binding.tvOpenNew.isEnabled = true
                    }
                    .setInterpolator(DecelerateInterpolator())
                    .start()
                binding.tvAgain.show()
                binding.tvAgain.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(SENTENCE_FADE_DURATION)
                    .withEndAction {
                        binding.tvAgain.isEnabled = true
                    }
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
        }

        binding.tvOpenNew.setOnClick {
            // The alpha check ignores taps while the button is faded out or still fading.
            if (it.alpha == 1f) {
                it.clickToScale()
                binding.tvOpenNew.isEnabled = false
                binding.tvAgain.isEnabled = false
                binding.tvOpenNew.animate().alpha(0f).setDuration(500L).start()
                binding.tvAgain.animate().alpha(0f).setDuration(500L).start()

                startAgainAnimation()
                // postValue delivers asynchronously, and the firstQuestion observer drops the null
                // through its pair != null check; resetting lastQuestionSize and questionLoaded
                // makes the next request start from a fresh first question.
                viewModel.firstQuestion.postValue(null)
                viewModel.lastQuestionSize = 0
                viewModel.questionLoaded.set(false)
                // 启动问题界面
                viewModel.question(true)
            }
        }

        binding.tvAgain.setOnClick {
            if (it.alpha == 1f) {
                it.clickToScale()
                // Confirming posts "againOpen" on the shared step event and logs an event; this
                // fragment does not navigate by itself.
                val dialog = LifePlanChapterListDialog()
                dialog.confirm = {
                    LifePlanEvent.stepEvent.postValue("againOpen")
                    event("JH0003")
                }
                dialog.showByFM(childFragmentManager)
            }
        }
    }

    private fun statusBar() {
        // Each time the insets change, the skip and close views get a top margin equal to the
        // status-bar inset; the insets are returned unconsumed so the children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.tvSkip.layoutParams =
                (binding.tvSkip.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = statusBarInsets.top
                }
            binding.ivClose.layoutParams =
                (binding.ivClose.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = statusBarInsets.top
                }
            insets
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun observer() {
        // firstQuestion reaches handleQuestion here only after needShowFirst was set; otherwise
        // startButtonClickAnimation or startAgainAnimation read its current value directly.
        observeForever(viewModel.firstQuestion) { pair ->
            if (needShowFirst && pair != null) {
                handleQuestion(pair)
            }
        }
        // Later questions are shown as they arrive, and handleQuestion ignores null.
        observeForever(viewModel.questionStore) { pair ->
            handleQuestion(pair)
        }
        // A non-empty answer list swaps the question panel for the result panel; when the result
        // fragment calls back, that panel hides and continueDoor runs 500 ms later to advance the
        // door.
        observeForever(viewModel.answerStore) { list ->
            if (!list.isNullOrEmpty()) {
                //结果界面
                binding.fragQuestion.hide()

                binding.tvSentence5.animate()
                    .alpha(0f)
                    .setDuration(500L)
                    .start()

                if (questionSelectResultFrag?.isAdded == true) {
                    binding.fragQuestionResult.show()
                    questionSelectResultFrag?.show(list) {
                        binding.fragQuestionResult.hide()

                        safeRunOnMainDelay({
                            //开门动画
                            continueDoor()
                        }, 500)
                    }
                }
            }
        }
        // A skipped-to question opens the door scene at once and is shown 300 ms later, so the
        // door cross-fade has begun before the text changes.
        observeForever(viewModel.questionSkipStore) { pair ->
            if (pair != null) {
                justOpenWithoutBtn()
                safeRunOnMainDelay({
                    handleQuestion(pair)
                }, 300)
            }
        }
    }

    private fun setupViews() {
        // Cleared first so that a second initView does not add the views twice.
        textViews.clear()
        textViews.addAll(
            listOf(
                binding.tvSentence1,
                binding.tvSentence2,
                binding.tvSentence3,
                binding.tvSentence4
            )
        )

        binding.ivClose.setOnClick {
            showExitDialog()
        }
        binding.tvSkip.setOnClick {
            // Cancels the pending sentence fades, which also drops their end actions, so the
            // intro's own openNext does not run in addition to this one.
            if (it.alpha == 1f) {
                textViews.forEach { tv ->
                    tv.animate().cancel()
                    tv.alpha = 0f
                }
                openNext()
            }
        }
        binding.tvStart.setOnClick {
            // 开始按钮点击事件
            if (it.alpha == 1f) {
                startButtonClickAnimation()
            }
        }
    }

    /**
     * Confirming finishes the whole host activity, not just this fragment.
     */
    private fun showExitDialog() {
        val exitDialog = LifePlanExitDialog()
        exitDialog.setOnConfirmExit {
            activity?.finish()
        }
        exitDialog.showByFM(childFragmentManager)
    }

    /**
     * Skip fades in 500 ms after entry, and the sentences begin 200 ms after that.
     */
    private fun startFirstAnimations() {
        // 显示跳过按钮
        safeRunOnMainDelay({
            binding.tvSkip.animate().alpha(1f).setDuration(SENTENCE_FADE_DURATION * 2)
                .setInterpolator(DecelerateInterpolator()).start()
            safeRunOnMainDelay({
                startSentenceAnimation()
            }, 200)
        }, 500)
    }

    /**
     * The sentences start 2800 ms apart and each fades in over 2500 ms, so the fourth ends at 8400
     * + 2500 = 10900 ms; only then are all four hidden.
     */
    private fun startSentenceAnimation() {
        sentenceShowAnimation(binding.tvSentence1)
        sentenceShowAnimation(binding.tvSentence2, 2800)
        sentenceShowAnimation(binding.tvSentence3, 5600)
        sentenceShowAnimation(binding.tvSentence4, 8400) {
            hideSentenceAnimation()
        }
    }

    /**
     * All four hides share the same 2200 ms delay and 1000 ms duration, so they fade together and
     * only the fourth's end action calls openNext, 3200 ms after hiding starts.
     */
    private fun hideSentenceAnimation() {
        sentenceHideAnimation(binding.tvSentence1)
        sentenceHideAnimation(binding.tvSentence2)
        sentenceHideAnimation(binding.tvSentence3)
        sentenceHideAnimation(binding.tvSentence4) {
            openNext()
        }
    }

    private fun sentenceShowAnimation(
        view: View,
        delay: Long = 0L,
        action: (() -> Unit)? = null
    ) {
        // The delay is set on every call because a view's ViewPropertyAnimator keeps its settings
        // between animations; the action runs only if the fade completes.
        view.animate()
            .alpha(1f)
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setStartDelay(delay)
            .setDuration(2500L)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                action?.invoke()
            }
            .start()
    }

    private fun sentenceHideAnimation(view: View, action: (() -> Unit)? = null) {
        view.animate()
            .alpha(0f)
            .setStartDelay(2200L)
            .setDuration(1000L)
            .withEndAction {
                action?.invoke()
            }
            .start()
    }

    /**
     * Starts both door layers, which the progress listeners pause at the stop for the current
     * questionStep, loads the water and star layers, and cross-fades from the default background
     * to the light and constellation layers over 500 ms.
     */
    private fun justOpenWithoutBtn() {
        binding.tvSentence5.animate().alpha(0f).setDuration(500L).start()
        binding.tvSkip.animate().alpha(0f).setDuration(300L).start()
        binding.doorPag.startAnimation()
        binding.doorDarkPag.startAnimation()
        binding.waterPag.openAssets("lifeplan_open_water.pag")
        binding.starPag.openAssets("lifeplan_open_star.pag")

        binding.ivDefBg.animate().alpha(0f).setDuration(500L).start()
        binding.ivLight.animate().alpha(1f).setDuration(500L).start()
        binding.doorDarkPag.animate().alpha(1f).setDuration(500L).start()
        binding.constellationAllPag.animate().alpha(0f).setDuration(500L).start()
        binding.constellationPag.animate().alpha(1f).setDuration(500L).start()
    }

    /**
     * Reached from the end of the intro and from skip; after 500 ms it opens the door scene and
     * shows sentence 5 with the start button.
     */
    private fun openNext() {
        safeRunOnMainDelay(
            {
                justOpenWithoutBtn()
                sentence5Anim()
            }, 500
        )
    }

    private fun showQuestionSelection(question: LifePlanOpenQuestionItemBean?) {
        // Only acts when the child fragment is attached; the chosen option is stamped with the
        // question's problem text before it goes to viewModel.answer.
        if (questionSelectFrag?.isAdded == true) {
            binding.fragQuestion.show()
            questionSelectFrag?.showQuestionSelection(question) { selOption ->
                selOption.question = question?.problem
                viewModel.answer(selOption)
            }
        }
    }

    // 按钮点击动画
    private fun startButtonClickAnimation() {
        // Disabled at once so that repeated taps cannot queue several lookups. After 200 ms the
        // first question is shown if it has already loaded; otherwise needShowFirst lets the
        // observer show it when it arrives.
        binding.tvStart.isEnabled = false
        binding.tvStart.vibrateEffect()
        binding.tvStart.clickToScale(160L)
        SoundEffectUtils.playTypeSound(context, SoundType.LIFEPLAN_OPTION_ONE_CLICK)
        safeRunOnMainDelay(
            {
                viewModel.firstQuestion.value?.let { pair ->
                    handleQuestion(pair)
                } ?: run {
                    needShowFirst = true
                }
            }, 200
        )
    }

    private fun pagListener() {
        // On each progress tick the door pauses once it passes the stop for the current
        // questionStep: step 0 on any progress above 0, steps 1 to 3 at 0.25, 0.45 and 0.58, and
        // any other step at 0.95. For example, with step 2 continueDoor resumes at 0.27 and the
        // door plays until a tick at or above 0.45. Null progress counts as 0.
        binding.doorPag.progressListener = SafeTask(this) {
            if (viewModel.questionStep.get() == 0 && (it ?: 0.0) > 0.00) {
                binding.doorPag.pauseAnimation()
            } else if (viewModel.questionStep.get() == 1 && (it ?: 0.0) >= 0.25) {
                binding.doorPag.pauseAnimation()
            } else if (viewModel.questionStep.get() == 2 && (it ?: 0.0) >= 0.45) {
                binding.doorPag.pauseAnimation()
            } else if (viewModel.questionStep.get() == 3 && (it ?: 0.0) >= 0.58) {
                binding.doorPag.pauseAnimation()
            } else if ((it ?: 0.0) >= 0.95) {
                binding.doorPag.pauseAnimation()
            }
        }
        // Uses the same stop table as the main door, so the two layers pause at the same points.
        binding.doorDarkPag.progressListener = SafeTask(this) {
            if (viewModel.questionStep.get() == 0 && (it ?: 0.0) > 0.00) {
                binding.doorDarkPag.pauseAnimation()
            } else if (viewModel.questionStep.get() == 1 && (it ?: 0.0) >= 0.25) {
                binding.doorDarkPag.pauseAnimation()
            } else if (viewModel.questionStep.get() == 2 && (it ?: 0.0) >= 0.45) {
                binding.doorDarkPag.pauseAnimation()
            } else if (viewModel.questionStep.get() == 3 && (it ?: 0.0) >= 0.58) {
                binding.doorDarkPag.pauseAnimation()
            } else if ((it ?: 0.0) >= 0.95) {
                binding.doorDarkPag.pauseAnimation()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleQuestion(pair: Pair<LifePlanOpenQuestionListBean?, Boolean>?) {
        // Shows the first entry of the problem list. Sentence 5 fades out over 250 ms, takes the
        // new text and fades back in, and only then does the option picker appear.
        pair ?: return
        needShowFirst = false
        if (binding.tvSkip.isVisible && binding.tvSkip.alpha != 0f) {
            binding.tvSkip.animate().alpha(0f).setDuration(500L).start()
        }

        binding.tvSentence5.animate()
            .alpha(0f)
            .setDuration(250L)
            .withEndAction {
                binding.tvSentence5.text = pair.first?.problemList?.firstOrNull()?.problem

                binding.tvSentence5.animate()
                    .alpha(1f)
                    .setDuration(250L)
                    .withEndAction {
                        // When pair.second is true, this question is treated as the first one:
                        // questionStep resets to 0, and a visible start button first fades out
                        // over 400 / 8 * 3 = 150 ms before the picker is shown.
                        if (pair.second == true) {
                            if (binding.tvStart.isVisible) {
                                binding.tvStart.animate().alpha(0f)
                                    .setDuration(SENTENCE_FADE_DURATION / 8 * 3)
                                    .setInterpolator(DecelerateInterpolator())
                                    .withEndAction {
                                        binding.tvStart.isVisible = false
                                        //先展示第一个，前面先留白
                                        viewModel.questionStep.set(0)
                                        showQuestionSelection(pair.first?.problemList?.firstOrNull())
                                    }.start()
                            } else {
                                viewModel.questionStep.set(0)
                                showQuestionSelection(pair.first?.problemList?.firstOrNull())
                            }
                        } else {
                            showQuestionSelection(pair.first?.problemList?.firstOrNull())
                        }
                    }
                    .start()
            }
            .start()
    }

    private fun continueDoor() {
        // Maps the step just answered to a resume point just past the previous stop: step 1
        // resumes at 0.03 (past 0), step 2 at 0.27 (past 0.25), step 3 at 0.47 (past 0.45), step 4
        // at 0.6 (past 0.58), step 5 at 0.82, and any other step at 0.02.
        val progress = when (viewModel.questionStep.get()) {
            1 -> {
                0.03
            }

            2 -> {
                0.27
            }

            3 -> {
                0.47
            }

            4 -> {
                0.6
            }

            5 -> {
                0.82
            }

            else -> {
                0.02
            }
        }
        val message = "continueDoor --- start: $progress"
        AppLogger.tag("").d(message)
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog(message)
        }
        // Both layers jump to the same progress and play until the listeners pause them at the
        // next stop.
        binding.doorPag.setAnimationProgress(progress)
        binding.doorPag.startAnimation()
        binding.doorDarkPag.setAnimationProgress(progress)
        binding.doorDarkPag.startAnimation()
        //开门动画结束
        safeRunOnMainDelay(
            {
                // After the 1500 ms door run, a questionStep at or above totalQuestionSize submits
                // the answers and ends; otherwise the next question is requested.
                if (viewModel.questionStep.get() >= viewModel.totalQuestionSize) {
                    endToGenPlan()
                } else {
                    viewModel.questionNext()
                }
            }, 1500
        )
    }

    private fun endToGenPlan() {
        viewModel.submitQuestion()
        // Fades the close icon and starts the zoom on the container's next frame, after the submit
        // call has been made.
        binding.container.post {
            // 淡出关闭按钮
            binding.ivClose.animate().alpha(0f).setDuration(200L).start()
            // 执行放大动画
            startZoomInAnimation()
        }

        event("JH0002")
    }

    private fun startZoomInAnimation() {
        binding.container.run {
            clearAnimation()
            binding.endLightPag.openAssets("lifeplan_open_door_end_light.pag")
            // 重新计算 pivotX 和 pivotY
            val targetX = binding.doorPag.x + binding.doorPag.width / 2f - 100
            val targetY = binding.doorPag.y + binding.doorPag.height / 2f
            pivotX = targetX
            pivotY = targetY

            animate()
                .scaleX(1.5f)
                .scaleY(1.5f)
                .setDuration(1500L)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }

        // 延迟进入下一阶段
        safeRunOnMainDelay({
            // Posts "generatePlan" 1500 + 860 = 2360 ms after the zoom starts, which is 860 ms
            // after it ends.
            LifePlanEvent.stepEvent.postValue("generatePlan")
        }, 1500 + 860)
    }

    // 开始光圈顺时针摇晃动画
    private fun startLightRotationAnimation() {
        // Canceling first keeps a single animator; the rotation swings between 10 and 0 degrees,
        // 2000 ms each way, reversing until stopLightRotationAnimation.
        lightRotationAnimator?.cancel()
        lightRotationAnimator = ObjectAnimator.ofFloat(binding.ivLight, "rotation", 10f, 0f).apply {
            duration = 2000L // 每次摇晃周期2秒
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            interpolator = LinearInterpolator()
            start()
        }
    }

    // 停止光圈动画
    private fun stopLightRotationAnimation() {
        lightRotationAnimator?.cancel()
        lightRotationAnimator = null
    }

    /**
     * Replays the four-sentence intro with welcome-back text at the same 2800 ms spacing. Unlike
     * the first run, it skips openNext and the start button and shows the first question straight
     * after the hide, or sets needShowFirst if it has not loaded yet.
     */
    private fun startAgainAnimation() {
        binding.tvSentence5.animate().alpha(0f).setDuration(360L).start()

        binding.tvSentence1.text = "欢迎你回来——"
        binding.tvSentence2.text = "上一次旅程中，有遗憾也有成长"
        binding.tvSentence3.text = "这一次，让我们再次"
        binding.tvSentence4.text = "重启人生，走向更好的未来"

        // 开始第一阶段动画
        sentenceShowAnimation(binding.tvSentence1)
        sentenceShowAnimation(binding.tvSentence2, 2800)
        sentenceShowAnimation(binding.tvSentence3, 5600)
        sentenceShowAnimation(binding.tvSentence4, 8400) {
            //开始转场
            sentenceHideAnimation(binding.tvSentence1)
            sentenceHideAnimation(binding.tvSentence2)
            sentenceHideAnimation(binding.tvSentence3)
            sentenceHideAnimation(binding.tvSentence4) {
                viewModel.firstQuestion.value?.let { pair ->
                    handleQuestion(pair)
                } ?: run {
                    needShowFirst = true
                }
            }
        }
    }

    private fun sentence5Anim() {
        // Starts sentence 5 from 0.9 scale so that it grows to full size while fading in; the
        // start button is made visible and scaled over 400 ms, and its click handler still
        // requires alpha 1.
        binding.tvSentence5.scaleX = 0.9f
        binding.tvSentence5.scaleY = 0.9f
        binding.tvSentence5.animate()
            .alpha(1f)
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(SENTENCE_FADE_DURATION * 9 / 2)
            .setInterpolator(DecelerateInterpolator())
            .start()
        binding.tvStart.isVisible = true
        binding.tvStart.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(SENTENCE_FADE_DURATION)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }
}
