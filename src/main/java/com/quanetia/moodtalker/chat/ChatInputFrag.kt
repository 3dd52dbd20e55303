/*
 * Drives the chat input bar: a text field, a send button shown only for non-blank text, an
 * optional reply preview and an emoji panel hosted as a child fragment. It shares ChatMsgVM with
 * the host activity, reacting to its onBlankClick and optMsg events and posting faceInputShow and
 * scrollEnd back to it. Sending builds a text message from the trimmed input plus the current
 * reply preview, then clears both. The emoji panel and the soft keyboard are kept apart: opening
 * the panel hides the keyboard, and showing the keyboard closes the panel.
 */
package com.quanetia.moodtalker.chat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.chat.bean.MessageInfo
import com.quanetia.moodtalker.chat.bean.ReplyMessageBean
import com.quanetia.moodtalker.chat.databinding.MdrChatFragInputBinding
import com.quanetia.moodtalker.chat.face.FaceFragment
import com.quanetia.moodtalker.chat.util.ChatMsgUtils
import com.quanetia.util.hideInputKeyboard
import com.quanetia.util.showInputKeyboard
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.util.getUserInfo
import kotlinx.coroutines.delay

/**
 * @description 聊天输入界面
 *
 */
class ChatInputFrag : BaseVBindingFrag<MdrChatFragInputBinding>() {

    /**
     * 发送是否有效
     */
    private var mSendEnable = false

    /**
     * Taken from rootActivity rather than this fragment, so the activity and its other fragments
     * share this same instance.
     */
    private val viewModel by lazy {
        rootActivity.getViewModel(ChatMsgVM::class.java)
    }

    /**
     * Created once and reused, so its isAdded state is how the rest of the class tells whether the
     * emoji panel is on screen.
     */
    private val faceFrag: FaceFragment by lazy {
        FaceFragment().apply {
            setListener(object :
                FaceFragment.OnEmojiClickListener {

                override fun onEmojiClick(emoji: String?) {
                    emoji ?: return
                    // Inserts at the cursor, then reads the selection after the insertion and
                    // restores it once setText has replaced the content.
                    val index = this@ChatInputFrag.binding.etMsgInput.selectionStart
                    val text = this@ChatInputFrag.binding.etMsgInput.text
                    text?.insert(index, emoji)
                    val index2 = this@ChatInputFrag.binding.etMsgInput.selectionStart
                    this@ChatInputFrag.binding.etMsgInput.setText(text)
                    this@ChatInputFrag.binding.etMsgInput.setSelection(index2)
                }

                // A back press inside the panel closes the panel rather than leaving the screen.
                override fun onUserBackPress() {
                    hideFaceInputLayout()
                }
            })
        }
    }

    /**
     * 回复消息
     */
    private var replyPreview: ReplyMessageBean? = null

    /**
     * 上一次计算的行数
     */
    private var lastLineCount = 1

    //region 表情操作
    /**
     * 切换表情
     */
    private fun changeFaceInput() {
        if (!isAdded) {
            return
        }
        // Toggles the panel; the isAdded guard above keeps the fragment transactions from running
        // once this fragment is detached.
        if (faceFrag.isAdded) {
            hideFaceInputLayout()
        } else {
            showFaceInputLayout()
        }
    }

    /**
     * 隐藏表情输入布局
     */
    internal fun hideFaceInputLayout() {
        Logger.d("changeInputMode: hideInputMoreLayout")
        // faceInputShow is posted false on both paths, so observers hear that the panel is hidden
        // even when it was never added.
        if (faceFrag.isAdded) {
            binding.fragFace.visibility = View.GONE
            childFragmentManager.beginTransaction().run {
                remove(faceFrag)
                commitAllowingStateLoss()
            }
        } else {
            viewModel.faceInputShow.postValue(false)
            return
        }
        viewModel.faceInputShow.postValue(false)
    }

    private fun showFaceInputLayout() {
        Logger.d("changeInputMode: showFaceInputLayout")
        if (faceFrag.isAdded) {
            viewModel.faceInputShow.postValue(true)
        } else {
            // The keyboard is hidden first so the keyboard and the panel are never requested
            // together.
            hideSoftInput()
            binding.fragFace.visibility = View.VISIBLE
            childFragmentManager.beginTransaction().run {
                replace(R.id.frag_face, faceFrag)
                commitAllowingStateLoss()
            }
            viewModel.faceInputShow.postValue(true)
        }
    }
    //endregion

