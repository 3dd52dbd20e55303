/*
 * Shows a detail card for one place, picked by index from the host view model's place list. It
 * plays a staged entry animation, types the place or event text one character at a time, and then
 * offers up to three answer options and a free-text input. A chosen option or typed text goes to
 * detailVM.answerEvent. The reply arrives through commentResult and is typed out once the options
 * have faded away. A tap can then show an optional follow-up reply or close the card. The jobs
 * appearJob, textJob, scrollJob and commentJob, together with replyType and animLock, keep these
 * sequences from overlapping.
 */
package com.quanetia.moodtalker.world

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.animator.slide
import com.quanetia.cookielib.addClickScale
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.moodtalker.world.R
import com.quanetia.moodtalker.world.widget.LocOptionView
import com.quanetia.cookielib.statusbar.StatusBarUtils
import com.quanetia.util.DimensionUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.logger.logDebug
import com.quanetia.xindao.entity.PlaceCommentResultBean
import com.quanetia.xindao.entity.PlaceEventInfo
import com.quanetia.xindao.entity.PlaceInfoBean
import com.quanetia.xindao.feature.base.ui.dialog.BindingDimDialogFragment
import com.quanetia.xindao.feature.base.utils.FragmentUtils
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.route.router.IWorldRouter
import com.quanetia.xindao.route.util.event
import com.quanetia.moodtalker.world.databinding.MdrWorldDialogLocInfoBinding
import com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout
import com.quanetia.util.hideSoftKeyboard
import com.quanetia.util.showSoftKeyboard
import androidx.core.widget.NestedScrollView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 地点信息
 */
internal class LocDetailInfoDialog : BindingDimDialogFragment<MdrWorldDialogLocInfoBinding>() {

    /**
     * The positions in this array match indices 0 to 2 of the event's options list, and both
     * showOption and refreshOptions walk exactly three slots.
     */
    val optionViews: Array<LocOptionView> by lazy { arrayOf(binding.vOption1, binding.vOption2, binding.vOption3) }
    /**
     * This view model is shared with the host and supplies graphMeta, eventList, timeDivision,
     * showDetail and mergeEvent.
     */
    private val parentVM by lazy { getParentViewModel(LocInfoVM::class.java) }
    val detailVM by lazy { getViewModel(LocDetailInfoVM::class.java) }
    /**
     * This view model is scoped to the activity, and its statusHeight is used only to lift
     * asiLight.
     */
    private val statusVM by lazy { requireActivity().getViewModel(StatusListenerVM::class.java) }

    /** 当前动画序列 */
    private var appearJob: Job? = null
    /**
     * When there are no arguments this gives -1, so the place lookup finds nothing and the dialog
     * dismisses itself. A bundle that lacks the key gives Bundle.getInt's default of 0 instead.
     */
    private val placeIndex: Int
        get() = arguments?.getInt("extras_arg") ?: -1

    // 当前日夜
    private val showDivision by lazy { parentVM.timeDivision.value ?: 1 }
    /**
     * This is a reused two-element buffer that getLocationOnScreen fills with the x and y of the
     * tapped option.
     */
    private val locArr by lazy { intArrayOf(0, 0) }

    /** The scroll view around the description. */
    private val clsDesc: NestedScrollView get() = binding.root.findViewById(R.id.cls_desc)

    /**
     * This holds the polling loop started by popScroll2Bottom, which runs until cancelScroll or
     * the next popScroll2Bottom cancels it.
     */
    private var scrollJob: Job? = null
    /**
     * This is the typewriter coroutine currently running, and finishTyping checks it to decide
     * whether a tap only completes the text.
     */
    private var textJob: Job? = null
    /**
     * This holds either the option-feedback sequence or a reply-typing sequence;
     * playOptionFeedback ignores new taps while it is active.
     */
    private var commentJob: Job? = null

    /**
     * This keeps the full target text of the latest typeText call so finishTyping can jump
     * straight to the end.
     */
    private var showText: CharSequence? = null
    private var hasNextText = false
    /**
     * This is the line count at the last auto-scroll, so the loop scrolls only when the text has
     * gained a line.
     */
    private var lastLines = 0

