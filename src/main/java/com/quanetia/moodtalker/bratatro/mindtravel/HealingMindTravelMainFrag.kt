/*
 * Runs a multi-step guided travel screen: it parses a travel bean from the arguments, asks the
 * shared view model for detail and egg data, then plays a timed chain of animations from a white
 * cover fade through a start view, question rounds and a final scrolled summary. Progress lives in
 * the view model's stepStore/stepNum: showUIElements posts 1, handleStartTravel posts 2, each
 * answer at steps 2 to 4 posts the next step, an answer at step 5 leads to 6 and then 7, and the
 * summary scroll ends at 8. Answers come back from the child question fragment into
 * handleQuestionSelected, which submits the option and schedules delayed callbacks with
 * safeRunOnMainDelay. Error and retry live data pause the flow, and canShowQuestion remembers a
 * question that could not be shown so the detailInfo observer can reopen it.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator

import com.quanetia.animator.breathAnim
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrMindtravelFragMainBinding
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.speech.HealingMindTravelBean
import com.quanetia.xindao.entity.speech.HealingMindTravelOptionBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.route.event.MusicEvent

/**
 * Views come from the binding built in getViewBinding; setup is split between initData, which
 * wires data and observers, and initView, which prepares views and starts the cover sequence.
 */
class HealingMindTravelMainFrag : BaseVBindingFrag<MdrMindtravelFragMainBinding>() {

    /**
     * Resolved lazily on first use; it holds the step number, detail data, current question,
     * summary sentences and the retry and error flags that every stage below reads.
     */
    private val viewModel by lazy { getParentViewModel(HealingMindTravelVM::class.java) }

    /**
     * Used only for its statusHeight, which sets the close button's top margin.
     */
    private val statusVM by lazy {
        rootActivity.getViewModel(StatusListenerVM::class.java)
    }

    private var inHealingRoom = false

    /**
     * Parsed in initData and left null when the argument is missing or parsing throws; its id is
     * passed to getDetail, retryTravel and getEndSummary, and its eggId selects the egg.
     */
    private var mindTravel: HealingMindTravelBean? = null

    // 选择题Fragment引用
    private var questionSelectFrag: HealingMindTravelQuestionSelectFrag? = null

    /**
     * Found by id in initSubFragments; it receives setResult from the detail observer and
     * animateAppear once step 8 is reached.
     */
    private var sumResultFrag: HealingMindTravelResultFrag? = null

    private val speedupTextAnimationView by lazy {
        binding.speedupTextAnimationView
    }

    private val textScrollAnimationView by lazy {
        binding.textScrollAnimationView
    }

    private val textScrollResultView by lazy {
        binding.textScrollResultView
    }

    /**
     * Set when a question could not be shown, either because none was loaded yet or because a
     * retry hid it at step 2 or later; cleared as soon as a question is actually handed to the
     * child fragment.
     */
    private var canShowQuestion: Boolean = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrMindtravelFragMainBinding =
        MdrMindtravelFragMainBinding.inflate(inflater, container, false)

    /**
     * The uid is lowercased before matching, so "DEER" picks the deer asset; null and any unknown
     * uid fall through to the bear asset, the same file as "bear".
     */
    @Suppress("SpellCheckingInspection")
    private fun getAnimationFileName(eggUid: String?): String {
        return when (eggUid?.lowercase()) {
            "fox" -> "mindtravel/healing_mindtravel_fox.pag"
            "deer" -> "mindtravel/healing_mindtravel_deer.pag"
            "bear" -> "mindtravel/healing_mindtravel_bear.pag"
            else -> "mindtravel/healing_mindtravel_bear.pag"
        }
    }


