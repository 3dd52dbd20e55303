/*
 * Drives a bottom panel where a four-digit parent password is typed into a hidden text field and
 * shown in four boxes. The panel has three states: create stores the first entry, confirm compares
 * a second entry and asks the view model to switch the mode on, and verify sends the code to the
 * view model as soon as four digits exist. Success events from the view model close the panel, and
 * its clear event empties the input. State changes can slide the header, input and action sections
 * out and back in, with a flag that blocks overlapping transitions, while an insets callback lifts
 * the content above the keyboard.
 */
package com.quanetia.moodtalker.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.mine.databinding.MdrMineFragTeenagerInputBinding
import com.quanetia.ui.clickToScale
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.hideInputKeyboard
import com.quanetia.util.showInputKeyboard
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.path.APathFeedback
import com.quanetia.xindao.route.util.getUserInfo
import com.ruffian.library.widget.RTextView
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 未成年人模式密码输入面板
 *
 * 管理创建密码、确认密码、验证密码三种状态。
 */
class TeenagerInputFrag : BaseVBindingFrag<MdrMineFragTeenagerInputBinding>() {

    /** 面板状态 */
    enum class InputState {
        /** 创建密码 */
        CREATE,

        /** 确认密码 */
        CONFIRM,

        /** 验证密码 */
        VERIFY
    }

    /**
     * Obtained through rootActivity rather than from the fragment itself.
     */
    private val viewModel: TeenagerSettingVM by lazy { rootActivity.getViewModel(TeenagerSettingVM::class.java) }

    /**
     * Lazy, so binding is read on first use; box i shows the i-th typed character.
     */
    private val codeViews by lazy {
        arrayListOf(binding.tvCode1, binding.tvCode2, binding.tvCode3, binding.tvCode4)
    }

    /**
     * Order matters: each section's index sets its stagger delay in switchState.
     */
    private val contentSections by lazy {
        listOf(binding.llHeader, binding.flInputArea, binding.flActionArea)
    }

    /** 当前面板状态 */
    private var currentState = InputState.CREATE

    /** 第一次输入的密码（用于确认时比较） */
    private var firstPassword: String = ""

    /**
     * Set while an animated switch runs; switchState returns early while it is true, dropping
     * requests such as a second quick tap.
     */
    private var isStateAnimating = false

