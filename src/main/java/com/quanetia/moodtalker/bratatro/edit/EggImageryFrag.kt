/*
 * Drives the egg character on the speech screen from SpeechVM state, choosing animations from the
 * skin action list and playing them on the binding's views. Nearly all behaviour comes from
 * LiveData observers registered in initData: lock names on eggLockAction start locked animations,
 * the life-plan topic runs a timed banner sequence, mute changes play the phone animation, and
 * reply updates rescale the egg. The animLock flag, lastEggAction and the action tag on pavImagery
 * are shared, so a locked animation is not overridden and resumeLastAction knows what to restore.
 * A card analysis runs "AnalyzeSelecting", then "AnalyzeSelected", then the delayShowCardSelected
 * timeline, then resumeLastAction. Audio pauses are taken per AudioPauseOwner and released by
 * their timers, by cancelSelecting, or in onDestroyView.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.show
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.cookielib.base.isHeavyAnalyze
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.moodtalker.zalmefen.BaseImageryFrag
import com.quanetia.moodtalker.zalmefen.widget.WaveLineBackgroundSpan
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.egg.HealingSkinActionBean
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.service.cache.actionDynamic
import com.quanetia.xindao.route.service.cache.getEggAction
import com.quanetia.xindao.route.service.cache.healAction
import com.quanetia.xindao.route.service.cache.meditationAction
import com.quanetia.xindao.route.service.cache.rebornAction
import com.quanetia.xindao.route.service.cache.textActionDynamic
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Adds egg-specific behaviour to BaseImageryFrag: action lookup, lock animations, the life-plan
 * banner, the key indicator and the click handling on pavImagery.
 */
@StabilityInferred(parameters = 0)
class EggImageryFrag : BaseImageryFrag() {

    /**
     * Holds the running phone-animation coroutine so that a new call cancels the old one before
     * launching another.
     */
    private var phoneJob: Job? = null

    /**
     * The scale AnimatorSet in progress, kept so adapterPicScale can cancel it before starting a
     * new one and two sets never drive scaleX/scaleY at once.
     */
    private var lastAnim: Animator? = null

    /**
     * questionId of the last analyzePrepare that started a selection; checkShowAnalyzePrepare
     * compares against it so the same prepare is not started twice.
     */
    private var lastShowPrepare: String? = null

    /**
     * Mute selects the text lookup only after hasSayHi is set and while noPhoneAction is false;
     * every other combination uses getEggAction. Example: hasSayHi true, noPhoneAction false,
     * isMute true gives textActionDynamic(target). The result is null while skinActionList is
     * null.
     */
    override fun findAction(target: String?): HealingSkinActionBean? {
        return if (viewModel.hasSayHi.get() && !viewModel.noPhoneAction.get()) {
            if (viewModel.isMute) {
                skinActionList?.textActionDynamic(target)
            } else {
                skinActionList?.getEggAction(target)
            }
        } else skinActionList?.getEggAction(target)
    }

    /**
     * Resolved lazily with rootActivity passed to getViewModel, so the lookup waits until first
     * access.
     */
    override val viewModel: SpeechVM by lazy {
        getViewModel(rootActivity, SpeechVM::class.java)
    }


