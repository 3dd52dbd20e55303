/*
 * Drives a full-screen, non-cancelable summary dialog shown at the end of a healing chat session,
 * whose opening data arrives as a JSON SpeechEndResult in the arguments. initData validates that
 * payload, merges in any matching event data that already arrived, posts it to DailySumVM and
 * attaches the card-case, summary-card and note child fragments; the tagSumInfo observer then
 * picks one of three reveal paths: the inner-voice card, the summary card, or the plain content
 * and note. Views are staged with alpha, visibility and translation, and the flags sumCardShow,
 * cardAni and innerAnimated keep each sequence from restarting mid-flight. Every dismiss path is
 * routed through showDismissAnim, which plays a fly-to-tab animation once before the real
 * dismissal runs.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import logging.AppLogger
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.async.SafeRunnable
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.moodtalker.bratatro.HealingDataProvider
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.RouteNavigator
import com.quanetia.moodtalker.bratatro.cards.DailySumCardCaseFrag
import com.quanetia.moodtalker.bratatro.cards.DailySumCardFrag
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogSumMoodBinding
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.util.json.getCompatJson
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.chat.SpeechMemoryNewRecordBean
import com.quanetia.xindao.entity.speech.SpeechEndResult
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.utils.removeSelf
import com.quanetia.xindao.feature.base.viewmodel.ExchangeDataVM
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.screenshot.ScreenShotHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 对话总结
 */
class DailyMoodSumDialog : BaseFillEdgeVBDialogFrag<MdrBratatroDialogSumMoodBinding>() {

    /**
     * Registered with IMKit in initData and removed in onDestroyView, so it is tied to this
     * dialog's view lifetime.
     */
    private val msgListener by lazy { DailyMoodSumMsgListener(this) }
    /**
     * Holds the session state that every branch here reads: tagSumInfo, hasInnerVoice,
     * hasShowNext, showDiaryNote, hasMemories and hasNext.
     */
    internal val viewModel by lazy { getViewModel(DailySumVM::class.java) }

    /**
     * Scoped to the host activity rather than this dialog; onStart sets the host's showRecordNew
     * and showTalkerMemory flags to false and onDismiss sets them back to true.
     */
    private val parentVM by lazy { rootActivity.getViewModel(ExchangeDataVM::class.java) }

    /**
     * Filled in initData from MoodTalkerEvent.memoryInfo only when that event's healId matches
     * this session.
     */
    internal var latestMemoryIMBody: SpeechMemoryNewRecordBean? = null

    //可能用到的总结卡片
    private val cardSumFrag by lazy { DailySumCardFrag() }
    /**
     * Attached to fragNote in initData only when the session has a note; it is fed later by the
     * latestNoteIMBody observer.
     */
    private val sumNoteFrag by lazy { HealingEndNoteFrag() }
    /**
     * Target translation for innerSuggest, written by calCardOffset while the inner card is
     * entering and read by animaMoveToInner when the card glides into its slot.
     */
    private var cardTranslationX = 0f
    private var cardTranslationY = 0f
    /**
     * Set the first time the summary-card branch runs, so later tagSumInfo emissions skip it; it
     * also gates the insightVoiceInfo observer.
     */
    private var sumCardShow = false
    /**
     * True while a card fade is running; cardNext returns early while it is set, so a second tap
     * cannot start an overlapping fade.
     */
    var cardAni = false
    /**
     * True when the heart sound carries a daily topic; the card is then scaled to 0.871 in its
     * slot, and calCardOffset shifts the target to match.
     */
    private var innerLifePlan = false

    //cardcase fragment
    internal val cardCaseFrag by lazy { DailySumCardCaseFrag() }

    //是否已经开始运行过内心按钮动画
    private val innerAnimated = AtomicBoolean()

    /**
     * Created once by showDismissAnim; whether it is null, active or finished decides whether a
     * dismiss call is swallowed or passed through.
     */
    private var dismissJob: Job? = null
    /**
     * Non-null once showPointContent has swapped in the point fragment; showDismissAnim then
     * shrinks that fragment's center layout instead of the note or content.
     */
    private var dailySumPointFrag: DailySumPointFrag? = null

    /**
     * Created on the first onStart and reused; listening starts in onStart and stops in onStop.
     */
    private var screenShotHelper: ScreenShotHelper? = null