    //region 键盘操作
    private fun hideSoftInput() {
        // The soft input mode here and the one set in showSoftInput are switched as the keyboard
        // is hidden or shown.
        activity?.window?.setSoftInputMode(48)
        activity?.window?.hideInputKeyboard(binding.etMsgInput)
    }

    private fun showSoftInput() {
        // Runs only while resumed. The first delay lets the touch or reply handling finish before
        // the keyboard opens, and the panel closes after the keyboard is requested. The second
        // delay comes before the message list is asked to scroll to its end.
        lifecycleScope.launchWhenResumed {
            delay(100)
            activity?.window?.showInputKeyboard(binding.etMsgInput)
            hideFaceInputLayout()
            activity?.window?.setSoftInputMode(16)
            delay(200)
            viewModel.scrollEnd.postEvent(true)
        }
    }
    //endregion

    private fun onTextChanged(text: Editable?) {
        // Whitespace-only input counts as empty, which hides the send button.
        if (text?.toString()?.trim().isNullOrEmpty()) {
            mSendEnable = false
            binding.btnSend.visibility = View.GONE
        } else {
            mSendEnable = true
            binding.btnSend.visibility = View.VISIBLE
            // Scrolls only when the field grows. For example, with lastLineCount 1 and a lineCount
            // of 3, lines is 2, so lastLineCount becomes 3 and a scroll is posted. A later drop to
            // 2 gives -1, which updates the count without scrolling.
            val lines = binding.etMsgInput.lineCount - lastLineCount
            if (lines != 0) {
                lastLineCount = binding.etMsgInput.lineCount
            }
            if (lines > 0) {
                viewModel.scrollEnd.postEvent(true)
            }
        }
    }

    /**
     * The stored preview is what the send button attaches. Null clears and hides the reply bar,
     * while a value shows it and opens the keyboard.
     */
    private fun replyText(replyMsg: ReplyMessageBean?) {
        this.replyPreview = replyMsg
        if (replyMsg == null) {
            binding.tvReply.text = ""
            binding.tvReply.visibility = View.GONE
            binding.btnReplyClose.visibility = View.GONE
        } else {
            binding.tvReply.text = replyMsg.replyMsgPreview
            binding.tvReply.visibility = View.VISIBLE
            binding.btnReplyClose.visibility = View.VISIBLE
            showSoftInput()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(viewModel.onBlankClick) {
            hideSoftInput()
            hideFaceInputLayout()
        }
        observe(viewModel.optMsg) {
            // Code 3 carries a MessageInfo to reply to, or null to clear the reply. Code 10 closes
            // both the panel and the keyboard, and other codes are ignored here.
            when (it.first.toInt()) {
                3 -> {
                    val msg = it.second as MessageInfo?
                    if (msg == null) {
                        // replyText(null) does not open the keyboard itself, so it is opened
                        // explicitly.
                        replyText(null)
                        showSoftInput()
                        return@observe
                    }
                    //nickname 为空则补充
                    if (msg.nickname.isNullOrEmpty()) {
                        // Falls back to the other user's nickname from the chat detail, looked up
                        // with the current user's id. It stays null if either the detail or the
                        // user is missing.
                        msg.nickname = viewModel.chatDetail.value?.otherUser(getUserInfo()?.id.orEmpty())?.nickname
                    }
                    replyText(
                        ChatMsgUtils.buildReplyMsg(
                            replyToMessage = msg,
                            replyToNickName = msg.nickname,
                            replyPrefix = null
                        )
                    )
                }
                10 -> {
                    hideFaceInputLayout()
                    hideSoftInput()
                }
                else -> {}
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnSend.setOnClickListener {
            // The send button is visible only when this trimmed text is non-empty.
            val msg = binding.etMsgInput.text.toString().trim()
            val msgInfo = ChatMsgUtils.buildTextMessage(msg, replyPreview)
            viewModel.sendMessage(msgInfo, false)
            // Clearing the field triggers the text watcher, which hides the send button again.
            binding.etMsgInput.setText("")
            replyText(null)
        }
        binding.btnReplyClose.setOnClickListener {
            replyText(null)
        }
        binding.etMsgInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                onTextChanged(s)
            }
        })

        binding.btnFace.setOnClickListener {
            changeFaceInput()
        }

        // Returning false lets the EditText still handle the touch for focus and cursor placement.
        binding.etMsgInput.setOnTouchListener { v, event ->
            showSoftInput()
            false
        }
    }

    /**
     * Hides the keyboard so it does not stay open after this fragment is released.
     */
    override fun onElementRelease() {
        super.onElementRelease()
        hideSoftInput()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrChatFragInputBinding {
        return MdrChatFragInputBinding.inflate(inflater, container, false)
    }
}
