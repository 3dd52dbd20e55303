/*
 * Hosts the text-input side of a healing chat screen and shares one SpeechVM, taken from the host
 * activity, with the rest of the screen. initView wires the buttons, the expandable menu and the
 * card and photo entries, and initData turns LiveData changes into keyboard and menu reactions.
 * Sending runs through sendSpeech, which checks busy state, empty text and balance before
 * showInputAnim plays a scroll-and-animation sequence. After about 800 ms that sequence posts the
 * animation rectangle, closes the soft input and calls submitTextInput. The menu is shown only
 * through viewModel.menuShowed, so toggles, keyboard events and input-mode switches all end up in
 * onMenuChanged.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.quanetia.animator.addSafeUpdateListener
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.moodtalker.zalmefen.UnmuteTipsDialog
import com.quanetia.moodtalker.zalmefen.getPhoneVolume
import com.quanetia.moodtalker.zalmefen.openPhoneVolume
import com.quanetia.moodtalker.bratatro.startPsychology
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragInputTextNewBinding
import com.quanetia.moodtalker.bratatro.dialog.HealMindEntryDialog
import com.quanetia.ui.setOnClick
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.hideSoftKeyboard
import com.quanetia.widgets.svga.PagAnimationView
import logging.AppLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @description 心理治疗-文字输入
 */
class HealInputTextFrag : BaseHealInputTextFrag() {

    /**
     * Resolved from rootActivity rather than this fragment, so every fragment asking the activity
     * for SpeechVM gets the same instance and state.
     */
    override val viewModel: SpeechVM by lazy {
        rootActivity.getViewModel(SpeechVM::class.java)
    }

    /**
     * Vertical offset that places asiPop this far above the panel's top edge before the send
     * animation plays.
     */
    private val animHeight by lazy { getDp(50f) }

    /**
     * One Rect reused for each send; showInputAnim overwrites it and posts this same instance to
     * textInputRect.
     */
    private val animLoc by lazy { Rect() }

    /** 文字输入动画 **/
    private var inputJob: Job? = null

    /**
     * Kept so that focusing the text field can stop a blink started by blinkTextView.
     */
    private var blinkAnim: Animator? = null

    /**
     * Cancelled before each new send so that two scroll animations never fight over
     * etText.scrollY.
     */
    private var scrollAnim: ValueAnimator? = null

    /**
     * Null until the first genInputMode call, so the first call always configures the field.
     */
    private var lastMode: Boolean? = null

    /**
     * Local copy of the last applied menu state; onMenuChanged compares against it to skip
     * duplicate LiveData values.
     */
    private var showMenu = false

    /**
     * Configures etText as multi-line text with the send IME action and at most 20 lines. Because
     * singleLine is fixed to false, only the first call does work, and later calls return at the
     * lastMode check.
     */
    private fun genInputMode() {
        val singleLine = false
        if (singleLine == lastMode) return

        lastMode = singleLine
        binding.etText.run {
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            setSingleLine(singleLine)
            imeOptions = EditorInfo.IME_ACTION_SEND
            maxLines = 20
        }
    }

    /**
     * Whitespace is not stripped here; sendSpeech trims before calling, so "  " counts as empty
     * there.
     */
    override fun isSendEnabled(text: CharSequence?): Boolean {
        return !text.isNullOrEmpty()
    }

    /**
     * Returns true on every path except when checkBalanceAndRecharge reports true; each rejected
     * send shows a toast and still returns true.
     */
    override fun sendSpeech(etView: TextView): Boolean {
        if (viewModel.aiTalking || viewModel.analysisShowing.get()) {
            ToastUtils.showToast("\u52a8\u7269\u4f19\u4f34\u5728\u8bb2\u8bdd\uff0c\u8bf7\u7a0d\u7b49")
            return true
        }
        val text = etView.text
        if (!isSendEnabled(text?.trim())) {
            ToastUtils.showToast("\u8bf7\u8f93\u5165\u503e\u8bc9\u5185\u5bb9")
            return true
        }
        AppLogger.tag("").d("EditorInfo.IME_ACTION_SEND")
        // A true result from the balance check stops the send before any animation or key-question
        // clearing happens.
        if (viewModel.checkBalanceAndRecharge(this)) return false

        // The pending key question is cleared 360 ms later rather than at once, so it is still set
        // while the send animation starts.
        if (viewModel.keyQuestion.value != null) {
            safeRunOnMainDelay({
                viewModel.keyQuestion.postValue(null)
            }, 360)
        }
        showInputAnim()
        return true
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Only an explicit true hides the keyboard; false and null are ignored.
        observe(viewModel.hideInput) {
            if (it != true) return@observe
            binding.etText.hideSoftKeyboard(0)
        }
        // A null value counts as hidden.
        observe(viewModel.menuShowed) { show ->
            onMenuChanged(show == true)
        }
        // Opening the keyboard closes an open menu; the change reaches onMenuChanged through the
        // menuShowed observer above.
        observe(viewModel.softInputShow) { show ->
            if (show == true && viewModel.menuShowed.value == true) {
                viewModel.menuShowed.postValue(false)
            }
        }
        // Switching to input mode 1 also closes the menu, so the menu never stays open after the
        // voice button is pressed.
        observe(viewModel.inputMode) { mode ->
            if (mode == 1 && viewModel.menuShowed.value == true) {
                viewModel.menuShowed.postValue(false)
            }
        }
    }