    /**
     * Dims the content behind the dialog to 70% while keeping the base class's dialog setup.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.7f)
        return dialog
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrBratatroDialogSumMoodBinding.inflate(inflater, container, false)

    /**
     * Parses the session payload and dismisses at once when it is missing, unparseable or has
     * diaryExists other than 1. Otherwise it wires every observer before posting the data, so the
     * first tagSumInfo emission is already handled.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        //info data
        val sumInfo: SpeechEndResult? = try {
            // A parse failure is caught below and treated the same as a missing payload.
            getCompatJson().fromJson(arguments?.getString(EXTRA_DATA), SpeechEndResult::class.java)
        } catch (e: Exception) {
            null
        }
        // 无有效的 HealingEnd 数据时直接退出
        if (sumInfo == null || sumInfo.diaryExists != 1) {
            "HealingNote dialog dismiss reason=invalid_end_result healId=${sumInfo?.healId} diaryExists=${sumInfo?.diaryExists}".also {
                AppLogger.tag("").d(it)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(it)
                }
            }
            // Nothing has been registered yet on this path, so no listener or observer is left
            // behind.
            safeDismiss()
            return
        }
        sumInfo.run {
            "HealingNote dialog init healId=$healId diaryExists=$diaryExists".also {
                AppLogger.tag("").d(it)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(it)
                }
            }
            // The payload is consumed once; a later initData call on the same arguments finds no
            // string under this key.
            arguments?.remove(EXTRA_DATA)

            IMKit.addIMEventListener(msgListener)

            //总结数据返回
            observe(viewModel.tagSumInfo) { info ->
                if (viewModel.hasInnerVoice && !viewModel.hasShowNext.get()) {
                    //心声
                    binding.innerSuggest.apply {
                        // A missing or empty daily topic counts as short text. With a topic, the
                        // card is forced to 218dp tall and given size style 2; without one it
                        // keeps its layout height and uses style 0.
                        val isShortTxt = info?.heartSound?.dailyTopic.isNullOrEmpty()
                        if (!isShortTxt) {
                            layoutParams.height = 218.dp
                            // Reassigning the same params object makes the view pick up the new
                            // height.
                            layoutParams = layoutParams
                            setSizeStyle(2)
                        } else {
                            setSizeStyle(0)
                        }
                        setData(
                            info?.heartSound?.suggestion,
                            info?.eggVO?.eggUid,
                            dailyTopic = info?.heartSound?.dailyTopic,
                            dayNum = info?.heartSound?.dayNum,
                        )
                    }
                    // The inner-voice branch wins over the summary card while hasShowNext is
                    // false; animateShowInner itself runs only once per dialog.
                    animateShowInner(info?.heartSound?.dailyTopic.isNullOrEmpty())
                } else if (info?.cardSummaryExists == 1) {
                    if (sumCardShow)
                        return@observe
                    sumCardShow = true
                    val fragmentCard = childFragmentManager.findFragmentById(R.id.fragCard)
                    if (fragmentCard == null) {
                        childFragmentManager.beginTransaction().run {
                            // The lookup above already returned null here, so replace alone
                            // attaches cardSumFrag.
                            fragmentCard?.let { remove(it) }
                            replace(R.id.fragCard, cardSumFrag, null)
                            // State-loss commits let this run even when the observer fires after
                            // state has been saved.
                            commitAllowingStateLoss()
                        }
                    }
                    // The summary card drops in over the hidden content and btnNext is shown at
                    // once, but taps on it are ignored until something raises its alpha to at
                    // least 0.8.
                    cardShow()
                    binding.btnNext.visibility = View.VISIBLE
                } else if (info?.hasCardCase != true) {
                    // Reached when there is neither inner voice nor summary card, and the session
                    // has no card case.
                    if (viewModel.showDiaryNote) {
                        animateShowNote()
                    } else {
                        // With no diary note, the content and btnNext are simply made opaque; this
                        // also lifts btnNext above the 0.8 alpha click threshold.
                        binding.fragContent.alpha = 1f
                        binding.btnNext.alpha = 1f
                    }
                }
                // The button label follows hasNext on every emission, whichever branch ran above.
                binding.btnReceive.text =
                    getString(if (viewModel.hasNext) R.string.mdr_bratatro_next else R.string.mdr_bratatro_finish)
            }

            observe(viewModel.dismissDialog) {
                safeDismiss()
            }

            // 总结下一个
            observe(viewModel.sumNoteNext) {
                // Shares its branch rule with the btnReceive click: with memories, point content
                // replaces the note and the summary card fades out; without memories, the dialog
                // closes.
                if (viewModel.hasMemories) {
                    showPointContent()
                    cardNext()
                } else {
                    safeDismiss()
                }
            }

            //重新拉去 内心消息
            observe(MoodTalkerEvent.insightVoiceInfo) { body ->
                if (sumCardShow && body?.healId == viewModel.tagSumInfo.value?.healId) {
                    // Clearing hasShowNext makes the next tagSumInfo emission take the inner-voice
                    // branch again.
                    viewModel.hasShowNext.set(false)
                    viewModel.tagSumInfo.modify { heartSound = body?.heartSound }
                    // 显示inner动画
                    showOld()
                }
            }

            //内容包数据
            observe(MoodTalkerEvent.latestNoteIMBody) { body ->
                if (body?.healId == viewModel.tagSumInfo.value?.healId) {
                    "HealingNote handoff accepted healId=${body!!.healId} parts=${body.parts?.size ?: 0}".also {
                        AppLogger.tag("").d(it)
                        if (isFileLoggingEnabled()) {
                            getFileLogger()?.writeLog(it)
                        }
                    }
                    // The note fragment receives the body only when its healId equals the
                    // session's.
                    sumNoteFrag.setData(body)
                } else {
                    "HealingNote handoff ignored noteHealId=${body?.healId} dialogHealId=${viewModel.tagSumInfo.value?.healId}".also {
                        AppLogger.tag("").d(it)
                        if (isFileLoggingEnabled()) {
                            getFileLogger()?.writeLog(it)
                        }
                    }
                }
            }

            // 结算的记忆属于本次总结时关闭
            observeForever(BrataTroEvent.goSettle) { bean ->
                val memoryInfoBody =
                    viewModel.tagSumInfo.value?.memoryList?.firstOrNull { it.id == bean?.id }
                // When the settled memory's id matches any memory in this summary, the dialog
                // closes.
                if (memoryInfoBody != null) {
                    safeDismiss()
                }
            }

            //隐藏cardCaseFragment
            observe(viewModel.dismissCardCase) {
                //alpha入场
                cardAni = true

                // Fades the card case out and the main content in together over 360ms, with
                // cardAni held so cardNext waits until the fade ends.
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(
                            binding.fragCardCase,
                            "alpha",
                            binding.fragCardCase.alpha,
                            0f
                        ),
                        ObjectAnimator.ofFloat(
                            binding.fragContent,
                            "alpha",
                            binding.fragContent.alpha,
                            1f
                        )
                    )
                    duration = 360
                    doOnEnd {
                        cardAni = false
                        // The end callback can fire after the dialog is detached, so the binding
                        // is touched only while the fragment is still added.
                        if (isAdded)
                            binding.fragCardCase.gone()
                    }
                    start()
                }

                // Once the card case is gone, the diary chart is requested and the note is
                // revealed.
                showChartDiary()
            }

            // Event values that arrived before this dialog existed are copied into the payload, so
            // a heart sound or memory list already received is not lost.
            if (healId == MoodTalkerEvent.insightVoiceInfo.value?.healId) {
                heartSound = MoodTalkerEvent.insightVoiceInfo.value?.heartSound
            }
            if (healId == MoodTalkerEvent.memoryInfo.value?.healId) {
                latestMemoryIMBody = MoodTalkerEvent.memoryInfo.value
                memoryList = MoodTalkerEvent.memoryInfo.value?.memoryList
            }

            // postValue delivers on the main thread later, after the fragments below have been
            // queued.
            viewModel.tagSumInfo.postValue(this)
            // Requests egg details for the payload's egg id.
            viewModel.loadEggDetail(eggVO?.eggId)
            delayShowButton()
            val routerService = RouteNavigator.route("/bratatro/router")
            if (routerService == null) {
                Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
            }
            (routerService as IBrataTroRouter?)?.refreshConf(false, 2)
            // btnNext starts visible only for inner-voice sessions; the summary-card branch can
            // make it visible later.
            binding.btnNext.visibility =
                if (viewModel.hasInnerVoice) View.VISIBLE else View.GONE
            // The card case is attached only when the payload says one exists, and only if nothing
            // already occupies its container.
            if (hasCardCase) {
                val fragmentCardCase = childFragmentManager.findFragmentById(R.id.fragCardCase)
                if (fragmentCardCase == null) {
                    childFragmentManager.beginTransaction().run {
                        fragmentCardCase?.let { remove(it) }
                        replace(R.id.fragCardCase, cardCaseFrag, null)
                        commitAllowingStateLoss()
                    }
                }
            }

            // With a note, the main content starts hidden and the note fragment is attached;
            // animateShowNote reveals it later.
            if (noteExists) {
                binding.fragContent.hide()
                val fragmentNote = childFragmentManager.findFragmentById(R.id.fragNote)
                if (fragmentNote == null) {
                    childFragmentManager.beginTransaction().run {
                        fragmentNote?.let { remove(it) }
                        replace(R.id.fragNote, sumNoteFrag, null)
                        commitAllowingStateLoss()
                    }
                }
            } else {
                binding.fragContent.show()
            }
        }
    }

    /**
     * Second step of the inner-voice reveal. It fades in every visible child still at alpha 0,
     * slides the three camera layers up by cameraView's height, and grows innerSuggest by 5% while
     * moving it. When that 500ms set ends, animaMoveToInner takes over.
     */
    private fun startInnerFloatUpAnim() {
        if (!isAdded)
            return
        binding.innerSuggest.children.forEach { view ->
            if (view.isVisible && view.alpha == 0f) {
                view.alpha = 1f
                view.alphaShow(0f, 360)
            }
        }
        (-binding.cameraView.height.toFloat()).also {
            binding.cameraView.animate()
                .translationY(it)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(500)
                .start()

            binding.cameraCoverView.animate()
                .translationY(it)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(500)
                .start()

            binding.cameraGradientView.animate()
                .translationY(it)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(500)
                .start()
        }

        val scaleX = ObjectAnimator.ofFloat(binding.innerSuggest, "scaleX", 1f, 1.05f)
        val scaleY = ObjectAnimator.ofFloat(binding.innerSuggest, "scaleY", 1f, 1.05f)
        // The target is half of innerAnimView's height minus a fixed offset; at density 1 with an
        // 800px container and a diary note, 400 − 172 = 228px.
        val dy = binding.innerAnimView.height / 2f
        val maxOffset = if (viewModel.showDiaryNote) 172.dp else 95.dp
        val translationY = ObjectAnimator.ofFloat(
            binding.innerSuggest,
            "translationY",
            binding.innerSuggest.translationY,
            dy - maxOffset
        )
        AnimatorSet().apply {
            playTogether(scaleX, scaleY, translationY)
            duration = 500
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    animaMoveToInner()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }
    }

