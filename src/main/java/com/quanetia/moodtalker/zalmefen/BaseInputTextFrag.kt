/*
 * Builds the text-input panel of the talk screen, which the view model and this view drive in both
 * directions. Window insets publish keyboard visibility and height to the view model. The
 * softInputShow observer then swaps the send button and the right-hand area. Each edit is trimmed
 * and passed to syncInputContent, to isSendEnabled for the send button's selected state, and to a
 * progress ring that fills at 20 characters and starts a flower animation. Subclasses provide
 * viewModel and isSendEnabled, and may override sendSpeech, onTalkerStatChanged and showProgress.
 */
package com.quanetia.moodtalker.zalmefen

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.isOppoChannel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragInputTextBinding
import com.quanetia.ui.applySafeDrawingPadding
import com.quanetia.util.ToastUtils
import com.quanetia.util.hideSoftKeyboard
import com.quanetia.util.showSoftKeyboard
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.delay
import logging.AppLogger

/**
 * 对话输入-文字输入，需要实现 [viewModel]、[isSendEnabled]
 */
abstract class BaseInputTextFrag : BaseVBindingFrag<MdrZalmefenFragInputTextBinding>() {

    /**
     * 进度条展示
     */
    open val showProgress = true

    abstract val viewModel: BaseZalmefenVM

    /**
     * Receives false only when aiTalkStat is 0 and true for any other value; the default does
     * nothing.
     */
    open fun onTalkerStatChanged(speaking: Boolean) {}

    /**
     *  确定发送文字是否可用
     */
    abstract fun isSendEnabled(text: CharSequence?): Boolean

    /**
     * 发送输入内容
     */
    open fun sendSpeech(etView: TextView): Boolean {
        // The default only logs. Returning true tells the editor-action listener that the IME send
        // action was consumed.
        AppLogger.tag("").d("EditorInfo.IME_ACTION_SEND")
        return true
    }

    /**
     * Holds whether the previous text was below the 20-character threshold, so the flower image is
     * changed only when that state flips.
     */
    private var lastInputEmpty = false

    /**
     * A null softInputShow counts as hidden.
     */
    private val softInputShowed: Boolean
        get() = viewModel.softInputShow.value == true

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrZalmefenFragInputTextBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Only a null value clears the field; non-null text leaves the edit text untouched.
        observe(viewModel.userInputText) { text ->
            text ?: binding.etText.setText(null)
        }
        // AI说话状态变化
        observeForever(viewModel.aiTalkStat) {
            onTalkerStatChanged(it != 0)
        }
        observe(viewModel.changeSoftInput) { show ->
            if (show) binding.etText.showSoftKeyboard() else binding.etText.hideSoftKeyboard(0)
        }
        observe(viewModel.softInputShow) { show ->
            changeInputButton(show!!)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Example: with an IME bottom of 900 and a navigation bar of 120, keyboardHeight gets
        // -780. When the IME is hidden, imeBottom is 0 and coerceAtLeast(0) makes the offset 0.
        binding.clsPanel.applySafeDrawingPadding(false, false, false, includeIme = true) { insets ->
            val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val imeBottom = if (imeVisible) {
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            } else 0
            // Posting here fires the softInputShow observer in initData, which calls
            // changeInputButton.
            viewModel.softInputShow.postValue(imeVisible)
            viewModel.keyboardHeight.postValue(-((imeBottom - navBars.bottom).coerceAtLeast(0)))
        }

        if (isOppoChannel()) {
            binding.tvMark.setText(R.string.mdr_zalmefen_standard_reply_mark_oppo)
        }
        binding.rpInput.setStyleColor(Color.TRANSPARENT, 0x66E6E6E6)
        binding.clsPanel.setOnClickListener {
            // 阻止点击穿透
        }
        binding.btnVoice.setOnClickListener {
            // The voice button asks for mode 1, and the voice fragment's type button asks for mode
            // 2.
            viewModel.changeInputMode(1)
        }
        // While the AI is talking, a tap only shows a toast. Otherwise the field is enabled and
        // the cover is set to GONE; nothing in this class makes it visible again.
        binding.etCover.setOnClickListener {
            if (viewModel.aiTalking) {
                ToastUtils.showToast("动物伙伴在讲话，请稍等")
                return@setOnClickListener
            }
            binding.etText.isEnabled = true
            binding.etCover.visibility = View.GONE
            textInputStart()
        }
        binding.etText.setOnClickListener {
            textInputStart()
        }
        // Only IME_ACTION_SEND is handled, and it returns sendSpeech's result. Every other action
        // returns false, leaving it to the editor.
        binding.etText.setOnEditorActionListener { etView, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    sendSpeech(etView!!)
                }
                else -> false
            }
        }
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Null text becomes an empty string. The send button's selected state is the inverse
            // of isSendEnabled.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.trim()?.toString() ?: ""
                binding.btnSend.isSelected = !isSendEnabled(text)
                viewModel.syncInputContent(text)
                changeInputProgress(text)
            }
        })

        // The click ignores sendSpeech's return value.
        binding.btnSend.setOnClickListener {
            sendSpeech(binding.etText)
        }

        // 初始化多行输入及发送键
        initInputMode()
    }

    private fun changeInputProgress(text: String) {
        // Each trimmed character adds 5 percent, up to a cap: 7 characters give 35, and 20 or more
        // give 100.
        val per = (text.length * 100.0f / 20).coerceAtMost(100.0f)
        if (showProgress) binding.rpInput.setProgress(per)
        // Empty here means below 20 characters, not zero length, so the flower animation runs only
        // at a full 100.
        val isEmpty = per < 100.0f
        if (lastInputEmpty == isEmpty) return
        lastInputEmpty = isEmpty
        if (isEmpty) {
            binding.asiFlow.setImageResource(0)
        } else {
            binding.asiFlow.openAssets("bratatro/input_flower.svga")
        }
    }

    private fun changeInputButton(show: Boolean) {
        // Re-reads the current trimmed text so the send state stays right when the keyboard
        // toggles. INVISIBLE keeps the right-hand area's space while it is hidden.
        binding.btnSend.isSelected = !isSendEnabled(binding.etText.text?.trim())
        binding.btnSend.visibility = if (show) View.VISIBLE else View.GONE
        binding.fragRight.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    private fun initInputMode() {
        binding.etText.run {
            // setRawInputType drops the multi-line flag from what the keyboard sees, so the
            // keyboard offers the send action while the view still wraps up to 20 lines.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            isSingleLine = false
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            imeOptions = EditorInfo.IME_ACTION_SEND
            maxLines = 20
        }
    }

    private fun textInputStart() {
        viewModel.textInputClick.postEvent(true)
        // The 500 ms wait runs only while the fragment is resumed. The keyboard is forced open
        // only if the insets have not already reported it as shown.
        lifecycleScope.launchWhenResumed {
            delay(500)
            if (!softInputShowed) {
                binding.etText.showSoftKeyboard()
            }
        }
    }

}