    /**
     * Entry point for opening the panel: clears the stored first entry and the input, applies the
     * state without animation, then fades the panel in.
     */
    fun show(state: InputState) {
        currentState = state
        firstPassword = ""
        clearInput()
        switchState(state)
        showPanel()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrMineFragTeenagerInputBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Both success events end in dismiss, which hides the keyboard and the container.
        observe(viewModel.openModeSuc) {
            ToastUtils.showToast("未成年人模式开启")
            dismiss()
        }

        observe(viewModel.closeModeSuc) {
            ToastUtils.showToast("未成年人模式关闭")
            dismiss()
        }

        observe(viewModel.clearInput) {
            clearInput()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        setupImeAnimation()

        // A tap outside the content closes the panel; the empty listener on vContent consumes taps
        // inside it so they never reach root.
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.vContent.setOnClickListener { }

        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every edit, including the setText calls in clearInput and
            // prepareStateAfterHide, so the boxes and the button follow the text. In verify the
            // fourth digit submits at once with no button; after that the panel reacts only to the
            // view model's events.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString() ?: ""
                updateCodeViews(text)
                updateActionButtonState(s?.length ?: 0)
                if (text.length == 4 && currentState == InputState.VERIFY) {
                    viewModel.closeWithPassword(text)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Create step: entries shorter than four are rejected, otherwise the entry is kept for
        // comparison and the panel slides to confirm, where prepareStateAfterHide empties the
        // field.
        binding.btnSetting.setOnClickListener {
            it?.clickToScale()
            val text = binding.etText.text?.toString() ?: ""
            if (text.length < 4) {
                ToastUtils.showToast("请输入密码")
                return@setOnClickListener
            }
            firstPassword = text
            switchState(InputState.CONFIRM, true)
        }

        binding.btnConfirm.setOnClickListener {
            it?.clickToScale()
            val text = binding.etText.text?.toString() ?: ""
            if (text.length < 4) {
                ToastUtils.showToast("请输入密码")
                return@setOnClickListener
            }
            // A mismatch clears only the second entry; firstPassword is kept, so the user retypes
            // the confirmation without going back.
            if (text != firstPassword) {
                ToastUtils.showToast("密码不一致")
                clearInput()
                return@setOnClickListener
            }
            viewModel.openWithPassword(text)
        }

        binding.btnPre.setOnClickListener {
            it?.clickToScale()
            // Going back lets prepareStateAfterHide refill the field with the first entry.
            switchState(InputState.CREATE, true)
        }

        binding.btnClose.setOnClickListener {
            it?.clickToScale()
            dismiss()
        }

        binding.llFeedback.setOnClickListener {
            it?.clickToScale()
            APathFeedback.feedbackMain(rootActivity, getUserInfo()?.nickName, getUserInfo()?.mobile)
        }

        // Selected marks a button as not ready (fewer than four digits in
        // updateActionButtonState), so both start that way.
        binding.btnSetting.isSelected = true
        binding.btnConfirm.isSelected = true
    }

    /** 显示面板 */
    private fun showPanel() {
        // Root starts transparent and fades in over 200 ms; the fade, the content reset and the
        // keyboard request happen only when the activity has a fragInput view.
        binding.root.alpha = 0f
        val fragInput = activity?.findViewById<View>(R.id.fragInput)
        fragInput?.let {
            it.visibility = View.VISIBLE
            binding.vContent.translationY = 0f
            binding.root.animate()
                .alpha(1f)
                .setDuration(200)
                .start()
            requestFocusInput()
        }
    }

    /**
     * 切换面板状态
     * @param state 目标状态
     * @param animate 是否使用切换动画，默认 false
     */
    private fun switchState(state: InputState, animate: Boolean = false) {
        // Without animation, content, sections and keyboard are all updated at once.
        if (isStateAnimating) return
        if (!animate) {
            currentState = state
            applyStateContent(state)
            resetContentSections()
            requestFocusInput()
            return
        }
        isStateAnimating = true
        // Sections slide 40 dp to the left on exit and come in from 40 dp on the right.
        val slideDistance = getDp(40f)
        // Sections start hiding 70 ms apart (0, 70, 140 ms) and each takes 220 ms, so the content
        // swap happens about 360 ms after the start, once the last one has finished.
        lifecycleScope.launch {
            contentSections.mapIndexed { index, section ->
                async {
                    delay(index * SECTION_INTERVAL_MS)
                    hideContentSectionAwait(section, slideDistance)
                }
            }.awaitAll()
            // Called before currentState changes, so it can compare the old state with the new
            // one.
            prepareStateAfterHide(state)
            currentState = state
            applyStateContent(state)
            // showContentSection does not suspend, so this wait ends once the third section has
            // started its fade-in, about 140 ms in; the flag is cleared then, while that animation
            // is still running.
            contentSections.mapIndexed { index, section ->
                async {
                    delay(index * SECTION_INTERVAL_MS)
                    showContentSection(section, slideDistance)
                }
            }.awaitAll()
            isStateAnimating = false
            requestFocusInput()
        }
    }

    private fun prepareStateAfterHide(state: InputState) {
        // Forward to confirm empties the field for the second entry; back to create puts the first
        // entry back. That setText fires onTextChanged while currentState is still confirm, so the
        // create button is re-evaluated in applyStateContent.
        if (state == InputState.CONFIRM && currentState == InputState.CREATE) {
            clearInput()
        } else if (state == InputState.CREATE && currentState == InputState.CONFIRM) {
            binding.etText.setText(firstPassword)
            updateCodeViews(firstPassword)
        }
    }

    private fun applyStateContent(state: InputState) {
        when (state) {
            InputState.CREATE -> {
                binding.tvTitle.text = "创建家长密码"
                binding.tvDesc.text = "使用密码控制未成年人模式"
                binding.btnSetting.visibility = View.VISIBLE
                binding.llSetting.visibility = View.GONE
                binding.llFeedback.visibility = View.GONE
                // Derived from the current text because the state can change without an edit: back
                // from confirm with "1234" leaves btnSetting unselected.
                val password = binding.etText.text?.toString() ?: ""
                binding.btnSetting.isSelected = password.length != 4
            }

            InputState.CONFIRM -> {
                binding.tvTitle.text = "确认密码"
                binding.tvDesc.text = "请再次输入密码"
                binding.btnSetting.visibility = View.GONE
                binding.llSetting.visibility = View.VISIBLE
                binding.llFeedback.visibility = View.GONE
                val password = binding.etText.text?.toString() ?: ""
                binding.btnConfirm.isSelected = password.length != 4
            }

            // Verify has no action button; submission happens in the text watcher.
            InputState.VERIFY -> {
                binding.tvTitle.text = "输入家长密码"
                binding.tvDesc.text = "请输入密码确认"
                binding.btnSetting.visibility = View.GONE
                binding.llSetting.visibility = View.GONE
                binding.llFeedback.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 关闭面板
     */
    private fun dismiss() {
        // Hides the keyboard and the panel's parent container, and resets the lift so the next
        // show starts from the resting position.
        activity?.window?.let { window ->
            window.hideInputKeyboard(binding.etText)
        }
        (binding.root.parent as? View)?.visibility = View.GONE
        binding.vContent.translationY = 0f
    }

    private fun requestFocusInput() {
        activity?.window?.let { window ->
            window.showInputKeyboard(binding.etText)
        }
    }

    /** 清空输入并重置按钮状态为禁用 */
    private fun clearInput() {
        // Emptying the text also reaches onTextChanged; length 0 marks the current state's button
        // as not ready.
        binding.etText.setText("")
        updateCodeViews("")
        updateActionButtonState(0)
    }

    /** 更新密码方框显示和当前输入框高亮态 */
    private fun updateCodeViews(text: String) {
        // The next box to fill is highlighted: "12" highlights index 2, while a full "1234" gives
        // -1, so no box is highlighted. Characters past the fourth are not shown.
        val currentIndex = if (text.length < 4) text.length else -1
        for (i in 0 until 4) {
            val char = text.getOrNull(i)?.toString() ?: ""
            val view = codeViews.getOrNull(i) ?: continue
            view.text = char
            view.isSelected = i == currentIndex
        }
    }

    /** 更新操作按钮禁用状态 */
    private fun updateActionButtonState(length: Int) {
        // Only the current state's button is touched; verify has none.
        when (currentState) {
            InputState.CREATE -> binding.btnSetting.isSelected = length < 4
            InputState.CONFIRM -> binding.btnConfirm.isSelected = length < 4
            InputState.VERIFY -> {}
        }
    }

    private fun setupImeAnimation() {
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.vContent,
            object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                // Runs on each frame of the keyboard animation, so the content follows the
                // keyboard.
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    val systemBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                    // Lift is the keyboard inset minus the system bar inset, never below zero: a
                    // keyboard inset of 900 px and a bar inset of 48 px move the content up 852
                    // px, and with no keyboard the result is clamped to 0.
                    val translationY = (imeBottom - systemBottom).coerceAtLeast(0)
                    binding.vContent.translationY = -translationY.toFloat()
                    return insets
                }
            }
        )
    }

    /**
     * Suspends until the slide-out ends; the end action sets INVISIBLE, which keeps the section's
     * layout space, and resumes only while the coroutine is still active.
     */
    private suspend fun hideContentSectionAwait(section: View, offset: Float) =
        suspendCancellableCoroutine<Unit> { continuation ->
            section.animate().cancel()
            section.visibility = View.VISIBLE
            section.alpha = 1f
            section.translationX = 0f
            section.animate()
                .translationX(-offset)
                .alpha(0f)
                .setDuration(SECTION_DURATION_MS)
                .withEndAction {
                    section.visibility = View.INVISIBLE
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
                .start()
        }

    /**
     * Starts the slide-in from the right and returns at once without waiting for it to finish.
     */
    private fun showContentSection(section: View, offset: Float) {
        section.animate().cancel()
        section.visibility = View.VISIBLE
        section.alpha = 0f
        section.translationX = offset
        section.animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(SECTION_DURATION_MS)
            .start()
    }

    /**
     * Clears what is left of an earlier transition; used by the non-animated switch.
     */
    private fun resetContentSections() {
        contentSections.forEach { section ->
            section.animate().cancel()
            section.visibility = View.VISIBLE
            section.alpha = 1f
            section.translationX = 0f
        }
    }

    companion object {
        private const val SECTION_DURATION_MS = 220L
        private const val SECTION_INTERVAL_MS = 70L
    }
}