    /**
     * First step of the move-to-center chain: a 360ms linear move to half of innerAnimView's
     * height minus 164dp with a diary note, or minus 54dp without, and then startInnerFloatUpAnim.
     */
    internal fun startInnerViewMoveToCenter() {
        if (!isAdded)
            return
        val dy = binding.innerAnimView.height / 2f
        val offset = if (viewModel.showDiaryNote) 164.dp else 54.dp
        binding.innerSuggest.animate()
            .translationY(dy - offset)
            .setDuration(360)
            .setInterpolator(LinearInterpolator())
            .withEndAction {
                startInnerFloatUpAnim()
            }
            .start()
    }

    /**
     * Restores the inner-voice card from the latest insightVoiceInfo event, using the same sizing
     * rule as the tagSumInfo observer. It then fades the summary card out and the content in.
     */
    private fun showOld() {
        binding.innerSuggest.apply {
            val isShortTxt =
                MoodTalkerEvent.insightVoiceInfo.value?.heartSound?.dailyTopic.isNullOrEmpty()
            if (!isShortTxt) {
                layoutParams.height = 218.dp
                layoutParams = layoutParams
                setSizeStyle(2)
            } else {
                setSizeStyle(0)
            }
            setData(
                MoodTalkerEvent.insightVoiceInfo.value?.heartSound?.suggestion,
                viewModel.tagSumInfo.value?.eggVO?.eggUid,
                dailyTopic = MoodTalkerEvent.insightVoiceInfo.value?.heartSound?.dailyTopic,
                dayNum = MoodTalkerEvent.insightVoiceInfo.value?.heartSound?.dayNum,
            )
        }
        binding.fragCard.animate()
            .alpha(0f)
            .setDuration(360)
            .withEndAction {
                if (isAdded) {
                    binding.fragCard.gone()
                }
            }
            .start()

        binding.fragContent.animate()
            .alpha(1f)
            .setDuration(360)
            .withEndAction {
                if (isAdded) {
                    // Raising btnNext's alpha re-enables its click handler, which ignores taps
                    // below 0.8.
                    binding.btnNext.alpha = 1f
                }
            }
            .start()
    }