    /**
     * Timeline after the fifth answer: at 800 ms indicator 4 lights (updateIndicator(5) gives 5 -
     * 2 = 3), step 6 is posted and a speedup starts; at 1300 ms the revelation text plays; at 7200
     * ms a second speedup and the light cover lead into the summary scroll. The submit callback is
     * empty, so the result of submitOption does not change this flow.
     */
    private fun handleFinalStepSelection(selOption: HealingMindTravelOptionBean?) {
        viewModel.submitOption(viewModel.detailInfo.value?.id, selOption?.id) {}
        // 进入最终状态
        safeRunOnMainDelay({
            // Passing 5 lights the last of the four indicators.
            updateIndicator(5)
            viewModel.stepStore.postValue(6)
            startSpeedup()
        }, 800)

        safeRunOnMainDelay({
            // The revelation string is split on "/" into sentences, so "a/b/c" plays three lines;
            // a null option or revelation skips the text.
            selOption?.revelation?.split("/")?.let { sentences ->
                startSpeedupTextAnimation(sentences)
            }
        }, 1300)

        safeRunOnMainDelay({
            // The second half runs only if stepNum still reads 6 when this fires, 7200 ms after
            // the answer.
            if (viewModel.stepNum == 6) {
                startSpeedup()
                safeRunOnMainDelay({
                    // 更新为光球
                    viewModel.stepStore.postValue(7)
                    binding.speedupAnimationView.visibility = View.VISIBLE
                    // The light cover is played once, then faded out over 360 ms a second later
                    // while the summary scroll starts underneath it.
                    binding.speedupAnimationView.setLoops(1)
                    binding.speedupAnimationView.openAssets("mindtravel/healing_mindtravel_light_cover.pag")

                    safeRunOnMainDelay({
                        startTextScrollAnimation()
                        ObjectAnimator.ofFloat(binding.speedupAnimationView, "alpha", 1f, 0f).apply {
                            duration = 360
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    binding.speedupAnimationView.visibility = View.GONE
                                }
                            })
                            start()
                        }
                    }, 1000)
                }, 1500)
            }
        }, 7200)
    }

    /**
     * The middle-step timeline mirrors the final one: at 800 ms the answered step's indicator
     * lights, the next step is posted and a speedup starts; at 1300 ms the revelation text plays;
     * at 6800 ms the next question is requested.
     */
    private fun handleMiddleStepSelection(selOption: HealingMindTravelOptionBean?) {
        viewModel.submitOption(viewModel.detailInfo.value?.id, selOption?.id) {}

        // Captured before any delayed callback runs, so the indicator and posted step both refer
        // to the step that was answered; at step 3 indicator 2 lights and 4 is posted.
        val lastStep = viewModel.stepNum
        val nextStep = lastStep + 1

        // 更新指示器到下一步
        safeRunOnMainDelay({
            updateIndicator(lastStep)
            viewModel.stepStore.postValue(nextStep)
            startSpeedup()
        }, 800)

        safeRunOnMainDelay({
            selOption?.revelation?.split("/")?.let { sentences ->
                startSpeedupTextAnimation(sentences)
            }
        }, 1300)

        safeRunOnMainDelay({
            showQuestionSelection()
        }, 6800)
    }

    /**
     * Entry point for every answer from the child fragment; the option light moves to slot stepNum
     * - 2 and the question is hidden after 740 ms, before the step-specific chain begins.
     */
    private fun handleQuestionSelected(selOption: HealingMindTravelOptionBean?) {
        val answerText = selOption?.optionText ?: ""
        // Falls back to an empty string when no option arrives, only for the log line.
        println("🎯 用户选择完成: $answerText")

        // 显示选项点亮动画
        showOptionLightAnimation(viewModel.stepNum - 2)

        // 隐藏选择题
        safeRunOnMainDelay({
            questionSelectFrag?.hideQuestionSelection()
        }, 740)

        // 根据不同情况处理选择完后的动画和数据
        when (viewModel.stepNum) {
            in 2..4 -> {
                handleMiddleStepSelection(selOption)
            }

            5 -> {
                handleFinalStepSelection(selOption)
            }
        }
    }

    /**
     * Shrinks the start view away and starts the first speedup; 5000 ms later it posts step 2,
     * requests the first question and fades the indicator row in over 360 ms.
     */
    private fun handleStartTravel() {
        hideUIElements()
        startSpeedup()
        safeRunOnMainDelay({
            viewModel.stepStore.postValue(2)
            // 穿越动画播放完后显示选择题
            showQuestionSelection()
            binding.indicatorView.apply {
                visibility = View.VISIBLE
                alpha = 0f
                ObjectAnimator.ofFloat(binding.indicatorView, "alpha", 0f, 1f).apply {
                    duration = 360
                    start()
                }
            }
        }, 5000)
    }

    /**
     * Resets every overlay that a later stage can show, including the question container and the
     * result fragment container.
     */
    private fun hideAllSubFragments() {
        binding.fragQuestion.hide()
        speedupTextAnimationView.visibility = View.GONE
        textScrollAnimationView.visibility = View.GONE
        textScrollResultView.visibility = View.GONE
        binding.sumResultFrag.hide()
    }

    /**
     * 隐藏错误视图
     */
    private fun hideErrorView() {
        // Visibility is set to GONE only after the 300 ms fade ends, so the view stays visible
        // while fading.
        ObjectAnimator.ofFloat(binding.errorView, "alpha", 1f, 0f).apply {
            duration = 300
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.errorView.visibility = View.GONE
                }
            })
            start()
        }
    }

    /**
     * Fades and scales the start view to 0.1 over 360 ms; on end it stops the breathing animations
     * on the title and button and hides the start view. Also called from the retry observer before
     * step 2.
     */
    private fun hideUIElements() {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.startView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(binding.startView, "scaleX", 1f, 0.1f),
                ObjectAnimator.ofFloat(binding.startView, "scaleY", 1f, 0.1f)
            )
            duration = 360
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.titleImageView.apply { clearAnimation() }
                    binding.startButton.apply { clearAnimation() }
                    binding.startView.apply { hide() }
                }
            })
            start()
        }
    }

    /**
     * The safe casts give null when a container holds no fragment of the expected type, and every
     * later call on these fields uses ?. so it is then skipped.
     */
    private fun initSubFragments() {
        // 初始化选择题Fragment
        questionSelectFrag =
            childFragmentManager.findFragmentById(R.id.fragQuestion) as? HealingMindTravelQuestionSelectFrag
        sumResultFrag =
            childFragmentManager.findFragmentById(R.id.sumResultFrag) as? HealingMindTravelResultFrag

        binding.sumResultFrag.hide()
        hideAllSubFragments()
    }

    /**
     * Runs when the shake ends: the speedup view fades over 300 ms, its image is cleared, and 200
     * ms later alpha is restored to 1 so the next startSpeedup is visible again.
     */
    private fun onSpaceShipShakeAnimationComplete() {
        println("🎯 太空船已回到原始位置")

        // 淡出并清除加速动画内容
        ObjectAnimator.ofFloat(binding.speedupAnimationView, "alpha", 1f, 0f).apply {
            duration = 300
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.speedupAnimationView.setImageResource(0) // 清除图片

                    // 重置alpha值供下次使用
                    safeRunOnMainDelay({
                        binding.speedupAnimationView.apply { alpha = 1f }
                    }, 200)
                }
            })
            start()
        }
    }

    /**
     * Runs on every eggDetail emission; the asset is chosen from viewModel.eggUid rather than from
     * the emitted value.
     */
    private fun playAnimationByEggType() {
        binding.spaceShipAnimationView.apply { visibility = View.VISIBLE }
        val fileName = getAnimationFileName(viewModel.eggUid)
        binding.spaceShipAnimationView.openAssets(fileName)
    }


    /**
     * 播放穿越背景音乐
     */
    private fun playTravelBgm() {
        // playTravelBgm and stopTravelBgm post pairs that share the second value and differ only
        // in the first; this one runs on every onResume.
        MusicEvent.localEvent.postEvent(0 to 6)
    }

    /**
     * 停止穿越背景音乐
     */
    private fun stopTravelBgm() {
        MusicEvent.localEvent.postEvent(2 to 6)
    }

    /**
     * Only the speedup and text views are hidden here; the result text view is hidden separately
     * by hideAllSubFragments.
     */
    private fun setupAnimationViews() {
        // 初始化所有动效视图为隐藏状态
        binding.speedupAnimationView.visibility = View.GONE
        speedupTextAnimationView.visibility = View.GONE
        textScrollAnimationView.visibility = View.GONE
    }

    /**
     * The close button and the showError observer both post 1 to onCloseClick; the exit dialog
     * posts it only after confirmation.
     */
    private fun setupGestures() {
        binding.closeBtn.setOnClickListener {
            HealingMindTravelExitDialog().apply {
                onConfirmExit = {
                    viewModel.onCloseClick.postValue(1)
                }
            }.show(parentFragmentManager, "exit_dialog")
        }

        binding.startButton.setOnClickListener {
            SoundEffectUtils.playTypeSound(context, SoundType.CLICK)
            handleStartTravel()
        }

        // Retry clears showRetry, fades out the error view, then reloads by stage: for stepNum
        // above 4 the result counter is reset and the end summary is requested; otherwise
        // retryTravel gets step 1 before step 2 and step 2 from step 2 to 4, so stepNum 3 retries
        // with 2.
        binding.errorView.onRetryClick = {
            // 重置页面状态
            viewModel.showRetry.postValue(false)
            hideErrorView()

            if (viewModel.stepNum > 4) {
                viewModel.getResultCount = 0
                viewModel.getEndSummary(mindTravel?.id, true)
            } else {
                val step = if (viewModel.stepNum < 2) 1 else 2
                viewModel.retryTravel(mindTravel?.id, step) {}
            }
        }
    }

    /**
     * Puts all four indicators in their static drawable; updateIndicator later replaces one with
     * the animated asset.
     */
    private fun setupIndicators() {
        binding.indicator1.setImageResource(R.drawable.healing_mindtravel_indicator)
        binding.indicator2.setImageResource(R.drawable.healing_mindtravel_indicator)
        binding.indicator3.setImageResource(R.drawable.healing_mindtravel_indicator)
        binding.indicator4.setImageResource(R.drawable.healing_mindtravel_indicator)
    }

    private fun setupObservers() {
        observe(viewModel.detailInfo) {
            // Null detail values are ignored, so the label keeps its previous text.
            it ?: return@observe
            binding.messageLabel.text = it.coreProposition

            // The result fragment is filled only when a final summary is present; a null or empty
            // summary leaves it untouched.
            if (!it.finalSummary.isNullOrEmpty()) {
                sumResultFrag?.setResult(it)
            }

            // While retrying, incoming detail starts no animation. Steps 2 to 5 reopen only a
            // question that was held back after a retry, and steps 6 to 7 replay the scroll only
            // once getResultCount is positive.
            if (!viewModel.retrying) {
                // Step 1 redraws the start view, which also posts step 1 again.
                if (viewModel.stepNum == 1) {
                    showUIElements()
                } else if (viewModel.stepNum in 2..5) {
                    if (viewModel.hasRetry && canShowQuestion) {
                        showQuestionSelection()
                    }
                } else if (viewModel.stepNum in 6..7) {
                    if (viewModel.getResultCount > 0) {
                        startTextScrollAnimation()
                    }
                }
            }
        }

        // Any true value shows the network toast and closes the screen 800 ms later; false or null
        // does nothing.
        observe(viewModel.showError) {
            if (it == true) {
                ToastUtils.showToast("哎呀！网络好像有问题，稍后再来吧")
                safeRunOnMainDelay({
                    viewModel.onCloseClick.postValue(1)
                }, 800)
            }
        }

        // Before step 2 the start view is hidden; from step 2 on the question container is hidden
        // and canShowQuestion is set, so the question can be shown again once retry data arrives.
        observe(viewModel.showRetry) {
            if (it == true) {
                showErrorView()
                if (viewModel.stepNum < 2) {
                    hideUIElements()
                } else {
                    canShowQuestion = true
                    binding.fragQuestion.hide()
                }
            }
        }
    }

    /**
     * Indicators must be reset before the child fragments are looked up and the overlays hidden.
     */
    private fun setupViews() {
        setupIndicators()
        initSubFragments()
    }

    /**
     * Cover timeline: the white overlay fades in over 500 ms, the background becomes visible, the
     * overlay waits 800 ms and fades out over 500 ms, then is removed; after another 200 ms the
     * ship slides from its (100, 300) offset to rest over 200 ms, so the start view appears about
     * 2200 ms after this call.
     */
    private fun showCoverAppear() {
        // 先隐藏UI元素
        binding.bgView.alpha = 0f
        binding.startView.alpha = 0f
        binding.spaceShipAnimationView.alpha = 0f
        binding.spaceShipAnimationView.translationX = 100f
        binding.spaceShipAnimationView.translationY = 300f

        binding.bgView.openAssets("mindtravel/healing_mindtravel_bg.pag")

        // 创建白色覆盖图层
        val coverView = View(context).apply {
            setBackgroundColor(resources.getColor(android.R.color.white))
            alpha = 0f
        }
        // The overlay is added to the root at full size and removed in the fade-out end listener,
        // so it exists only during this sequence.
        binding.root.addView(coverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // 白色覆盖动画：0.5s淡入，0.5s淡出
        val grayFadeIn = ObjectAnimator.ofFloat(coverView, "alpha", 0f, 1f).apply {
            duration = 500
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.bgView.alpha = 1f
                    // 白色淡出，显示背景图
                    val grayFadeOut = ObjectAnimator.ofFloat(coverView, "alpha", 1f, 0f).apply {
                        duration = 500
                        startDelay = 800
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // 移除白色覆盖图层
                                binding.root.removeView(coverView)

                                AnimatorSet().apply {
                                    playTogether(
                                        ObjectAnimator.ofFloat(binding.spaceShipAnimationView, "alpha", 0f, 1f),
                                        ObjectAnimator.ofFloat(binding.spaceShipAnimationView, "translationX", 100f, 0f),
                                        ObjectAnimator.ofFloat(binding.spaceShipAnimationView, "translationY", 300f, 0f)
                                    )
                                    duration = 200
                                    startDelay = 200
                                    addListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            SoundEffectUtils.playTypeSound(context, SoundType.SHOW)
                                            showUIElements()
                                        }
                                    })
                                    start()
                                }
                            }
                        })
                        start()
                    }
                }
            })
            start()
        }
    }

    /**
     * Visibility is set before the 300 ms fade so the fade is seen; alpha starts at 0 each time.
     */
    private fun showErrorView() {
        binding.errorView.apply { visibility = View.VISIBLE }
        ObjectAnimator.ofFloat(binding.errorView, "alpha", 0f, 1f).apply {
            duration = 300
            start()
        }
    }


    /**
     * 显示选项点亮动画
     */
    private fun showOptionLightAnimation(step: Int) {
        // 播放点亮动画
        binding.optionLightView.apply {
            translationX = 0f
            openAssets("mindtravel/healing_mindtravel_option_light_down.pag")
            animate()
                .translationX(34f.dp * step)
                .setDuration(500)
                .start()
        }

        safeRunOnMainDelay({
            binding.optionLightView.setImageResource(0)
        }, 1100)
    }

    private fun showQuestionSelection() {
        // With no question loaded yet, the flag is left set so the detailInfo observer can show it
        // when data arrives at steps 2 to 5.
        val question = viewModel.currentQuestion
            ?: run {
                canShowQuestion = true
                return
            }
        // While a retry is showing nothing is displayed; canShowQuestion was already set by the
        // showRetry observer, so the question can still be reopened later.
        if (viewModel.showRetry.value == true) {
            return
        }

        canShowQuestion = false

        // The question is handed over only if the child fragment exists and is added; the show
        // sound at the end still plays whenever a question exists and no retry is showing.
        questionSelectFrag?.let { frag ->
            if (frag.isAdded) {
                binding.fragQuestion.show()
                frag.showQuestionSelection(
                    question.advancedQuestion ?: "",
                    question.options ?: emptyList()
                ) { selectedOption ->
                    handleQuestionSelected(selectedOption)
                }
            }
        }
        SoundEffectUtils.playTypeSound(context, SoundType.SHOW)
    }

    /**
     * Pops the start view in over 600 ms with overshoot and posts step 1; once the start button's
     * 300 ms fade ends, the title and button start breathing and the close button is shown and
     * faded to full opacity over 360 ms.
     */
    internal fun showUIElements() {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.startView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(binding.startView, "scaleX", 0.1f, 1f),
                ObjectAnimator.ofFloat(binding.startView, "scaleY", 0.1f, 1f)
            )
            duration = 600
            interpolator = OvershootInterpolator()
            start()
        }
        binding.startView.apply {
            show()
        }
        viewModel.stepStore.postValue(1)
        ObjectAnimator.ofFloat(binding.startButton, "alpha", 0f, 1f).apply {
            duration = 300
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.titleImageView.apply {
                        breathAnim()
                    }
                    binding.startButton.apply {
                        breathAnim()
                    }
                    binding.closeBtn.apply {
                        show()
                    }
                    binding.closeBtn.animate().alpha(1f).setDuration(360).start()
                }
            })
            start()
        }
    }

    /**
     * Four 5000 ms animators run together over evenly spaced keyframes, all ending at rest
     * (offsets 0, rotation 0, scale 1), so the ship returns to its original pose. The set's
     * interpolator is applied to each child.
     */
    private fun startSpaceShipShakeAnimation() {
        binding.spaceShipAnimationView.apply { visibility = View.VISIBLE }

        // 震动动画
        AnimatorSet().apply {
            // 上下、左右震动，旋转和缩放
            playTogether(
                ValueAnimator.ofFloat(0f, -45f, -25f, 25f, 5f, 0f).apply {
                    duration = 5000
                    addUpdateListener { animation ->
                        binding.spaceShipAnimationView.translationY = animation.animatedValue as Float
                    }
                },

                ValueAnimator.ofFloat(0f, -5f, -35f, -15f, 35f, 15f, 0f).apply {
                    duration = 5000
                    addUpdateListener { animation ->
                        binding.spaceShipAnimationView.translationX = animation.animatedValue as Float
                    }
                },

                ValueAnimator.ofFloat(0f, -0.1f, -0.15f, 0f, 0.15f, 0.1f, 0f).apply {
                    duration = 5000
                    addUpdateListener { animation ->
                        binding.spaceShipAnimationView.rotation =
                            Math.toDegrees((animation.animatedValue as Float).toDouble()).toFloat()
                    }
                },
                ValueAnimator.ofFloat(1f, 0.85f, 0.9f, 1.15f, 1.05f, 1.02f, 1f).apply {
                    duration = 5000
                    addUpdateListener { animation ->
                        val scale = animation.animatedValue as Float
                        binding.spaceShipAnimationView.apply {
                            scaleX = scale
                            scaleY = scale
                        }
                    }
                }
            )

            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onSpaceShipShakeAnimationComplete()
                }
            })
            start()
        }
    }

    /**
     * The shake starts 530 ms after the speedup asset, so it ends about 5530 ms after this call;
     * handleStartTravel's 5000 ms step change fires before that.
     */
    private fun startSpeedup() {
        SoundEffectUtils.playTypeSound(context, SoundType.SPEEDUP)
        binding.speedupAnimationView.apply { visibility = View.VISIBLE }
        binding.speedupAnimationView.openAssets("mindtravel/healing_mindtravel_speedup.pag")
        safeRunOnMainDelay({ startSpaceShipShakeAnimation() }, 530)
    }

    /**
     * The view is made fully opaque before playing, because the completion fade leaves it at alpha
     * 0 and GONE.
     */
    private fun startSpeedupTextAnimation(sentences: List<String>) {
        // 显示心念穿越文字动画
        speedupTextAnimationView.apply {
            visibility = View.VISIBLE
            alpha = 1f
        }

        speedupTextAnimationView.startTextAnimation(
            sentences = sentences,
            completion = {
                println("🎬 心际穿越文字动画完成")
                ObjectAnimator.ofFloat(speedupTextAnimationView, "alpha", 1f, 0f).apply {
                    duration = 360
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            speedupTextAnimationView.visibility = View.GONE
                        }
                    })
                    start()
                }
            },
            sentenceCompletion = { index ->
                println("✨ 第${index + 1}句动画完成")
            }
        )
    }

    /**
     * Clears the travel scene (close button, indicators, background, ship) and scrolls the summary
     * sentences, using an empty list when sumSentences is null. Only the callback for the last
     * index, sentences.size - 1, chains the result text view, its sentence display, step 8 and the
     * result fragment.
     */
    private fun startTextScrollAnimation() {
        binding.closeBtn.apply { hide() }
        ObjectAnimator.ofFloat(binding.indicatorView, "alpha", 1f, 0f).apply {
            duration = 360
            start()
        }

        binding.bgView.setImageResource(0)
        binding.spaceShipAnimationView.visibility = View.GONE

        val sentences = viewModel.sumSentences ?: emptyList()

        // 显示文字内容
        textScrollAnimationView.apply {
            visibility = View.VISIBLE
            alpha = 1f
        }

        textScrollAnimationView.startTextAnimation(
            sentences = sentences,
            completion = {
                println("🎬 心际穿越文字滚动动画完成")

                textScrollAnimationView.apply {
                    visibility = View.GONE
                }
            },
            sentenceCompletion = { index ->
                println("✨ 第${index + 1}句滚动动画完成")
                if (index == sentences.size - 1) {
                    // The result view fades in over 360 ms after a 360 ms delay, starting from the
                    // alpha 0 set in the also block.
                    ObjectAnimator.ofFloat(textScrollResultView, "alpha", 0f, 1f).apply {
                        startDelay = 360
                        duration = 360
                        start()
                    }.also {
                        textScrollResultView.alpha = 0f
                        textScrollResultView.visibility = View.VISIBLE
                    }.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {

                        }

                        override fun onAnimationEnd(animator: Animator) {
                            textScrollResultView.showTextsWithAnimation(
                                sentences,
                                completion = {
                                    println("心际穿越结果展示完成")
                                    safeRunOnMainDelay({
                                        viewModel.stepStore.postValue(8)
                                        binding.sumResultFrag.show()
                                        sumResultFrag?.animateAppear()
                                        textScrollResultView.clearAllText()
                                    }, 1600)
                                }
                            )
                        }

                        override fun onAnimationCancel(animator: Animator) {

                        }

                        override fun onAnimationRepeat(animator: Animator) {

                        }

                    })
                }
            }
        )
    }

    /**
     * Maps steps 2 to 5 onto indicators 1 to 4 through step - 2; any other step leaves all
     * indicators unchanged.
     */
    private fun updateIndicator(step: Int) {
        when (step - 2) {
            0 -> binding.indicator1.openAssets("mindtravel/healing_mindtravel_indicator.pag")
            1 -> binding.indicator2.openAssets("mindtravel/healing_mindtravel_indicator.pag")
            2 -> binding.indicator3.openAssets("mindtravel/healing_mindtravel_indicator.pag")
            3 -> binding.indicator4.openAssets("mindtravel/healing_mindtravel_indicator.pag")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Travel music stops when the view is destroyed and restarts from onResume.
        stopTravelBgm()
    }

    override fun onResume() {
        super.onResume()
        playTravelBgm()
    }

    /**
     * Order matters: the bean is parsed first because its id and eggId feed getDetail and
     * getEggDetail, and observers are registered before those requests are made.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        mindTravel = try {
            getCompatJson().fromJson(
                arguments?.getString("extras_data"),
                HealingMindTravelBean::class.java
            )
        } catch (e: Exception) {
            null
        }

        // 观察状态栏高度变化
        observe(statusVM.statusHeight) {
            binding.closeBtn.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                // The height is unwrapped with !!, so a null emission throws here.
                params.topMargin = it!!
                layoutParams = params
            }
        }

        observe(viewModel.eggDetail) {
            playAnimationByEggType()
        }

        setupObservers()

        viewModel.getDetail(mindTravel?.id)

        // When the bean or its eggId is null, a fixed fallback id is requested.
        val cur = mindTravel?.eggId ?: "3"
        viewModel.getEggDetail(cur)
    }

    /**
     * Sub-fragments are resolved and overlays hidden before gestures and animations start; the
     * indicator and error views begin GONE, and showCoverAppear starts the opening sequence last.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        setupViews()
        setupGestures()
        setupAnimationViews()
        startInitialAnimation()
        binding.indicatorView.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        showCoverAppear()
    }

    /**
     * Loads the message asset into messageAnimationView once during initView.
     */
    private fun startInitialAnimation() {
        binding.messageAnimationView.openAssets("mindtravel/healing_mindtravel_message.pag")
    }
}