    // 更新选项内容
    private fun refreshOptions(ev: Boolean?) {
        // Any pending feedback or reply sequence is stopped before the options are offered again
        // after an error.
        commentJob?.cancel()
        commentJob = null
        // Options are restored only while an event exists with status 0; otherwise nothing
        // changes.
        val event = detailVM.popEvent.value?.takeIf { it.status == 0 } ?: return
        // Only slots that have an option are shown again. clearAnimation drops any fade-out still
        // attached to the view.
        repeat(3) { i ->
            if (event.options?.getOrNull(i) != null) {
                optionViews.getOrNull(i)?.apply {
                    clearAnimation()
                    visibility = View.VISIBLE
                }
            }
        }
        binding.btnInput.visibility = View.VISIBLE
    }

    // 发送评论及选项id
    private fun sendComment(text: CharSequence?, i: Int = -1) {
        // Whitespace-only input trims to empty and only shows the toast. Otherwise the trimmed
        // text is what gets sent.
        val content = text?.trim()?.toString()
        if (content.isNullOrEmpty()) {
            ToastUtils.showToast("请输入内容")
            return
        }
        logDebug { "EditorInfo.IME_ACTION_SEND" }
        binding.etText.hideSoftKeyboard(0)
        // The value handed to the callback is passed to parentVM.mergeEvent. The reply itself
        // comes back through commentResult and its observer.
        detailVM.answerEvent(content, i) {
            parentVM.mergeEvent(it)
        }
        // The default i of -1 marks free-text input; option taps pass their index, and each case
        // logs its own event code.
        if (i == -1) {
            event("LJ0004")
        } else {
            event("LJ0003")
        }
    }

    /**
     * Values set in this class are: 0 with no event, 1 for an event whose status is not 1, 4 for
     * status 1, 2 while or after a reply is typed, and 3 briefly while the follow-up reply starts.
     * showNextReply and onDescClick act only on 2.
     */
    private var replyType = 0

    // 下一条回复
    private fun showNextReply() {
        // All three must hold: the phase is 2, the arrow is visible, and afterReply is non-empty.
        // The arrow is hidden below and never set back to 1 here, so the follow-up reply can be
        // shown only once even though replyType returns to 2.
        if (replyType == 2 && binding.asiNext.alpha == 1f && detailVM.commentResult.value?.afterReply.isNullOrEmpty().not()) {
            replyType = 3
            binding.apply {
                asiNext.alpha = 0f
                asiNext.setImageResource(0)
                tvName.alpha = 0f
            }
            // Scrolling starts before typing so the view follows each new line as it appears.
            popScroll2Bottom()
            val text = detailVM.commentResult.value?.afterReply
            commentJob = lifecycleScope.launchWhenResumed {
                replyType = 2
                val job = typeText(binding.tvDesc, text.orEmpty())
                job.join()
                // A 160 ms pause is longer than the 100 ms poll interval, so the scroll loop gets
                // at least one more check on the final line count before it is cancelled.
                delay(160)
                cancelScroll()
            }
        }
    }

    private fun showResultText(g: PlaceCommentResultBean?) {
        // While animLock is set, the option fade-out is still running: the result is shown when
        // that fade-out ends (playOptionFeedback).
        if (null == g || animLock.get()) return
        // Setting status 1 stops options from returning, because showOption and refreshOptions
        // need status 0, and it lets onDescClick go on to its other branches.
        detailVM.popEvent.value?.let {
            it.status = 1
            detailVM.popEvent.update(it)
        }
        popScroll2Bottom()
        commentJob = lifecycleScope.launchWhenResumed {
            replyType = 2
            val job = typeText(binding.tvDesc, g.reply.orEmpty())
            job.join()
            delay(160)
            cancelScroll()
            // The arrow's alpha of 1 is the flag that showNextReply and onDescClick read to allow
            // the follow-up reply.
            if (g.afterReply?.isNullOrEmpty()?.not() == true) {
                binding.asiNext.apply {
                    alpha = 1f
                    openAssets("world/arrow_down.svga")
                }
            } else {
                binding.asiNext.alpha = 0f
            }
            // The options area is hidden only after the reply has finished typing.
            binding.sclOptions.visibility = View.INVISIBLE
        }
    }

