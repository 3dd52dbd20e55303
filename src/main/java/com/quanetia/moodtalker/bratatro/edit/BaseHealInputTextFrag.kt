package com.quanetia.moodtalker.bratatro.edit

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.isOppoChannel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.moodtalker.zalmefen.BaseZalmefenVM
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragInputTextNewBinding
import com.quanetia.ui.applySafeDrawingPadding
import com.quanetia.util.ToastUtils
import com.quanetia.util.hideSoftKeyboard
import com.quanetia.util.showSoftKeyboard
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger

abstract class BaseHealInputTextFrag :
    BaseVBindingFrag<MdrBratatroFragInputTextNewBinding>() {

    abstract val viewModel: BaseZalmefenVM

    private var lastInputEmpty = false

    private val softInputShowed: Boolean
        get() = viewModel.softInputShow.value == true

    private fun changeInputButton(show: Boolean) {
        // Selected means send is not enabled. afterTextChanged uses the same inverted rule.
        binding.btnSend.isSelected =
            !isSendEnabled(binding.etText.text?.trim())
        binding.btnSend.isVisible = show
        binding.btnSend.isVisible = show
        binding.btnVoice.isVisible = !show
    }

    /**
     * 输入框的进度条变化
     */
    private fun changeInputProgress(text: String) {
        // Input length as a percentage of MAX_INPUT_LEN, capped at 100. For example, 10 chars
        // gives 50f and 25 chars gives 100f.
        val progress = (100f * text.length / MAX_INPUT_LEN).coerceAtMost(100f)
        if (showProgress) {
            binding.rpInput.setProgress(progress)
        }
        // This is true while below the cap. The image is only swapped when it flips, so the
        // animation isn't reloaded on every keystroke.
        val isEmpty = progress < 100f
        if (lastInputEmpty != isEmpty) {
            lastInputEmpty = isEmpty
            if (isEmpty) {
                // Resource id 0 clears the image.
                binding.asiFlow.setImageResource(0)
            } else {
                binding.asiFlow.openAssets("bratatro/input_flower.svga")
            }
        }
    }

    /**
     * Overriding this to false stops the progress ring from updating, but the flower still
     * toggles.
     */
    open val showProgress: Boolean = true

    /**
     * 是否可以发送消息
     */
    abstract fun isSendEnabled(text: CharSequence?): Boolean

    open fun onTalkerStatChanged(speaking: Boolean) {}

    /**
     * 发送语音
     * @param etView 输入框
     */
    open fun sendSpeech(etView: TextView): Boolean {
        // By default the send action is logged and reported as handled.
        AppLogger.tag("").d("EditorInfo.IME_ACTION_SEND")
        return true
    }

    /**
     * 开始文字输入，显示键盘
     */
    private fun textInputStart() {
        viewModel.textInputClick.postEvent(true)
        lifecycleScope.launch {
            // The keyboard is only forced open if it hasn't appeared within 500 ms. The coroutine
            // is cancelled with lifecycleScope.
            delay(500)
            if (!softInputShowed) {
                binding.etText.showSoftKeyboard()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.clsPanel.applySafeDrawingPadding(false, false, false, bottom = true)
        if (isOppoChannel()) {
            binding.tvMark.setText(R.string.mdr_zalmefen_standard_reply_mark_oppo)
        }
        binding.rpInput.setStyleColor(
            0,
            0x66e6e6e6.toInt()
        )
        // 占位，点击不允许穿透
        binding.clsPanel.setOnClickListener {}
        binding.etCover.setOnClickListener {
            // While the AI is talking, the cover stays visible and etText stays disabled.
            if (viewModel.aiTalking) {
                ToastUtils.showToast("动物伙伴在讲话，请稍等")
                return@setOnClickListener
            }
            binding.etText.isEnabled = true
            binding.etCover.isVisible = false
            textInputStart()
        }
        binding.etText.setOnClickListener {
            textInputStart()
        }
        // For send, this returns sendSpeech's result. Other actions return false, so the IME
        // handles them normally.
        binding.etText.setOnEditorActionListener { etView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendSpeech(etView)
            } else {
                false
            }
        }
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Trimmed, so whitespace-only input counts as empty. Null becomes "".
                val content = s?.trim()?.toString()
                    .orEmpty()
                val canStart = isSendEnabled(content)
                binding.btnSend.isSelected = !canStart
                viewModel.syncInputContent(content)
                changeInputProgress(content)
            }
        })
        binding.btnSend.setOnClickListener {
            sendSpeech(binding.etText)
        }
        initInputMode()
    }

    private fun initInputMode() {
        binding.etText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        binding.etText.isSingleLine = false
        binding.etText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // 设置输入框的回车键功能为发送
        binding.etText.imeOptions = EditorInfo.IME_ACTION_SEND
        binding.etText.maxLines = MAX_INPUT_LINES
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.userInputText) { content ->
            if (content == null) {
                binding.etText.setText(null)
            }
        }
        // Any nonzero stat counts as speaking. observeForever keeps delivering beyond the view
        // lifecycle.
        observeForever(viewModel.aiTalkStat) {
            onTalkerStatChanged(it != 0)
        }
        observe(viewModel.changeSoftInput) { open ->
            if (open) {
                binding.etText.showSoftKeyboard()
            } else {
                binding.etText.hideSoftKeyboard(0)
            }
        }
        observe(viewModel.softInputShow) {
            // This throws if softInputShow emits null.
            changeInputButton(it!!)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = MdrBratatroFragInputTextNewBinding.inflate(inflater, container, false)

    companion object {
        private const val MAX_INPUT_LINES = 20
        private const val MAX_INPUT_LEN = 20
    }
}