    override fun onTalkerStatChanged(speaking: Boolean) {
        binding.etCover.visibility = View.GONE
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnVoice.visibility = View.VISIBLE
        // When muted, unmuting is refused while canChangeMute is false. At zero phone volume a
        // tips dialog appears, and only its confirm action raises the volume, unmutes and switches
        // to mode 1. Otherwise it unmutes and switches directly, and when not muted it only
        // switches.
        binding.btnVoice.setOnClickListener {
            if (viewModel.isMute) {
                if (!viewModel.canChangeMute()) {
                    ToastUtils.showToast("\u52a8\u7269\u4f19\u4f34\u5728\u8bb2\u8bdd\uff0c\u8bf7\u7a0d\u7b49")
                    return@setOnClickListener
                }
                if (activity?.getPhoneVolume() == 0) {
                    UnmuteTipsDialog(
                        rootActivity,
                        true,
                        {},
                        {
                            activity?.openPhoneVolume()
                            viewModel.muteMode.postValue(false)
                            viewModel.changeInputMode(1)
                        }).show()
                    return@setOnClickListener
                } else {
                    viewModel.muteMode.postValue(false)
                    viewModel.changeInputMode(1)
                }
            } else {
                viewModel.changeInputMode(1)
            }
        }
        binding.btnMenu.setOnClick {
            toggleMenuShow()
        }
        binding.llPhotogroup.setOnClickListener {
            openPhotoMode()
        }
        binding.llPhotoanalyze.setOnClickListener {
            openPhotoMode(2)
        }
        // The entry is disabled at once to block repeated taps and re-enabled on every exit path,
        // including right after the dialog is shown.
        binding.llMindcard.setOnClickListener {
            binding.llMindcard.isEnabled = false
            if (viewModel.aiTalking) {
                ToastUtils.showToast("\u52a8\u7269\u4f19\u4f34\u5728\u8bb2\u8bdd\uff0c\u8bf7\u7a0d\u7b49")
                binding.llMindcard.isEnabled = true
                return@setOnClickListener
            }
            if (viewModel.checkBalanceAndRecharge(this, true)) {
                binding.llMindcard.isEnabled = true
                return@setOnClickListener
            }
            viewModel.speechAnalysis.postValue(null)
            viewModel.onPortraitInteractionStarted(HealInteractionType.MIND_READER)
            // For this entry the dialog gets false and startPsychology gets true; the star-map
            // entry below passes the opposite values.
            HealMindEntryDialog(rootActivity, false, {
                startPsychology(viewModel, true) {}
            }).run {
                // Closing the dialog ends the interaction only when psychology is not being
                // launched for it, so a confirmed launch keeps the interaction open.
                setOnDismissListener {
                    if (!viewModel.isPortraitPsychologyLaunching(HealInteractionType.MIND_READER)) {
                        viewModel.onPortraitInteractionClosed(HealInteractionType.MIND_READER)
                    }
                }
                show()
            }
            binding.llMindcard.isEnabled = true
        }
        binding.llStarcard.setOnClickListener {
            binding.llStarcard.isEnabled = false
            if (viewModel.aiTalking) {
                ToastUtils.showToast("\u52a8\u7269\u4f19\u4f34\u5728\u8bb2\u8bdd\uff0c\u8bf7\u7a0d\u7b49")
                binding.llStarcard.isEnabled = true
                return@setOnClickListener
            }
            if (viewModel.checkBalanceAndRecharge(this, true)) {
                binding.llStarcard.isEnabled = true
                return@setOnClickListener
            }
            viewModel.speechAnalysis.postValue(null)
            viewModel.onPortraitInteractionStarted(HealInteractionType.STAR_MAP)
            HealMindEntryDialog(rootActivity, true, {
                startPsychology(viewModel, false) {}
            }).run {
                setOnDismissListener {
                    if (!viewModel.isPortraitPsychologyLaunching(HealInteractionType.STAR_MAP)) {
                        viewModel.onPortraitInteractionClosed(HealInteractionType.STAR_MAP)
                    }
                }
                show()
            }
            binding.llStarcard.isEnabled = true
        }
        (binding.btnSend.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginEnd = getDp(8)
            binding.btnSend.layoutParams = this
        }
        // Gaining focus stops a running blink and resets alpha to 1, because a cancelled animator
        // can leave the field partly transparent.
        binding.etText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) return@setOnFocusChangeListener
            if (blinkAnim?.isRunning == true) {
                blinkAnim?.cancel()
                binding.etText.alpha = 1f
            }
        }
        genInputMode()
    }

    /**
     * 开启图片模式
     * @param type 拍照模式类型表示,1-普通,2-解读
     */
    private fun openPhotoMode(type: Int = 1) {
        // Checks run in order of busy speaker, balance, picture allowance and open keyboard, and
        // the first failing check stops the photo flow.
        if (viewModel.aiTalking) {
            ToastUtils.showToast("\u52a8\u7269\u4f19\u4f34\u5728\u8bb2\u8bdd\uff0c\u8bf7\u7a0d\u7b49")
            return
        }
        if (viewModel.checkBalanceAndRecharge(this, true)) {
            return
        }
        if (!viewModel.checkCanSendPic(parentFragmentManager)) {
            return
        }
        if (viewModel.softInputShow.value == true) {
            viewModel.changeSoftInput.postEvent(false)
        }
        viewModel.toggleAndSendPhoto(type)
    }

    private fun onMenuChanged(show: Boolean) {
        // Repeated values return here, so the rotation, fade and transition never replay for an
        // unchanged state.
        if (showMenu == show) return

        if (show && viewModel.softInputShow.value == true) {
            binding.etText.hideSoftKeyboard(0)
        }
        showMenu = show
        binding.btnMenu.animate()
            .rotation(if (show) 45f else 0f)
            .setDuration(200)
            .start()
        binding.clsMenu.run {
            animate()
                .alpha(if (show) 1f else 0f)
                .setDuration(200)
                .start()

            // Visibility changes at once, so on hide the menu goes GONE before its 200 ms fade
            // ends, and the delayed transition below animates the panel layout change over the
            // same 200 ms.
            visibility = if (show) View.VISIBLE else View.GONE
        }

        val set: TransitionSet = AutoTransition()
        set.duration = 200
        set.interpolator = LinearInterpolator()
        TransitionManager.beginDelayedTransition(binding.clsPanel, set)
    }

    private fun showInputAnim() {
        // A new send cancels an unfinished sequence, so only the latest send can post its
        // rectangle and call submitTextInput.
        inputJob?.cancel()
        inputJob = lifecycleScope.launch {
            //文字输入动画
            val panelY = binding.clsPanel.top
            // For example, a panel top of 1000 px with animHeight of 150 px gives asiPop a
            // translationY of 850.
            binding.asiPop.translationY = panelY - animHeight
            val scrollFrom = binding.etText.scrollY
            // Scrolls the text up by one full field height over 460 ms; with scrollY 0 and a
            // height of 300 px it scrolls from 0 to 300.
            val scrollTo = scrollFrom + binding.etText.measuredHeight
            scrollAnim?.cancel()
            scrollAnim = ValueAnimator.ofInt(scrollFrom, scrollTo).apply {
                addSafeUpdateListener(this@HealInputTextFrag) { it: Int ->
                    binding.etText.scrollY = it
                }
            }
            scrollAnim?.interpolator = LinearInterpolator()
            scrollAnim?.duration = 460
            scrollAnim?.start()

            // The animation asset starts 200 ms into the scroll and is cleared 600 ms later, about
            // 800 ms after the send.
            delay(200)
            binding.asiPop.openAssets("unlock/input_text1.pag")
            delay(600)
            binding.asiPop.setImageResource(0)

            //心语化作一团光
            animLoc.apply {
                set(
                    binding.asiPop.left,
                    (binding.asiPop.top + binding.asiPop.translationY).toInt(),
                    binding.asiPop.right,
                    binding.asiPop.bottom
                )
            }
            // The rectangle is posted before the soft input closes and the text is submitted.
            viewModel.textInputRect.postEvent(animLoc)
            viewModel.changeSoftInput.postEvent(false)
            viewModel.submitTextInput()
        }
    }

    private fun toggleMenuShow() {
        // A null value counts as hidden, so the first toggle opens the menu.
        val newShow = viewModel.menuShowed.value != true
        viewModel.menuShowed.postValue(newShow)
    }

    /**
     * 闪烁文本入
     */
    fun  blinkTextView() {
        // Alpha goes 1 to 0.3 to 1 in each 600 ms cycle; repeatCount 2 plays three cycles, about
        // 1800 ms, unless the field gains focus first.
        val blinkAnimator = ObjectAnimator.ofFloat(binding.etText, "alpha", 1f, 0.3f, 1f)
        blinkAnimator.duration = 600 // 设置动画持续时间为600毫秒
        blinkAnimator.repeatMode = ValueAnimator.RESTART // 设置重复模式
        blinkAnimator.repeatCount = 2 // 设置重复次数
        blinkAnim = blinkAnimator
        blinkAnim?.start()
    }
}