    /**
     * After a 160 ms pause, this checks every 100 ms and scrolls to the bottom only when there are
     * more than 2 lines and the count has changed. For example, counts of 1, 2, 3, 3, 4 scroll at
     * 3 and at 4.
     */
    private fun popScroll2Bottom() {
        scrollJob?.cancel()
        lastLines = 0
        // launchWhenStarted suspends the loop while the fragment is stopped, and the loop then
        // runs until it is cancelled.
        scrollJob = lifecycleScope.launchWhenStarted {
            delay(160)
            logDebug { "popScroll2Bottom-${binding.tvDesc.lineCount} $lastLines" }
            while (isActive) {
                if (binding.tvDesc.lineCount > 2 && binding.tvDesc.lineCount != lastLines) {
                    lastLines = binding.tvDesc.lineCount
                    clsDesc.fullScroll(View.FOCUS_DOWN)
                }
                delay(100)
            }
        }
    }

    private fun cancelScroll() {
        scrollJob?.cancel()
        scrollJob = null
    }

    /**
     * Each step sets the first end characters and then waits t ms, so a 10-character text takes
     * about 800 ms at the default. Empty text just clears the view and the job completes at once.
     * The returned job lets callers join and then continue.
     */
    private fun typeText(view: TextView, text: String, t: Long = 80L): Job {
        textJob?.cancel()
        showText = text
        return lifecycleScope.launchWhenCreated {
            // 逐字显示
            view.text = ""
            for (end in 1..text.length) {
                view.text = text.substring(0, end)
                delay(t)
            }
        }.also {
            textJob = it
        }
    }

    /**
     * A tap while typing cancels the job, shows the whole text and returns true, so the same tap
     * does nothing else. When no typing is running it returns false.
     */
    private fun finishTyping(view: TextView): Boolean {
        if (textJob?.isActive == true) {
            textJob?.cancel()
            view.text = showText
            showText = null
            return true
        }
        return false
    }

    /**
     * 卡片出现动画
     */
    private fun showAppearAnim() {
        // Only one entry sequence runs at a time, and a second call while it is active is ignored.
        if (appearJob?.isActive == true) {
            return
        }
        // launchWhenResumed pauses the sequence while the fragment is not resumed, so the staged
        // delays continue from where they stopped.
        appearJob = lifecycleScope.launchWhenResumed {
            binding.sclOptions.visibility = View.VISIBLE
            delay(300)
            binding.clsImg.visibility = View.VISIBLE
            binding.clsLawn.visibility = View.VISIBLE
            // Each scale grows only vertically from 0 to 1, pivoting at the view's bottom edge
            // (1f), so the image rises upward with an overshoot. The lawn pivots at 0.283 of its
            // height instead.
            binding.clsImg.startAnimation(
                ScaleAnimation(
                    1f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 1f
                ).apply {
                    interpolator = OvershootInterpolator()
                    duration = 360
                }
            )
            binding.clsLawn.startAnimation(
                ScaleAnimation(
                    1f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.283f
                ).apply {
                    interpolator = OvershootInterpolator()
                    duration = 360
                }
            )
            delay(400)

            // 植物/房子
            (if (showDivision == 1)
                binding.ivTree else binding.ivHouse)
                .apply {
                    // The tree is shown when showDivision is 1 and the house otherwise; likewise
                    // the flower or the lamp below.
                    visibility = View.VISIBLE
                    startAnimation(
                        ScaleAnimation(
                            1f, 1f, 0f, 1f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.920f
                        ).apply {
                            interpolator = OvershootInterpolator()
                            duration = 360
                        }
                    )
                }

            // 延迟出现花/灯
            delay(400)
            (if (showDivision == 1)
                binding.ivFlower else binding.ivLamp).apply {
                visibility = View.VISIBLE
                startAnimation(
                    ScaleAnimation(
                        1f, 1f, 0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.920f
                    ).apply {
                        interpolator = OvershootInterpolator()
                        duration = 360
                    }
                )
            }

            // 延迟萤火虫
            delay(400)
            // Only division 3 makes the firefly visible, matching setDivisionImages, which loads
            // its asset only for 3.
            if (showDivision == 3) {
                binding.ivFirefly.visibility = View.VISIBLE
            }
            val animationSet = AnimationSet(true)
            val alphaAnimation = AlphaAnimation(0f, 1f)
            // The talker fades in while sliding left from 20% of its own width to its place.
            val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            animationSet.addAnimation(alphaAnimation)
            animationSet.addAnimation(translateAnimation)
            animationSet.duration = 360
            binding.fragTalker.visibility = View.VISIBLE
            binding.fragTalker.startAnimation(animationSet)

            // 延迟显示文字和评论
            delay(420)
            // Options start as GONE so showOption can reveal them one at a time after the text has
            // been typed.
            optionViews.forEach {
                it.visibility = View.GONE
            }
            binding.clsContent.alpha = 1f
            binding.clsContent.slide(0f)
            // The description keeps a minimum height of the scroll view's measured height less 30
            // dp, so the text box does not start out short and grow as text is typed.
            val row = clsDesc.measuredHeight - DimensionUtils.dp(30)
            binding.tvDesc.minHeight = row
            val currentStatus: PlaceEventInfo? = detailVM.popEvent.value
            // With no event, the place text is typed with replyType 0. Status 1 types
            // completeContent with replyType 4, and any other status types content with replyType
            // 1. A null string becomes empty.
            val text = if (currentStatus == null) {
                replyType = 0
                targetPlace.text.orEmpty()
            } else {
                replyType = 1
                when (currentStatus.status) {
                    1 -> {
                        replyType = 4
                        currentStatus.completeContent
                    }
                    else -> currentStatus.content
                }.orEmpty()
            }
            binding.sclOptions.visibility = View.INVISIBLE
            popScroll2Bottom()
            // The entry text types faster, at 60 ms per character instead of 80.
            val job = typeText(binding.tvDesc, text, 60)
            job.join()
            delay(160)
            cancelScroll()
            // 底部选项
            showOption(currentStatus)
        }
    }

