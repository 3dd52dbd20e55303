/*
 * Shows an overlay over a portrait that offers two psychology games, the mind-reading card and the
 * star map, either as a two-item menu or as a single-game confirm dialog. The observers set up in
 * initData pick the layout from the view model's showAnalysisMode, showGameConfirm and muteMode.
 * The click handlers set up in initView call startPsychology and re-enable the root when its
 * callback runs. A result comes from two sources: a custom IM message carrying the words, and the
 * psychologyTestEnd event. checkPsychologyResult posts the words once both carry
 * lastPsychologyTestId. activePortraitInteractionType pairs each onPortraitInteractionStarted with
 * an onPortraitInteractionClosed when the overlay hides.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragGameEntryBinding
import com.quanetia.moodtalker.bratatro.startPsychology
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.json.fromJson
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.quanetia.xindao.entity.speech.PsychologyEndInfo
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 对话分析
 *
 *  星语图
 *  读心卡
 */
class HealPsychologyEntryFrag : BaseVBindingFrag<MdrBratatroFragGameEntryBinding>() {

    /**
     * Resolved lazily on first use, with rootActivity passed as the owner.
     */
    internal val viewModel by lazy { getViewModel(rootActivity, SpeechVM::class.java) }

    /**
     * Delayed entrance of the confirm dialog. It is cancelled before a new one starts and when the
     * analysis mode clears, so a late fade-in cannot bring back a dialog that was just hidden.
     */
    private var animJob: Job? = null

    // 确弹窗 取消 游戏类型
    private var confirmGameType: HealInteractionType? = null

    // 确弹窗 取消 questionId
    private var evQuestionId: String? = null

    /**
     * Last mute layout applied. It starts false, so relayoutItems(false) does nothing until a
     * switch to true has rewired the constraints.
     */
    private var isMute = false

    /**
     * Pairs a test id with the natural word list from the IM message. It is held until the end
     * event for the same id is seen, then cleared.
     */
    internal var psychologyWords: Pair<String, List<String>?>? = null

    /**
     * When true, the confirm dialog is skipped and the single game button shows in twoMenu. The
     * value is also passed to startPsychology. FIRST_TEST forces it true, and showGameConfirm
     * requests force it false.
     */
    private var isPauseTime = false

    /**
     * Sets the click pulse scales: menu items rest at 0.9 and pulse 0.9→0.8→0.9, while the single
     * button rests at 1 and pulses 1→0.9→1.
     */
    private var showTwo = true

    private fun animDisappear() {
        // Captured before the fade, because the fade's end callback may run after a new
        // interaction has begun. Only a still-matching type is cleared.
        val animType = activePortraitInteractionType
        val done = {
            if (activePortraitInteractionType == animType) {
                activePortraitInteractionType = null
            }
            if (!viewModel.isPortraitPsychologyLaunching(animType)) {
                // No close is reported while the view model says the psychology test for this type
                // is launching.
                viewModel.onPortraitInteractionClosed(animType)
            }
            Unit
        }
        // If the overlay is already hidden there is nothing to fade, so done runs at once.
        if (binding.root.visibility == View.VISIBLE) {
            binding.root.alphaHide(0f, onEnd = {
                binding.root.visibility = View.GONE
                binding.confirmDialog.visibility = View.GONE
                binding.twoMenu.visibility = View.GONE
                done()
            })
            viewModel.hideFlower.postValue(false)
            // 确认弹窗可见时还原形象位置
            if (binding.confirmDialog.visibility == View.VISIBLE) {
                // A visible confirm dialog means showSingleLayout moved the imagery to 31, so 0
                // puts it back.
                viewModel.changeImageryLoc(0)
            }
        } else {
            done()
        }
    }