    /**
     * Animates the egg between scale 1 and picEggScale. It does nothing when picEggScale is
     * already 1 or after sayGoodbye is true. Example: picEggScale 0.6, isMute true, scaleX 1
     * animates to 0.6; once mute is off and scaleX is 0.6 it animates back to 1. If the egg is
     * already at the target, no set is started and lastAnim stays null.
     */
    private fun adapterPicScale(newScale: Boolean, forceScaleDown: Boolean) {
        if (viewModel.picEggScale == 1f || viewModel.sayGoodbye.value == true) {
            return
        }
        lastAnim?.cancel()
        lastAnim = null
        val picScale = newScale || forceScaleDown
        // Pivoting at the measured height keeps the bottom edge fixed while scaling; before the
        // first layout measuredHeight is 0 and the pivot falls on the top edge.
        binding.roomEgg.pivotY = binding.roomEgg.measuredHeight
            .toFloat()

        // Start values come from the current scale, so a cancelled animation carries on from where
        // it stopped instead of jumping.
        val currentRoomEggX = binding.roomEgg.scaleX
        val currentRoomEggY = binding.roomEgg.scaleY
        if (picScale && binding.roomEgg.scaleX != viewModel.picEggScale) {
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding.roomEgg, "scaleX", currentRoomEggX, viewModel.picEggScale),
                ObjectAnimator.ofFloat(binding.roomEgg, "scaleY", currentRoomEggY, viewModel.picEggScale)
            )
            animatorSet.start()
            lastAnim = animatorSet
        } else if (!picScale && binding.roomEgg.scaleX != 1f) {
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding.roomEgg, "scaleX", currentRoomEggX, 1f),
                ObjectAnimator.ofFloat(binding.roomEgg, "scaleY", currentRoomEggY, 1f)
            )
            animatorSet.start()
            lastAnim = animatorSet
        }
    }

    /**
     * Aborts a card selection: it drops the ANALYZE_SELECTION audio pause, clears the lock and
     * fades out both card-running layers, hiding each once its fade ends.
     */
    private fun cancelSelecting() {
        viewModel.releaseAudioPause(AudioPauseOwner.ANALYZE_SELECTION)
        // Posting null runs the eggLockAction observer later on the main thread, where
        // toggleLockActionAnim releases animLock and resumes the last action.
        viewModel.eggLockAction.postValue(null)
        binding.pavBack.alphaHide(0f) {
            it.hide()
        }
        binding.pavFore.alphaHide(0f) {
            it.hide()
        }
    }

    /**
     * Runs the pending prepare only if its questionId differs from the one already started.
     * Example: q1 arrives while innerRunning is true and is skipped; innerRunning false then
     * starts q1; a second false finds q1 equal and does nothing.
     */
    private fun checkShowAnalyzePrepare() {
        viewModel.analyzePrepare.value?.takeIf { it.questionId != lastShowPrepare }?.let {
            lastShowPrepare = it.questionId
            viewModel.startAnalyzeSelect()
        }
    }

    /**
     * Card reveal timeline, about 1.78 s in total: the unknown card fades in at 0 ms, the shine at
     * 680 ms, the card swaps to its type image and the shine fades at 1080 ms, the card fades out
     * at 1480 ms, and the cleanup runs at 1780 ms. lifecycleScope cancels it with the fragment
     * lifecycle.
     */
    private fun delayShowCardSelected() {
        lifecycleScope.launch {
            binding.ivCard.run {
                show()
                setImageResource(R.drawable.healing_analyze_card_unknow)
                alphaShow(0f, 360)
            }

            delay(680)
            binding.ivShine.run {
                show()
                setImageResource(R.drawable.healing_analyze_card_shine)
                alphaShow(0f, 360)
            }

            delay(400)
            // Read after the delays, so a type set during the first 1080 ms is still used; null
            // shows the unknown card through getCardImage's else branch.
            val type = viewModel.selectAnalyzeType
            binding.ivCard.setImageResource(getCardImage(type))

            binding.ivShine.alphaHide(0f, 360) {
                it.hide()
            }

            delay(400)
            binding.ivCard.alphaHide(0f, 300) {
                it.hide()
            }
            delay(300)
            // The lock is released only if it still belongs to this selection; any other lock name
            // posted meanwhile stays held.
            if (viewModel.eggLockAction.value == "AnalyzeSelected") {
                animLock.set(false)
            }
            viewModel.releaseAudioPause(AudioPauseOwner.ANALYZE_SELECTION)
            resumeLastAction()
            // Cleared so that the next reveal does not reuse this type.
            viewModel.selectAnalyzeType = null
        }
    }

    /**
     * With no stored action, loops RECORD and then DEFAULT. Otherwise it replays lastEggAction
     * while the AI is talking, or else the tag stored on pavImagery under R.id.view_value; a tag
     * that is not a String reaches showAction as null.
     */
    private fun resumeLastAction() {
        if (lastEggAction.isNullOrEmpty()) {
            startLoopAction(arrayOf("RECORD", "DEFAULT"))
        } else {
            (if (viewModel.aiTalking) lastEggAction else binding.pavImagery.getTag(
                R.id.view_value
            ) as? String).let { showAction(it) }
        }
    }

    private fun showPhoneAnim() {
        // getAndSet makes this a no-op while any lock animation owns the egg, including an earlier
        // phone animation.
        if (animLock.getAndSet(true)) {
            return
        }
        phoneJob?.cancel()
        phoneJob = lifecycleScope.launchWhenCreated {
            // 播放手机摆放动画
            binding.pavImagery.setLoops(1)
            val pagUrl = skinActionList?.healAction("get_phone")
            binding.pavImagery.openFromUrl(pagUrl)
            delay(2800)
            animLock.set(false)
            // Clearing lastEggAction sends resumeLastAction to the RECORD/DEFAULT loop rather than
            // replaying the action from before muting.
            lastEggAction = null
            resumeLastAction()

            // Puts the loop count back from the single pass set above, after the resumed action
            // has been opened.
            binding.pavImagery.setLoops(0)
        }
    }

    /**
     * An empty or null name releases the lock only if it was held, then resumes. The lock is set
     * before the name is matched, so any non-empty name, even one with no branch here, keeps
     * animLock held until an empty value arrives.
     */
    private fun toggleLockActionAnim(newOne: String?) {
        if (newOne.orEmpty().isEmpty()) {
            if (animLock.get()) {
                animLock.set(false)
                resumeLastAction()
            }
            return
        }
        animLock.set(true)
        val pagUrl = when (newOne) {
            "AnalyzeSelecting" -> {
                // Selecting opens both card-running layers from assets and fades them in, while
                // the egg itself plays select_tech.
                binding.pavBack.run {
                    show()
                    openAssets("bratatro/healing_card_runing_back.pag")
                    alphaShow(0f)
                }
                binding.pavFore.run {
                    show()
                    openAssets("bratatro/healing_card_runing_fore.pag")
                    alphaShow(0f)
                }
                skinActionList?.healAction("select_tech")
            }
            "AnalyzeSelected" -> {
                // Selected fades out the running layers, starts the reveal timeline and has the
                // egg play point alongside it.
                binding.pavBack.alphaHide(0f) {
                    it.hide()
                }
                binding.pavFore.alphaHide(0f) {
                    it.hide()
                }

                delayShowCardSelected()
                skinActionList?.healAction("point")
            }
            "Meditation" -> {
                skinActionList?.meditationAction(state = "talk")
            }
            "MeditationSilent" -> {
                skinActionList?.meditationAction(state = "silent")
            }
            "Mood" -> {
                skinActionList?.healAction("fly")
            }
            "Monologue" -> {
                skinActionList?.healAction("thinking")
            }
            "LOOK_IMAGE" -> {
                skinActionList?.actionDynamic("LOOK_IMAGE")
            }
            else -> null
        }
        // With no URL, the current animation keeps playing even though the lock was taken.
        if (pagUrl.isNullOrEmpty()) return
        openImageryUrl(pagUrl)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // 根据不同蛋图调整位置
        if (viewModel.eggUid == "bear") {
            binding.ivCard.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 0.02f
                verticalBias = 0.2f
            }
        } else if (viewModel.eggUid == "fox") {
            binding.ivCard.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 0.16f
                verticalBias = 0.2f
            }
        } else {
            binding.ivCard.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 0.2f
                verticalBias = 0.24f
            }
        }
        // When the action list updates while a topic is set and the hello view is idle, brand_out
        // is opened again. skinActionList reads this same list, so lookups made before it was
        // posted returned null.
        observe(viewModel.eggActionList) {
            if (binding.lifePlanHello.isAnimating || viewModel.lifePlanTopic.value == null) {
                return@observe
            }
            val pagUrl = skinActionList?.rebornAction("brand_out")
            binding.lifePlanHello.openFromUrl(pagUrl)
        }
        // Mode 2 picks the talk variant of brand_hold and any other value picks silent; nothing
        // changes when there is no topic text.
        observe(viewModel.aiTalkStat) { mode ->
            val content = viewModel.lifePlanTopic.value?.dailyTopic
            if (content.isNullOrEmpty()) {
                return@observe
            }
            if (mode != null && mode == 2) {
                val pagUrl = skinActionList?.rebornAction("brand_hold", "talk")
                binding.lifePlanHold.openFromUrl(pagUrl)
            } else {
                val pagUrl = skinActionList?.rebornAction("brand_hold", "silent")
                binding.lifePlanHold.openFromUrl(pagUrl)
            }
        }
        // Banner sequence: hold is loaded invisible, the egg is hidden, audio is paused and
        // brand_out plays. At 5300 ms the pause is released and hold is shown, at 5400 ms the text
        // fades in over 500 ms, and at 5760 ms hello is hidden.
        observe(viewModel.lifePlanTopic) { bean ->
            if (bean == null) return@observe
            binding.lifePlanHold.alpha = 0f
            var pagUrl = skinActionList?.rebornAction("brand_hold", "silent")
            binding.lifePlanHold.openFromUrl(pagUrl)
            binding.pavImagery.alpha = 0f
            // This pause is released by the timer below, or by onDestroyView if the view goes
            // first.
            viewModel.acquireAudioPause(AudioPauseOwner.LIFE_PLAN)
            pagUrl = skinActionList?.rebornAction("brand_out")
            binding.lifePlanHello.openFromUrl(pagUrl)
            lifecycleScope.launch {
                delay(5300)
                viewModel.releaseAudioPause(AudioPauseOwner.LIFE_PLAN)
                binding.lifePlanHold.alpha = 1f
                delay(100)
                binding.lifePlanTv.visibility = View.VISIBLE
                binding.lifePlanTv.alpha = 0f
                binding.lifePlanTv.animate().alpha(1f).setDuration(500).start()
                delay(360)
                binding.lifePlanHello.alpha = 0f
            }
            val content = bean.dailyTopic
            val spannable = SpannableString(content)
            // The wave underline spans the whole topic from index 0 to its length.
            spannable.setSpan(
                WaveLineBackgroundSpan("#c0dfdf".safeColor(), 1.6f.getDp(), false),
                0,
                content?.length ?: 0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.lifePlanTv.text = spannable
        }
        // After hasSayHi, a change of aiTalkStat to 1 with topic text posts hideEggTopic. A null
        // oldOne also counts as a change, so the first value can trigger it.
        observe(viewModel.aiTalkStat, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                if (!viewModel.hasSayHi.get()) {
                    return
                }
                if (oldOne == null || oldOne != newOne) {
                    if (newOne == 1) {
                        val content = viewModel.lifePlanTopic.value?.dailyTopic
                        if (content.orEmpty().isEmpty()) {
                            return
                        }
                        viewModel.hideEggTopic.postValue(true)
                    }
                }
            }
        })
        // Acts only when the text is fully shown at alpha 1f, so repeated posts during or after
        // hiding are ignored; the posted value itself is not read. playHideEggTopic stays true for
        // about 5.6 s, until brand_in ends and the egg is shown again.
        observe(viewModel.hideEggTopic) {
            if (binding.lifePlanTv.alpha != 1f) {
                return@observe
            }
            binding.lifePlanTv.animate().alpha(0f).setStartDelay(0).setDuration(500).start()
            binding.lifePlanHello.alpha = 1f
            val pagUrl = skinActionList?.rebornAction("brand_in")
            binding.lifePlanHello.openFromUrl(pagUrl)
            lifecycleScope.launch {
                delay(500)
                binding.lifePlanHold.setImageResource(0)
                binding.lifePlanHold.alpha = 0f
                delay(5100)
                binding.lifePlanHello.alpha = 0f
                binding.lifePlanHello.setImageResource(0)
                binding.pavImagery.alpha = 1f
                viewModel.playHideEggTopic.postValue(false)
            }
            viewModel.playHideEggTopic.postValue(true)
        }

        // 关键问题
        observe(viewModel.keyQuestion, object : PrimitiveObserver<HealingInteractionMsg?>() {
            // Only a switch between hidden and shown acts; a question that counts as null or empty
            // is treated the same as no question.
            override fun onValueChanged(oldOne: HealingInteractionMsg?, newOne: HealingInteractionMsg?) {
                val isOldHide = oldOne == null || oldOne.isNullOrEmpty
                val isNewHide = newOne == null || newOne.isNullOrEmpty
                if (isOldHide != isNewHide) {
                    binding.pavKey.visibility = if (isNewHide) View.GONE else View.VISIBLE
                    if (isNewHide) {
                        lightJob?.cancel()
                        binding.pavKey.setImageResource(0)
                    } else {
                        binding.pavKey.openAssets("bratatro/key_light.svga")
                        delayHide()
                    }
                }
            }
        })

        // 静音 or 取消静音
        observe(viewModel.muteMode, object : PrimitiveObserver<Boolean>() {
            // The first emission, where oldOne is null, is ignored, so restoring state does not
            // replay the phone animation. Unmuting drops the lock and returns to the
            // RECORD/DEFAULT loop.
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                if (oldOne != null && oldOne != newOne) {
                    if (newOne) {
                        showPhoneAnim()
                    } else {
                        animLock.set(false)
                        startLoopAction(
                            arrayOf(
                                "RECORD",
                                "DEFAULT"
                            )
                        )
                    }
                }
            }
        })

        // 开始 or 结束分析
        observe(viewModel.eggLockAction, object : PrimitiveObserver<String?>() {
            // Leaving AnalyzeSelecting for anything other than AnalyzeSelected counts as an abort.
            // cancelSelecting then posts null, which calls this observer again with newOne null.
            override fun onValueChanged(oldOne: String?, newOne: String?) {
                toggleLockActionAnim(newOne)
                if (oldOne == "AnalyzeSelecting" && newOne != "AnalyzeSelected") {
                    cancelSelecting()
                }
            }
        })

        // A mute session plays the phone animation once the greeting ends.
        observe(viewModel.sayHiEndEvent) {
            if (viewModel.isMute) {
                showPhoneAnim()
            }
        }

        // Registered with observeForever, so it is not bound to the view lifecycle. Only the
        // listed codes call keepAlive, passing the code as rollback; other errors and null are
        // ignored.
        observeForever(viewModel.speechError) {
            when {
                it != null && (it.code == 1 ||
                        it.code == 2 ||
                        it.code == 4 ||
                        it.code == 10 ||
                        it.code == 11) -> viewModel.keepAlive(rollback = it.code)
            }
        }

        // Only location 0 shows the key and the egg name, and at location 1 pavImagery stops
        // taking clicks.
        observe(viewModel.imageryLoc) {
            binding.pavKey.alpha = if (it != 0) 0f else 1f
            binding.tvEggname.alpha = if (it != 0) 0f else 1f
            binding.pavImagery.isClickable = it != 1
        }

        observe(viewModel.hideInput) {
            binding.tvEggname.visibility = if (it == true) View.INVISIBLE else View.VISIBLE
        }

        // Each reply update recomputes the scale: mute shrinks the egg to picEggScale, otherwise
        // it returns to 1.
        observe(viewModel.textReplyList) {
            adapterPicScale(newScale = false, forceScaleDown = viewModel.isMute)
        }

        // 切换问题
        observe(viewModel.curQuestionId, object : PrimitiveObserver<String>() {
            // Switching to a new non-empty question cancels selection whenever any lock name is
            // set, not only AnalyzeSelecting.
            override fun onValueChanged(oldOne: String?, newOne: String) {
                if (oldOne != newOne && newOne.isNotEmpty() && viewModel.eggLockAction.value.orEmpty().isNotEmpty()) {
                    cancelSelecting()
                }
            }
        })

        // A prepare that arrives while innerRunning is true is deferred; the innerRunning observer
        // starts it later through checkShowAnalyzePrepare.
        observe(viewModel.analyzePrepare) {
            if (it == null || viewModel.innerRunning.value == true) {
                return@observe
            }
            lastShowPrepare = it.questionId
            viewModel.startAnalyzeSelect()
        }
        observe(viewModel.innerRunning) {
            if (it == false) {
                checkShowAnalyzePrepare()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.pavImagery.setOnClickListener {
            // While one of these three modes is shown, a click only clears the mode.
            if (viewModel.showAnalysisMode.value == HealInteractionType.TEST ||
                viewModel.showAnalysisMode.value == HealInteractionType.STAR_MAP ||
                viewModel.showAnalysisMode.value == HealInteractionType.MIND_READER) {
                viewModel.showAnalysisMode.postValue(null)
                return@setOnClickListener
            }
            // At location 0 the tag decides the response: DEFAULT can toggle the game menu, and
            // THINK, RECORD or a silent mood can too. The toggle happens only when nobody is
            // talking, no analysis is showing and no goodbye is set.
            if (viewModel.imageryLoc.value == 0) {
                val mode = it.getTag(R.id.view_value) as? String
                var showGame = mode == "DEFAULT"
                val showTalk =
                    mode == "THINK" ||
                    mode == "RECORD" ||
                    mode.isSilentMood()
                if ((showGame || showTalk) &&
                    viewModel.sayGoodbye.value != true &&
                    !viewModel.aiTalking &&
                    !viewModel.analysisShowing.get() &&
                    viewModel.showAnalysisMode.value == null &&
                    viewModel.userTalking.value != true) {
                    // 切换游戏列表的开关
                    viewModel.openGameMenu.postValue(viewModel.openGameMenu.value != true)
                }
                // An unmuted DEFAULT click also shows THINK, with 5000 passed to showAction.
                if (showGame && !viewModel.isMute) {
                    showAction("THINK", 5000)
                }
            } else if (viewModel.showAnalysisMode.value?.isHeavyAnalyze() != true) {
                val logCount = viewModel.logCount.value ?: 0
                val hasAnalysis = viewModel.lastVisitLog != logCount
                viewModel.lastVisitLog = logCount
                navigation("/record/detail") {
                    withString("extras_arg", viewModel.healId.value)
                    withInt("extras_style", 1)
                    withInt("extras_append", if (hasAnalysis) 1 else 0)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Both owners are released before super, covering sequences that end before their own
        // release runs.
        viewModel.releaseAudioPause(AudioPauseOwner.LIFE_PLAN)
        viewModel.releaseAudioPause(AudioPauseOwner.ANALYZE_SELECTION)
        super.onDestroyView()
    }

    /**
     * Maps each analysis type to its card drawable; null or an unlisted type gives the unknown
     * card shown before the reveal.
     */
    fun getCardImage(type: HealInteractionType?): Int = when (type) {
        HealInteractionType.THREE_STEP_TEXT -> R.drawable.healing_analyze_card_analytical
        HealInteractionType.REVERSE_REFRAME -> R.drawable.healing_analyze_card_positive
        HealInteractionType.CATASTROPHIZING -> R.drawable.healing_analyze_card_disastrous
        HealInteractionType.HIDDEN_RULES -> R.drawable.healing_analyze_card_scan
        HealInteractionType.BOUNDARY_SCALE -> R.drawable.healing_analyze_card_scale
        HealInteractionType.CONFIDENCE_BOOST -> R.drawable.healing_analyze_card_energy
        HealInteractionType.SPOTLIGHT_EFFECT -> R.drawable.healing_analyze_card_spotlight
        HealInteractionType.FOUR_SQUARE -> R.drawable.healing_analyze_card_swot
        HealInteractionType.JOHARI_WINDOW -> R.drawable.healing_analyze_card_johari
        HealInteractionType.I_HAVE_I_AM -> R.drawable.healing_analyze_card_three_dimension
        HealInteractionType.ERASE_PERFECTION -> R.drawable.healing_analyze_card_fluid
        HealInteractionType.BOOK_RECOMMEND -> R.drawable.healing_analyze_card_book
        HealInteractionType.MOVIE_RECOMMEND -> R.drawable.healing_analyze_card_video
        HealInteractionType.MEDITATION -> R.drawable.healing_analyze_card_music
        HealInteractionType.ACTION_CARD -> R.drawable.healing_analyze_card_actioncard
        HealInteractionType.POSSIBILITY_BOX -> R.drawable.healing_analyze_card_blindbox
        HealInteractionType.MIND_JOURNEY -> R.drawable.healing_analyze_mindtravel
        HealInteractionType.EMOTION_PET -> R.drawable.healing_analyze_tamagotchi
        HealInteractionType.TWO_COLUMN_REFRAME -> R.drawable.healing_analyze_compare
        HealInteractionType.CIRCLE_CONTROL -> R.drawable.healing_analyze_life_control
        HealInteractionType.MINI_CHECKLIST -> R.drawable.healing_analyze_card_mini_checklist
        HealInteractionType.MANDALA_BREAKDOWN -> R.drawable.healing_analyze_card_mandala_breakdown
        else -> R.drawable.healing_analyze_card_unknow
    }

    /**
     * Read fresh from eggActionList on every access and null until the list is posted; every
     * lookup goes through ?. and then yields null.
     */
    val skinActionList: List<HealingSkinActionBean>? get() = viewModel.eggActionList.value

}