    /**
     * Blocks back-press and outside-touch cancellation; closing happens only through the buttons
     * or the observers in initData.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Only the navigation-bar bottom inset is applied as bottom padding; the other sides keep
        // their existing padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).run {
                binding.root.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                insets
            }
        }

        // Giving the overlay a click listener makes it clickable, so taps on it are consumed
        // instead of reaching views behind it.
        binding.innerAnimView.setOnClickListener {

        }
        binding.btnReceive.setOnClickListener {
            // Without memories this calls safeDismiss, which is expected to end in one of the
            // dismiss overrides and so start the closing animation.
            if (viewModel.hasMemories) {
                showPointContent()
                cardNext()
            } else
                safeDismiss()
        }
        //跳转到card case
        binding.btnNext.setOnClickListener {
            // The alpha check stands in for an enabled flag: the button stays untappable until one
            // of the reveal paths raises its alpha to 1.
            if (it.alpha < 0.8f)
                return@setOnClickListener
            //翻转集到下一个
            cardNext()
            //展示图
            showChartDiary()
        }
        //手动隐藏下一个按钮
        binding.btnReceive.visibility = View.INVISIBLE

        binding.btnSuggestNext.setOnClickListener {
            //禁用点击
            binding.btnSuggestNext.isEnabled = false
            binding.innerAnimView.animate()
                .alpha(0f)
                .setDuration(240)
                .withEndAction {
                    binding.innerAnimView.gone()
                }
                .start()
            showChartDiary()
        }

        // The save goes to the content fragment only if the fragment in frag_content is a
        // DailySumMoodFrag.
        binding.innerSuggest.setOnDownload {
            (childFragmentManager.findFragmentById(R.id.frag_content) as? DailySumMoodFrag)?.saveSuggest()
        }
    }

    /**
     * Retires btnNext if it is still visible, tells the view model to advance the diary chart, and
     * then tries to reveal the note.
     */
    private fun showChartDiary() {
        if (binding.btnNext.isVisible) {
            // Disabling it first keeps the fading button from taking taps during its hide
            // animation.
            binding.btnNext.isEnabled = false
            binding.btnNext.alphaHide(0f) {
                it.gone()
            }
        }
        viewModel.diaryChartNext.postValue(true)
        animateShowNote()
    }