    /**
     * Lazy, so the same instance is passed to addIMEventListener and removeIMEventListener.
     */
    private val msgListener by lazy {
        object : IMEventListener() {
            override fun onNewMessage(msg: V2TIMMessage?): Boolean {
                if (msg?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    // Any message without a custom payload, with JSON that fails to parse, or
                    // without the test body returns false without further work.
                    val data = msg.customElem?.data ?: return false
                    val bean =
                        fromJson(data.decodeToString(), IMMessageDataCustomBean::class.java)
                            ?: return false
                    if (bean.xindaoCustom?.type == 49) {
                        val talkHealPsychologyTestMsgBody =
                            bean.xindaoCustom?.talkHealPsychologyTestMsgBody
                                ?: return false
                        // Only action 4 for the current test id is taken.
                        if (talkHealPsychologyTestMsgBody.action == 4 && talkHealPsychologyTestMsgBody.psychologyTestId == viewModel.lastPsychologyTestId) {
                            // Needed because a null lastPsychologyTestId would still equal a null
                            // id in the message body.
                            if (viewModel.lastPsychologyTestId.isNullOrEmpty().not()) {
                                psychologyWords = viewModel.lastPsychologyTestId!! to talkHealPsychologyTestMsgBody.natural
                            }
                            checkPsychologyResult()
                        }
                    }
                }
                return false
            }
        }
    }

    /**
     * Called from both the IM listener and the psychologyTestEnd observer, so whichever arrives
     * second posts. For example, if the words arrive first, the end event still holds another id
     * and nothing happens; when the matching end event fires, both ids agree and the words are
     * posted.
     */
    internal fun checkPsychologyResult() {
        if (viewModel.lastPsychologyTestId.isNullOrEmpty().not()) {
            val end: PsychologyEndInfo? =
                MoodTalkerEvent.psychologyTestEnd.value
            if (end?.psychologyTestId == viewModel.lastPsychologyTestId && psychologyWords?.first == viewModel.lastPsychologyTestId) {
                // The words are posted and then cleared, so a repeat end event for the same id
                // posts nothing again.
                viewModel.psychologyResult.postValue(psychologyWords?.second)
                psychologyWords = null
                // 请求回结果，并且有关键字问题  取消掉关键字问题
                if (viewModel.keyQuestion.value != null) {
                    // A pending key question is dropped once a result is posted.
                    viewModel.keyQuestion.postValue(null)
                }
            }
        }
    }

    private var activePortraitInteractionType: HealInteractionType? = null