    // 当前选项
    private suspend fun showOption(info: PlaceEventInfo?) {
        // Options appear only for status 0; any other status, or no event, leaves the area
        // invisible.
        if (info == null || info.status != 0) {
            binding.sclOptions.visibility = View.INVISIBLE
            return
        }
        binding.sclOptions.visibility = View.VISIBLE
        // The 60 ms delay sits inside the let, so only options that are present add to the
        // stagger. Two options put the input button about 120 ms after the first one.
        repeat(3) { i ->
            info.options?.getOrNull(i)?.let {
                optionViews.getOrNull(i)?.let { view ->
                    view.apply {
                        setData(it.emoji, it.content)
                        visibility = View.VISIBLE
                    }
                    animateViewIn(view)
                }
                delay(60)
            }
        }
        binding.btnInput.visibility = View.VISIBLE
        animateViewIn(binding.btnInput)
    }

    // 选项点击反馈
    private fun playOptionFeedback(index: Int) {
        // Taps are ignored while a sequence is still running. animLock makes showResultText wait
        // for the fade-out to finish.
        if (commentJob?.isActive == true) return
        animLock.set(true)
        // All three options and the input button fade and drop 24% of their height together. Only
        // the button's animation has an end callback, which releases the lock and shows the latest
        // stored result. A null result returns at once and is then shown by the observer.
        commentJob = lifecycleScope.launchWhenResumed {
            optionViews.forEachIndexed { i, view ->
                if (i == index) view.getLocationOnScreen(locArr)
                animateViewOut(view, null)
            }
            animateViewOut(binding.btnInput) {
                animLock.set(false)
                showResultText(detailVM.commentResult.value)
            }
        }
    }

    // 界面背景
    private fun setDivisionImages(division: Int?) {
        // The router is obtained by path and cast; its place image URL is resized to a width of
        // 300 dp before loading.
        val world = ARouter.getInstance().build("/world/init").navigation() as IWorldRouter
        val url = world.getPlaceImage(targetPlace, division).resizeWidth(DimensionUtils.dp(300))
        binding.ivImg.loadNetImage(url)
        // 2 loads the dusk assets, 3 the night assets, and any other value, null included, the day
        // assets. The images not used in each branch are cleared with resource 0.
        if (division == 2) {
            binding.ivLawn.setImageResource(R.drawable.ic_world_loc_info_lawn_dusk)
            binding.asiLight.openAssets("world/dusk_light.svga")
            binding.ivHouse.openAssets("world/dusk_house.svga")
            binding.ivLamp.openAssets("world/dusk_lamp.svga")
            binding.ivFirefly.setImageResource(0)
            binding.ivTree.setImageResource(0)
            binding.ivFlower.setImageResource(0)
        } else if (division == 3) {
            binding.ivLawn.setImageResource(R.drawable.ic_world_loc_info_lawn_night)
            binding.asiLight.setImageResource(0)
            binding.ivHouse.setImageResource(R.drawable.ic_world_loc_info_night_house)
            binding.ivLamp.openAssets("world/night_lamp.svga")
            binding.ivFirefly.openAssets("world/night_firefly.svga")
            binding.ivTree.setImageResource(0)
            binding.ivFlower.setImageResource(0)
        } else {
            binding.ivLawn.setImageResource(R.drawable.ic_world_loc_info_lawn_day)
            binding.asiLight.openAssets("world/day_light.svga")
            binding.ivHouse.setImageResource(0)
            binding.ivLamp.setImageResource(0)
            binding.ivFirefly.setImageResource(0)
            binding.ivTree.openAssets("world/day_tree.svga")
            binding.ivFlower.openAssets("world/day_flower.svga")
        }

    }