    //开启截屏监听
    private fun startScreenShotListener() {
        if (screenShotHelper == null) {
            screenShotHelper = ScreenShotHelper.newInstance(rootActivity)
        }
        screenShotHelper?.let {
            // Each detected screenshot shows a notice toast that includes the current user's uuid.
            it.setListener { id ->
                ToastUtils.showToast("内容由AI生成，请勿非法传播\n${getUserInfo()?.uuid}")
            }
        }
        screenShotHelper?.startListen()
    }

    /**
     * Reveals the note at most once: it returns early when the session has no diary note or the
     * note container is already visible, and logs that skip.
     */
    private fun animateShowNote() {
        if (!viewModel.showDiaryNote || binding.fragNote.isVisible) {
            val healId = viewModel.tagSumInfo.value?.healId
            val noteShowns = viewModel.showDiaryNote
            val fragNoteVisible = binding.fragNote.isVisible
            "HealingNote show skipped healId=$healId showDiary=$noteShowns visible=$fragNoteVisible".also {
                AppLogger.tag("").d(it)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(it)
                }
            }
            return
        }
        "HealingNote show requested healId=${viewModel.tagSumInfo.value?.healId}".also {
            AppLogger.tag("").d(it)
            if (isFileLoggingEnabled()) {
                getFileLogger()?.writeLog(it)
            }
        }
        binding.fragNote.show()
        sumNoteFrag.animateAppear()
    }

    /**
     * First step of the inner-voice entrance. The card starts rotated −3°, elevated and lifted by
     * 190dp, or 218dp when a plan is shown, with every child after the first hidden. After 360ms
     * it records the slot offset and drops into place.
     */
    private fun animateShowInner(noPlan: Boolean) {
        // 心声入场只允许一次
        if (innerAnimated.getAndSet(true))
            return
        innerLifePlan = !noPlan
        binding.innerAnimView.alpha = 0f
        binding.innerAnimView.show()
        //隐藏
        binding.innerSuggest.run {
            children.forEachIndexed { index, view ->
                if (index > 0) {
                    view.alpha = 0f
                }
            }
        }
        // noPlan is true when the daily topic is empty; the taller card then needs less lift.
        val y = (if (noPlan) -190f else -218f).dp
        binding.innerSuggest.elevation = 10f.dp
        binding.innerSuggest.rotation = -3f
        binding.innerSuggest.translationY = y
        lifecycleScope.launch {
            binding.innerSuggest.vDownload.hide()
            binding.innerAnimView.alpha = 1f
            delay(360)
            // Pivots are set after the delay, when the card has been measured, so later scaling
            // happens around its center.
            binding.innerSuggest.pivotY = binding.innerSuggest.height / 2f
            binding.innerSuggest.pivotX = binding.innerSuggest.width / 2f
            // Run here, before the drop, while the card's position in the window is known;
            // cardTranslationX/Y is an absolute target, so the later drop does not change it.
            calCardOffset()
            binding.innerSuggest.elevation = 0f
            binding.innerSuggest.rotation = 0f
            binding.innerSuggest.run {
                // Keyframes run from y down to 10dp below the rest point and back up to it. With
                // cameraView 304px tall and y = −190 at density 1, yy = 304 × 120 / 152 − 190 =
                // 50, so the path is −190 → 60 → 50.
                val yy = (binding.cameraView.height * 120 / 152f + y)
                ObjectAnimator.ofFloat(
                    this,
                    "translationY",
                    y,
                    10f.dp + yy, yy
                ).apply {
                    duration = 600
                    interpolator = AccelerateDecelerateInterpolator()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                    start()
                }
            }
        }
    }

    /**
     * Final step of the move-to-center chain. It plays the shine animation, which clears its image
     * when it ends, and after 600ms shows the download control. With a diary note, btnSuggestNext
     * replaces btnNext; without one, the card glides into its slot and the content fades in behind
     * it.
     */
    private fun animaMoveToInner() {
        if (!isAdded)
            return
        binding.innerShine.openAssets("analysis/healing_box_detail_shine.pag")
        binding.innerShine.pagEndListener = SafeRunnable(this) {
            binding.innerShine.setImageResource(0)
        }
        binding.innerSuggest.elevation = 10f.dp
        //动画结束 显示文案
        safeRunOnMainDelay({
            binding.innerSuggest.vDownload.run {
                this.alpha = 1f
                show()
                alphaShow(0f, 360)
            }
            if (viewModel.showDiaryNote) {
                binding.btnNext.hide()
                binding.btnSuggestNext.show()
                binding.btnSuggestNext.animate()
                    .alpha(1f)
                    .setDuration(360)
                    .start()
            } else {
                // Uses the translation computed earlier by calCardOffset; scaling to 0.871 in plan
                // mode matches the shrink that calCardOffset allowed for.
                binding.innerSuggest.animate()
                    .translationY(cardTranslationY)
                    .translationX(cardTranslationX)
                    .scaleY(if (innerLifePlan) 0.871f else 1f)
                    .scaleX(if (innerLifePlan) 0.871f else 1f)
                    .rotation(-3f)
                    .setDuration(360)
                    .withEndAction {
                        if (isAdded) {
                            binding.fragContent.animate()
                                .alpha(1f)
                                .setDuration(360)
                                .withEndAction {
                                    if (isAdded) {
                                        // The overlay is removed and btnNext made tappable only
                                        // after the content has fully faded in.
                                        binding.innerAnimView.gone()
                                        binding.btnNext.alpha = 1f
                                    }
                                }
                                .start()
                        }
                    }
                    .start()
            }
        }, 600)
    }

    //动画运行中 计算 最终尺寸和位置
    private fun calCardOffset() {
        // Computes the translation that puts innerSuggest's center on the center of the is_suggest
        // view inside fragContent. The gap between the two window-space centers is added to the
        // card's current translation.
        val content = binding.fragContent
        val suggest = content.findViewById<View>(R.id.is_suggest)
        val cardLoc = IntArray(2)
        suggest.getLocationInWindow(cardLoc)
        suggest.pivotY = suggest.height / 2f
        suggest.pivotX = suggest.width / 2f
        val cardLoc2 = IntArray(2)
        binding.innerSuggest.getLocationInWindow(cardLoc2)
        val startX = binding.innerSuggest.translationX
        val startY = binding.innerSuggest.translationY
        var endX = cardLoc[0].toFloat() + suggest.width / 2f
        var endY = cardLoc[1].toFloat() + suggest.height / 2f
        if (innerLifePlan) {
            // In plan mode the target is pulled up-left by half the 12.9% the card loses at 0.871
            // scale.
            endX -= (suggest.width * (1f - 0.871f)) / 2f
            endY -= (suggest.height * (1f - 0.871f)) / 2f
        }
        val startX2 = cardLoc2[0].toFloat() + binding.innerSuggest.width * binding.innerSuggest.scaleX / 2f
        val startY2 = cardLoc2[1].toFloat() + binding.innerSuggest.height * binding.innerSuggest.scaleY / 2f
        // Example: target center x 200, card center x 170 and current translationX 0 give 30; in
        // plan mode with a 200px-wide target, 200 − 12.9 gives 17.1.
        cardTranslationX = startX + (endX - startX2)
        cardTranslationY = startY + (endY - startY2)
    }

    //显示卡片动画
    private fun cardShow() {
        // Hides content and inner suggest, then drops the summary card from 542dp above. It first
        // overshoots down by a third of its height and, 700ms after that move starts, settles at
        // translation 0.
        binding.fragContent.alpha = 0f
        binding.cardCameraCoverView.alpha = 0f
        binding.cardCameraGradientView.alpha = 0f
        binding.innerAnimView.alpha = 0f
        binding.innerAnimView.show()
        binding.cardCameraGradientView.show()
        binding.cardCameraCoverView.show()

        binding.innerSuggest.visibility = View.GONE

        binding.fragCard.alpha = 0f
        binding.fragCard.show()

        val moveBefore = (-542f).dp
        binding.fragCard.translationY = moveBefore
        lifecycleScope.launch {
            binding.cardCameraCoverView.alpha = 1f
            binding.cardCameraGradientView.alpha = 1f
            binding.innerAnimView.alpha = 1f
            binding.fragCard.alpha = 1f
            delay(360)
            val y = binding.fragCard.height.toFloat()
            val fromY = binding.fragCard.translationY
            // For a 900px card starting at −542dp, the first move ends 300px lower, still above
            // its rest position.
            val endY = fromY + y / 3f
            ObjectAnimator.ofFloat(binding.fragCard, "translationY", fromY, endY).apply {
                duration = 400
                interpolator =
                    OvershootInterpolator(1.2f)
            }.let {
                it.start()
                delay(700)
                ObjectAnimator.ofFloat(
                    binding.fragCard,
                    "translationY",
                    endY,
                    0f
                )
                    .apply {
                        duration = 500
                        interpolator =
                            DecelerateInterpolator()
                    }.also {
                        it.start()
                        it.doOnEnd {
                        }
                    }
            }
        }
    }

    /**
     * Fades the summary card out and the content in over 360ms. It does nothing when the card was
     * never shown (alpha 0) or another card fade is running, and clears cardAni when the fade
     * ends.
     */
    private fun cardNext() {
        if (binding.fragCard.alpha == 0f || cardAni) {
            return
        }
        cardAni = true
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.fragCard, "alpha", binding.fragCard.alpha, 0f),
                ObjectAnimator.ofFloat(binding.fragContent, "alpha", binding.fragContent.alpha, 1f)
            )
            duration = 360
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    cardAni = false
                    if (isAdded)
                        binding.fragCard.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            start()
        }
    }

    //显示文案
    private fun showPointContent() {
        // If the note is showing, the mood fragment in frag_content is removed and the note fades
        // out over 200ms before the point fragment takes that container.
        if (binding.fragNote.isVisible) {
            (childFragmentManager.findFragmentById(R.id.frag_content) as? DailySumMoodFrag)?.removeSelf()
            binding.fragNote.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction {
                    binding.fragNote.gone()
                }
                .start()
        }
        // A fresh point fragment is made on every call, and showDismissAnim later shrinks its
        // center layout.
        dailySumPointFrag = DailySumPointFrag()
        binding.btnReceive.visibility = View.INVISIBLE
        dailySumPointFrag?.let {
            childFragmentManager.beginTransaction().run {
                setCustomAnimations(
                    R.anim.alpha_in,
                    R.anim.alpha_out
                )
                replace(R.id.frag_content, it)
                commitAllowingStateLoss()
                // fragContent 已可见且不透明时不再重复显示
                if (binding.fragContent.alpha != 0f && binding.fragContent.isVisible)
                    return@run
                safeRunOnMainDelay({
                    binding.fragContent.show()
                    binding.fragContent.alpha = 1f
                }, if (viewModel.showDiaryNote) 100 else 0)
            }
        }
    }

    //延迟显示按钮
    private fun delayShowButton() {
        // Only sessions without a diary note get the timed btnReceive; launchWhenResumed pauses
        // the 4800ms wait while the dialog is not resumed.
        if (!viewModel.showDiaryNote) {
            lifecycleScope.launchWhenResumed {
                //下一个按钮
                delay(4800)
                binding.btnReceive.visibility = View.VISIBLE
                binding.btnReceive.alphaShow(0f, 300)
            }
        }
    }

    /**
     * Returns true while the closing animation runs or when it has just been launched, so the
     * caller skips the real dismiss. Once the job has finished it returns false, and the pending
     * safeDismiss at its end reaches the base dismiss.
     */
    private fun showDismissAnim(): Boolean {
        if (dismissJob != null && dismissJob?.isActive == true) {
            return true
        }
        if (dismissJob == null) {
            dismissJob = lifecycleScope.launchWhenCreated {
                //隐藏 btn
                if (binding.btnReceive.isVisible) {
                    binding.btnReceive.alphaHide(0f) { it.hide() }
                }
                // The shrinking target is the point fragment's center layout when present,
                // otherwise the note if visible, otherwise the content.
                val content = if (dailySumPointFrag != null) {
                    dailySumPointFrag?.getLayoutCenter()
                } else {
                    if (binding.fragNote.isVisible) binding.fragNote else binding.fragContent
                }

                //Card消失动画
                AnimatorSet().apply {
                    val scaleX = ObjectAnimator.ofFloat(content, "scaleX", 1f, 0.3f)
                    val scaleY = ObjectAnimator.ofFloat(content, "scaleY", 1f, 0.3f)
                    val alphaValue = ObjectAnimator.ofFloat(content, "alpha", 1f, 0f)
                    duration = 420
                    playTogether(scaleX, scaleY, alphaValue)
                }.let {
                    it.start()
                }

                // The 200ms wait lets the content shrink partway before the emotion icon appears
                // at 1.5× scale.
                delay(200)
                binding.asiDismiss.setImageResource(R.drawable.ic_talkheal_sum_pop_light)
                // 开始 emotion 动画
                binding.asiDismiss.run {
                    this.scaleX = 1.5f
                    this.scaleY = 1.5f
                    this.alphaShow(0f, 360)
                }
                delay(360)
                binding.fragContent.visibility = View.INVISIBLE

                binding.asiDismiss.apply {
                    animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(500)
                        .start()
                }

                delay(500)

                val emotionRect = Rect()
                binding.asiDismiss.getGlobalVisibleRect(emotionRect)
                val tabRect = Rect()

                val menu = activity?.findViewById<View>(R.id.frag_menu)
                // 有记忆时飞向 fl_memory，否则飞向 fl_record
                val tab = if (viewModel.hasMemories) {
                    menu?.findViewById<View>(R.id.fl_memory)
                } else {
                    menu?.findViewById<View>(R.id.fl_record)
                }
                tab?.getGlobalVisibleRect(tabRect)

                // The difference between the two screen-space centers is the translation the icon
                // needs to land on the tab.
                val offsetX = tabRect.centerX() - emotionRect.centerX()
                val offsetY = tabRect.centerY() - emotionRect.centerY()

                // 平移并缩小至目标按钮
                AnimatorSet().apply {
                    val translationX = ObjectAnimator.ofFloat(
                        binding.asiDismiss,
                        "translationX",
                        0f,
                        offsetX.toFloat()
                    )
                    val translationY = ObjectAnimator.ofFloat(
                        binding.asiDismiss,
                        "translationY",
                        0f,
                        offsetY.toFloat()
                    )
                    val scaleX = ObjectAnimator.ofFloat(
                        binding.asiDismiss,
                        "scaleX",
                        1f,
                        0.36f
                    )
                    val scaleY = ObjectAnimator.ofFloat(
                        binding.asiDismiss,
                        "scaleY",
                        1f,
                        0.36f
                    )
                    playTogether(translationX, translationY, scaleX, scaleY)
                    duration = 460
                }.start()
                // The 500ms wait covers the 460ms flight before the real dismissal is scheduled.
                delay(500)

                safeRunOnMainDelay({ safeDismiss() }, 30)
            }
            return true
        }
        return false
    }

    /**
     * Each dismiss variant first gives showDismissAnim a chance to run the closing animation; only
     * when that returns false does the base method close the dialog.
     */
    override fun dismiss() {
        if (showDismissAnim())
            return
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        if (showDismissAnim())
            return
        super.dismissAllowingStateLoss()
    }

    override fun dismissNow() {
        if (showDismissAnim())
            return
        super.dismissNow()
    }

    /**
     * Logs the session id before the view is torn down and unregisters the IM listener added in
     * initData.
     */
    override fun onDestroyView() {
        "HealingNote dialog destroy healId=${viewModel.tagSumInfo.value?.healId}".also {
            AppLogger.tag("").d(it)
            if (isFileLoggingEnabled()) {
                getFileLogger()?.writeLog(it)
            }
        }
        super.onDestroyView()
        IMKit.removeIMEventListener(msgListener)
    }

    /**
     * Undoes the flags set in onStart, shows the record entry and this egg's memory again, and
     * clears the chat-ending flag on the shared data provider.
     */
    override fun onDismiss(dialog: DialogInterface) {
        parentVM.changeVisible("showRecordNew", true)
        parentVM.notifyChildVisible("showTalkerMemory", viewModel.tagSumInfo.value?.eggVO?.eggId to true)
        Logger.d("HomeDialog", "sum::onDismiss false")
        HealingDataProvider.instance.onChatEnding = false
        super.onDismiss(dialog)
    }

    /**
     * Screenshot listening and hiding the host's record and memory entries both restart on every
     * start, and onStop and onDismiss undo them.
     */
    override fun onStart() {
        super.onStart()
        "HealingNote dialog started healId=${viewModel.tagSumInfo.value?.healId}".also {
            AppLogger.tag("").d(it)
            if (isFileLoggingEnabled()) {
                getFileLogger()?.writeLog(it)
            }
        }
        startScreenShotListener()
        parentVM.changeVisible("showRecordNew", false)
        parentVM.notifyChildVisible("showTalkerMemory", viewModel.tagSumInfo.value?.eggVO?.eggId to false)
    }

    override fun onStop() {
        super.onStop()
        // Paired with startListen in onStart, so screenshots are watched only while the dialog is
        // started.
        screenShotHelper?.stopListen()
    }

    companion object {
        /**
         * The key initData reads the JSON payload from and then removes from the arguments.
         */
        private const val EXTRA_DATA = "extras_data"
    }
}