    private fun clickScale(v: View) {
        // 放大 is the resting scale and 还原 the dip, both chosen by showTwo.
        val 放大 = if (showTwo) 0.9f else 1f
        val 还原 = if (showTwo) 0.8f else 0.9f
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(v, "scaleX", 放大, 还原, 放大),
                ObjectAnimator.ofFloat(v, "scaleY", 放大, 还原, 放大)
            )
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }.start()
    }

    /**
     * Makes no change if the mode is already applied.
     */
    private fun relayoutItems(mute: Boolean) {
        if (isMute == mute) return
        isMute = mute
        // 静音时卡片挂到 spaceEgg 下方并上移
        (binding.ivMindcard.layoutParams as ConstraintLayout.LayoutParams).apply {
            // -1 is ConstraintLayout's UNSET, so exactly one vertical anchor to spaceEgg is active
            // at a time.
            bottomToTop = if (mute) -1 else binding.spaceEgg.id
            topToBottom = if (mute) binding.spaceEgg.id else -1
        }.also {
            // Assigning layoutParams back makes the view lay out again with the new constraints.
            binding.ivMindcard.layoutParams = it
        }
        (binding.ivMindstar.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomToTop = if (mute) -1 else binding.spaceEgg.id
            topToBottom = if (mute) binding.spaceEgg.id else -1
        }.also {
            binding.ivMindstar.layoutParams = it
        }

        // Both items move up 16dp only while muted.
        binding.ivMindcard.translationY = if (mute) getDp(-16f) else 0f

        binding.ivMindstar.translationY = if (mute) getDp(-16f) else 0f
    }

    private fun showPortraitBlockingSingleLayout(
        gameType: HealInteractionType,
        starMap: Boolean
    ) {
        // The type is recorded before the layout shows, so animDisappear can later report the
        // matching close.
        viewModel.onPortraitInteractionStarted(gameType)
        activePortraitInteractionType = gameType
        showSingleLayout(starMap)
    }

    private fun showSingleLayout(starMap: Boolean) {
        showTwo = false
        // With pause time the game button shows straight away in twoMenu, with only the chosen
        // item visible.
        if (isPauseTime) {
            binding.confirmDialog.visibility = View.GONE
            binding.twoMenu.visibility = View.VISIBLE
            binding.root.visibility = View.VISIBLE
            binding.ivMindcard.visibility = if (starMap) View.GONE else View.VISIBLE
            binding.ivMindstar.visibility = if (starMap) View.VISIBLE else View.GONE
            if (starMap) {
                // Grows from the 0.9 menu scale to the single-layout scale of 1.
                binding.ivMindstar.animate().scaleX(1f).scaleY(1f)
                    .setDuration(500).start()
            } else {
                binding.ivMindcard.animate().scaleX(1f).scaleY(1f)
                    .setDuration(500).start()
            }
        } else {
            // Alpha starts at 0 so the dialog can fade in after the imagery moves.
            binding.confirmDialog.alpha = 0f
            binding.confirmDialog.visibility = View.VISIBLE
            binding.twoMenu.visibility = View.GONE
            binding.tvTitle.text = if (starMap) "星语图" else "读心卡"
            binding.dialogAnim.openAssets(if (starMap) "zalmefen/introduce_starmap.pag" else "zalmefen/introduce_mindread.pag")
            binding.tvDesc.text = if (starMap) "抽4个有趣的词，用他们讲个故事或者编个画面，小动物就能读懂你的心"
            else "抽一张读心卡吧，只要讲述你看到的画面，小动物就能读懂你的心"
            binding.root.visibility = View.VISIBLE
            animJob?.cancel()
            // After 100ms the flower hides and the imagery moves to 31. 300ms later the dialog
            // fades in over 500ms.
            animJob = lifecycleScope.launch {
                delay(100)
                viewModel.hideFlower.postValue(true)
                viewModel.changeImageryLoc(31)
                delay(300)
                binding.confirmDialog.animate().alpha(1f).setDuration(500).start()
            }
        }
    }

    private fun showTowLayout() {
        showTwo = true
        binding.root.visibility = View.VISIBLE
        binding.twoMenu.visibility = View.VISIBLE
        binding.confirmDialog.visibility = View.GONE
        // If both items are already shown, the scale animations are not restarted. Root and
        // twoMenu are still made visible above.
        if (binding.ivMindcard.visibility == View.VISIBLE && binding.ivMindstar.visibility == View.VISIBLE) return
        binding.ivMindcard.visibility = View.VISIBLE
        binding.ivMindstar.visibility = View.VISIBLE

        binding.ivMindcard.animate().scaleX(0.9f).scaleY(0.9f)
            .setDuration(500).start()
        binding.ivMindstar.animate().scaleX(0.9f).scaleY(0.9f)
            .setDuration(500).start()
    }

    private fun startMindReader(v: View?) {
        // The root is disabled until startPsychology's callback runs, or at once if the companion
        // is talking.
        binding.root.isEnabled = false
        v?.let { clickScale(it) }
        if (viewModel.aiTalking) {
            ToastUtils.showToast("动物伙伴在讲话，请稍等")
            binding.root.isEnabled = true
            return
        }
        // The mind reader passes true and the star map passes false.
        startPsychology(viewModel, true, isPauseTime) {
            binding.root.isEnabled = true
        }
    }

    private fun startStarMap(v: View?) {
        binding.root.isEnabled = false
        v?.let { clickScale(it) }
        if (viewModel.aiTalking) {
            ToastUtils.showToast("动物伙伴在讲话，请稍等")
            binding.root.isEnabled = true
            return
        }
        startPsychology(viewModel, false, isPauseTime) {
            binding.root.isEnabled = true
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        IMKit.addIMEventListener(msgListener)
        observe(MoodTalkerEvent.psychologyTestEnd) { pair ->
            if (viewModel.lastPsychologyTestId.isNullOrEmpty().not() && pair?.psychologyTestId == viewModel.lastPsychologyTestId) {
                // Only an end event for the current test id reaches onPsychologyEnd.
                viewModel.onPsychologyEnd(pair)
            }
            // Runs on every emission, so words that are already held can be matched.
            checkPsychologyResult()
        }
        observe(viewModel.showAnalysisMode) { analysisMode ->
            when (analysisMode) {
                // FIRST_TEST starts the interaction directly with the two-item menu and sets no
                // confirmGameType.
                HealInteractionType.FIRST_TEST -> {
                    isPauseTime = true
                    val gameType = HealInteractionType.FIRST_TEST
                    viewModel.onPortraitInteractionStarted(gameType)
                    activePortraitInteractionType = gameType
                    showTowLayout()
                }
                HealInteractionType.TEST -> {
                    // Is false when speechAnalysis is null.
                    isPauseTime = viewModel.speechAnalysis.value?.pauseTime == 1
                    showTowLayout()
                }
                HealInteractionType.STAR_MAP -> {
                    // Kept so that the exit button can report the cancel against this question.
                    evQuestionId = viewModel.speechAnalysis.value?.questionId
                    isPauseTime = viewModel.speechAnalysis.value?.pauseTime == 1
                    confirmGameType = HealInteractionType.STAR_MAP
                    showPortraitBlockingSingleLayout(HealInteractionType.STAR_MAP, true)
                }
                HealInteractionType.MIND_READER -> {
                    evQuestionId = viewModel.speechAnalysis.value?.questionId
                    isPauseTime = viewModel.speechAnalysis.value?.pauseTime == 1
                    confirmGameType = HealInteractionType.MIND_READER
                    showPortraitBlockingSingleLayout(HealInteractionType.MIND_READER, false)
                }
                else -> {
                    // Null and any other type cancel the pending entrance and hide the overlay.
                    animJob?.cancel()
                    animDisappear()
                }
            }
        }
        observe(viewModel.showGameConfirm) { showGameConfirmType ->
            when (showGameConfirmType) {
                HealInteractionType.STAR_MAP -> {
                    isPauseTime = false
                    // Clearing the question id means the exit button sends no userCancelAnalyze
                    // for these requests.
                    evQuestionId = null
                    confirmGameType = HealInteractionType.STAR_MAP
                    showPortraitBlockingSingleLayout(HealInteractionType.STAR_MAP, true)
                }
                HealInteractionType.MIND_READER -> {
                    isPauseTime = false
                    evQuestionId = null
                    confirmGameType = HealInteractionType.MIND_READER
                    showPortraitBlockingSingleLayout(HealInteractionType.MIND_READER, false)
                }
                else -> {}
            }
        }
        observe(viewModel.muteMode) { mode ->
            relayoutItems(mode == true)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.ivMindcard.setOnClickListener {
            startMindReader(it)
        }
        binding.ivMindstar.setOnClickListener {
            startStarMap(it)
        }
        // Any confirmGameType other than STAR_MAP, including null, starts the mind reader.
        binding.btnStart.setOnClickListener {
            if (confirmGameType == HealInteractionType.STAR_MAP) {
                startStarMap(it)
            } else {
                startMindReader(it)
            }
        }
        binding.btnExit.setOnClickListener {
            // Posting null sends the showAnalysisMode observer to its else branch, which hides the
            // overlay.
            viewModel.showAnalysisMode.postValue(null)
            viewModel.speechAnalysis.postValue(null)
            if (evQuestionId.isNullOrEmpty().not() && confirmGameType != null) {
                viewModel.userCancelAnalyze(evQuestionId!!, confirmGameType!!)
            }
        }
        // Kept hidden until an observer shows a layout.
        binding.root.isVisible = false
    }

    override fun onElementRelease() {
        super.onElementRelease()
        // Balances the addIMEventListener call made in initData.
        IMKit.removeIMEventListener(msgListener)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrBratatroFragGameEntryBinding.inflate(inflater, container, false)
}