    /** 动画操作锁 */
    val animLock by lazy { AtomicBoolean(false) }

    /**
     * The layout is inflated with attachToParent false, leaving the dialog to attach the root.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MdrWorldDialogLocInfoBinding =
        MdrWorldDialogLocInfoBinding.inflate(inflater, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window dims to 0.7 and resizes when the soft keyboard opens, so the input area stays
        // above it.
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            window?.setWindowAnimations(R.style.AlphaInOutAnim)
            window?.setDimAmount(0.7f)
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onStop() {
        super.onStop()
        // This pairs with the true posted in onRootViewReady, so the host sees showDetail fall
        // back to false whenever the dialog stops.
        parentVM.showDetail.postValue(false)
    }

    /**
     * This is set only in onRootViewReady after a place is found. setDivisionImages and
     * showAppearAnim read it and run only after that point.
     */
    private lateinit var targetPlace: PlaceInfoBean

    override fun onRootViewReady(view: View, savedInstanceState: Bundle?) {
        super.onRootViewReady(view, savedInstanceState)
        // A missing list or an index out of range gives null, and the dialog dismisses itself
        // before any state is set.
        val place = parentVM.graphMeta.value?.placeList?.getOrNull(placeIndex)
        if (place == null) {
            FragmentUtils.dismissIfAdded(this)
            return
        }
        parentVM.showDetail.postValue(true)
        targetPlace = place
        // 在列表info中查找当前地点的事件详情
        val event = parentVM.eventList.value?.find { it.placeId == place.id }
        // When no event matches the place id, null is posted, and the entry sequence then types
        // the place text with no options.
        detailVM.popEvent.postValue(event)
        observe(statusVM.statusHeight) { binding.asiLight.translationY = -it.toFloat() }
        observe(detailVM.showTalker) {
            binding.tvName.visibility = if (it?.name.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvName.text = it?.name
        }
        // The observers connect the view model's results to this class: a comment result shows the
        // reply, an error restores the options, and popAnim starts the option feedback, with null
        // mapped to index -1.
        observe(detailVM.commentResult, ::showResultText)
        observe(detailVM.commentError, ::refreshOptions)
        observe(detailVM.popAnim) { playOptionFeedback(it ?: -1) }
        setDivisionImages(showDivision)
        showAppearAnim()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // 状态栏黑色图标
        dialog?.window?.let {
            StatusBarUtils.setLightStatusIcons(it, true)
        }
        // While the keyboard is up, the options and input button are made transparent.
        // onOptionClick and onInputClick ignore views at alpha 0, so they cannot be tapped. Hiding
        // the keyboard also hides the input panel.
        binding.clsInput.setOnInputStateChangedListener(object : SoftInputConstraintLayout.OnSoftInputChangeListener {
            override fun onSoftInputChanged(isShow: Boolean) {
            if (isShow) {
                optionViews.forEach { it.alpha = 0f }
                binding.btnInput.alpha = 0f
            } else {
                binding.clsPanel.visibility = View.INVISIBLE
                optionViews.forEach { it.alpha = 1f }
                binding.btnInput.alpha = 1f
            }
            }
        })
        binding.ivBack.setOnClickListener(::onCloseClick)
        binding.btnInput.addClickScale()
        binding.btnInput.setOnClickListener(::onInputClick)
        binding.etText.setOnEditorActionListener(::onEditorAction)
        // The send button is shown only while the trimmed text is non-empty.
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val content = s?.trim()?.toString().orEmpty()
                binding.btnSend.visibility = if (content.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        binding.btnSend.setOnClickListener(::onSendClick)
        binding.tvDesc.setOnClickListener(::onNextReplyClick)
        binding.clsImg.setOnClickListener(::onImgClick)
        binding.clsLawn.setOnClickListener(::onLawnClick)
        // A tap on the input container runs the same tap logic as the description: finish typing,
        // show the follow-up reply, or close.
        binding.clsInput.setOnClickListener(::onDescClick)
        setupInput()
        binding.clsImg.visibility = View.INVISIBLE
        binding.clsLawn.visibility = View.INVISIBLE
        // With the content at alpha 0, onOptionClick ignores taps until the entry sequence sets it
        // to 1.
        binding.clsContent.alpha = 0f
        optionViews.forEachIndexed { index, it ->
            it.addClickScale()
            it.setOnClickListener { v -> onOptionClick(index, v) }
        }
    }

    /**
     * The raw input type drops the multi-line flag for the keyboard, so the keyboard offers the
     * send action. setSingleLine(false) still lets the text wrap.
     */
    private fun setupInput() {
        binding.etText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        binding.etText.setSingleLine(false)
        binding.etText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.etText.imeOptions = EditorInfo.IME_ACTION_SEND
    }

    private fun onCloseClick(view: View) {
        FragmentUtils.dismissIfAdded(this)
    }

    /**
     * The option's content text is sent as the comment together with its index. A missing option
     * gives null, and sendComment then shows the empty-input toast.
     */
    private fun onOptionClick(index: Int, v: View) {
        if (v.alpha == 0f || binding.clsContent.alpha == 0f) {
            return
        }
        val id = detailVM.popEvent.value?.options?.getOrNull(index)?.content
        sendComment(id, index)
    }

    private fun onInputClick(v: View) {
        if (v.alpha == 0f) {
            return
        }
        binding.clsPanel.visibility = View.VISIBLE
        binding.etText.showSoftKeyboard()
    }

    /**
     * Only the send action is consumed; any other action returns false, leaving it to the default
     * handling.
     */
    private fun onEditorAction(v: TextView, i: Int, e: KeyEvent?): Boolean {
        return if (i == EditorInfo.IME_ACTION_SEND) {
            sendComment(v.text)
            true
        } else false
    }

    private fun onSendClick(v: View) {
        sendComment(binding.etText.text)
    }

    private fun onNextReplyClick(view: View) {
        showNextReply()
    }

    private fun onImgClick(view: View) {

    }

    private fun onLawnClick(view: View) {

    }

    /**
     * Checks run in order: complete any running typing, stay open while options are pending
     * (status 0), then show the follow-up reply if the arrow is visible, and otherwise close. For
     * example, a first tap during typing only completes the text.
     */
    private fun onDescClick(view: View) {
        if (finishTyping(binding.tvDesc)) return
        if (detailVM.popEvent.value?.status == 0) return
        if (hasNextText) return
        if ((replyType == 2) && binding.asiNext.alpha == 1f && detailVM.commentResult.value?.afterReply.isNullOrEmpty().not()) {
            showNextReply()
            return
        }
        FragmentUtils.dismissIfAdded(this)
    }

    /**
     * The view fades from 1 to 0 while moving down 24% of its own height over 360 ms. When a
     * callback is given, it receives the view at the animation's end.
     */
    private fun animateViewOut(view: View, callback: ((View) -> Unit)?) {
        val animationSet = AnimationSet(true)
        val alphaAnimation = AlphaAnimation(1f, 0f)
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0.24f
        )
        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(translateAnimation)
        animationSet.duration = 360
        if (callback != null) {
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    callback(view)
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
        }
        view.startAnimation(animationSet)
    }

    /**
     * This mirrors animateViewOut: the view starts transparent, 24% of its height lower, and rises
     * into place over 360 ms.
     */
    private fun animateViewIn(view: View) {
        val animationSet = AnimationSet(true)
        val alphaAnimation = AlphaAnimation(0f, 1f)
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0.24f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(translateAnimation)
        animationSet.duration = 360
        view.startAnimation(animationSet)
    }

}
