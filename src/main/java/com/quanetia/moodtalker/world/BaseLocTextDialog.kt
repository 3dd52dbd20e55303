/*
 * Base dialog that types a location's text onto tvDesc section by section and decides what each
 * tap does. startTextJob measures the text on the tvDescHolder view and splits anything over two
 * lines into sections in textArray. startNextTextJob then animates one section, and its coroutine
 * ends in onTextSectionEnd, which shows either the down arrow or the refresh icon on asiNext. A
 * tap first finishes any running animation. Once asiNext is visible and opaque, a tap replays the
 * text, advances to the next section, or hands off to showNextReply. In appear mode, finishing the
 * last section also reveals the event options and loads comments through detailVM.
 */
package com.quanetia.moodtalker.world

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.world.databinding.MdrWorldDialogLocInfoBinding
import com.quanetia.moodtalker.world.widget.LocOptionView
import com.quanetia.ui.configStatusBar
import com.quanetia.xindao.entity.PlaceEventInfo
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.syncTextWalkAnim
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import kotlin.math.ceil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

abstract class BaseLocTextDialog: BaseFillVBDialogFrag<MdrWorldDialogLocInfoBinding>() {

    /**
     * Taken from the hosting activity, so the status bar height comes from an activity-wide value.
     */
    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }

    val parentVM by lazy { getParentViewModel(LocInfoVM::class.java) }
    val detailVM by lazy { getViewModel(LocDetailInfoVM::class.java) }

    val optionViews by lazy {
        with(binding) { arrayOf<ViewGroup>(vOption1, vOption2, vOption3, btnInput) }
    }


    /**
     * 是否展示出现的文本
     */
    var showAppear = false
    /**
     * In onTextSectionEnd outside appear mode, a value of 2 keeps the down arrow after a section
     * ends, even on the last one.
     */
    var replyType = 0

    private var textJob: Job? = null
    /**
     * Full text of the section being typed, so stopTextJob can show it at once; cleared after a
     * stop.
     */
    private var showText: CharSequence? = null
    private var textIndex = 0
    /**
     * Stays empty when the text fits in two lines; then textIndex stays 0 and lastIndex is -1.
     */
    private val textArray = arrayListOf<String>()
    /**
     * Passed as perTime to syncTextWalkAnim; set by startTextJob and reused for every later
     * section.
     */
    private var textPerTime = 80L

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(statusVM.statusHeight) {
            binding.asiLight.translationY = -it.toFloat()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        dialog?.window?.configStatusBar()
        binding.apply {
            tvDesc.setOnClickListener {
                // A tap during typing only completes the current section.
                if (stopTextJob(tvDesc)) {
                    return@setOnClickListener
                }
                // asiNext is opaque only after onTextSectionEnd shows it, so taps between sections
                // are ignored.
                if (!asiNext.visibleShowed()) {
                    return@setOnClickListener
                }
                // On the last of several sections, a tap replays from the first one; textIndex > 0
                // requires having moved past it.
                if (textIndex > 0 && (textIndex == textArray.lastIndex)) {
                    textIndex = 0
                    startNextTextJob(tvDesc, textArray.firstOrNull().orEmpty())
                    return@setOnClickListener
                }
                if (showNextText()) {
                    return@setOnClickListener
                }
                // No section left, so the subclass decides what comes next.
                showNextReply()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            window?.setWindowAnimations(R.style.AlphaInOutAnim)
            window?.setDimAmount(0.7f)
            // Resizes the window when the soft keyboard opens.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrWorldDialogLocInfoBinding {
        return MdrWorldDialogLocInfoBinding.inflate(inflater, container, false)
    }

    private fun startNextTextJob(targetView: TextView, nextText: CharSequence): Job {
        binding.apply {
            // Hides the arrow so visibleShowed is false until this section ends.
            asiNext.setImageResource(0)
            asiNext.alpha = 0f

            // 开始下一段文字显示
            showText = nextText
            // Cancels the previous job so only one animation writes into the view.
            textJob?.cancel()
            textJob = lifecycleScope.launchWhenCreated {
                syncTextWalkAnim(nextText, targetView, perTime = textPerTime)
                onTextSectionEnd(showAppear)
            }
            return textJob!!
        }
    }

    fun showNextText(): Boolean {
        // An empty or single-entry array has nothing to advance to, so the caller falls through to
        // showNextReply.
        if (textArray.size <= 1) {
            return false
        }
        if (textIndex < textArray.lastIndex) {
            val nextText = textArray[++textIndex]
            startNextTextJob(binding.tvDesc, nextText)
            return true
        }
        return false
    }

    /**
     * Hook for subclasses; returning false means no reply was shown.
     */
    open fun showNextReply(): Boolean {
        return false
    }

    fun startTextJob(targetView: TextView, text: CharSequence, perTime: Long = 80L): Job {
        // 先处理分段展示，对超过2行的数据进行分段展示
        this.textPerTime = perTime
        textArray.clear()
        var firstText = text
        // 在准备的控件上设置文字以测量行数，并进行分段
        binding.tvDescHolder.setText(text)
        val totalLine = binding.tvDescHolder.lineCount
        // 文字可显示超过2行，进行分段
        if (totalLine > 2) {
            val textLen = text.length
            // Example: 5 lines gives 3 sections, and 4 lines gives 2.
            val sectionCount = ceil(totalLine / 2f).toInt()
            var lastEnd = 0
            for (i in 0 until sectionCount) {
                val startLine = i * 2 + 1
                if (startLine > totalLine - 1) {
                    // 行数为奇数时，倒数第三行单独展示，最后两行一起展示
                    val secondLastStart =
                        binding.tvDescHolder.layout.getLineStart(totalLine - 3)
                    val secondLastEnd = binding.tvDescHolder.layout.getLineEnd(totalLine - 3)
                        .coerceAtMost(textLen)
                    val text1 = text.subSequence(secondLastStart, secondLastEnd).toString()
                    textArray.removeLastOrNull()
                    textArray.add(text1)

                    val lastSectionEnd = binding.tvDescHolder.layout.getLineEnd(totalLine - 1)
                        .coerceAtMost(textLen)
                    val text2 = text.subSequence(secondLastEnd, lastSectionEnd).toString()
                    textArray.add(text2)
                } else {
                    // startLine is the index of the second line of this two-line section.
                    val end = startLine
                        .coerceAtMost(totalLine - 1)
                        .let {
                            binding.tvDescHolder.layout.getLineEnd(it).coerceAtMost(textLen)
                        }
                    val dataText = text.subSequence(lastEnd, end).toString()
                    textArray.add(dataText)
                    lastEnd = end
                }
            }
            // When the text was split, only the first section is typed now.
            firstText = textArray[0]
        }
        // 开始处理展示
        textIndex = 0
        return startNextTextJob(targetView, firstText)
    }

    /**
     * appear is showAppear as read at launch time.
     */
    private suspend fun onTextSectionEnd(appear: Boolean) {
        if (appear) {
            if (textIndex < textArray.lastIndex) {
                binding.asiNext.apply {
                    alpha = 1f
                    openAssets("world/arrow_down.svga")
                }
            } else {
                // Cleared so the options and comment load happen only once per appear run.
                showAppear = false
                if (textArray.size > 1) {
                    binding.asiNext.apply {
                        alpha = 1f
                        setImageResource(R.drawable.ic_world_text_refresh)
                    }
                }
                // Options come from whatever event detailVM holds at this moment.
                showOption(detailVM.popEvent.value)
                detailVM.loadMomentCmtList()
            }

        } else {
            if (replyType == 2 || textIndex < textArray.lastIndex) {
                binding.asiNext.apply {
                    alpha = 1f
                    openAssets("world/arrow_down.svga")
                }
            } else {
                // The refresh icon is shown only for multi-section text, because only then can a
                // tap replay it.
                if (textArray.size > 1) {
                    binding.asiNext.apply {
                        alpha = 1f
                        setImageResource(R.drawable.ic_world_text_refresh)
                    }
                }
            }
        }
    }

    fun stopTextJob(targetView: TextView): Boolean {
        if (textJob != null && textJob?.isActive == true) {
            textJob?.cancel()
            // Shows the full section at once in place of the partial typed text.
            targetView.text = showText
            showText = null
            // The cancelled job never reached onTextSectionEnd, so it is run here.
            lifecycleScope.launchWhenCreated {
                onTextSectionEnd(showAppear)
            }
            return true
        }
        return false
    }

    /**
     * Fades in while sliding up from 24% of the view's own height, over 360 ms.
     */
    private fun View.optionAnim() {
        val animationSet = AnimationSet(true).apply {
            addAnimation(AlphaAnimation(0f, 1f))
            addAnimation(
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0.24f,
                    Animation.RELATIVE_TO_SELF, 0f)
            )
            duration = 360
        }
        startAnimation(animationSet)
    }

    private suspend fun showOption(info: PlaceEventInfo?) {
        // 仅状态为0的事件展示选项
        if (info == null || info.status != 0) {
            // INVISIBLE keeps the options area's space in the layout.
            binding.sclOptions.visibility = View.INVISIBLE
            return
        }
        binding.sclOptions.visibility = View.VISIBLE

        // Only the first three slots hold options; btnInput is always shown afterwards.
        for (i in 0..2) {
            val option = info.options?.getOrNull(i)
            // A slot that is not a LocOptionView is left untouched.
            val view = optionViews.getOrNull(i) as? LocOptionView
            if (option != null) {
                view?.apply {
                    setData(option.emoji, option.content)
                    visibility = View.VISIBLE
                    optionAnim()
                }
                // Staggers the entrance animations by 60 ms per shown option.
                delay(60)
            } else {
                view?.visibility = View.GONE
            }
        }
        binding.btnInput.apply {
            visibility = View.VISIBLE
            optionAnim()
        }
    }

    /**
     * True only when the view is visible and fully opaque; used to gate taps on asiNext.
     */
    fun View.visibleShowed() = visibility == View.VISIBLE  && alpha == 1.0f
}
