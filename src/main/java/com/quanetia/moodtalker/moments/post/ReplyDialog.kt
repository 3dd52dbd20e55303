/*
 * Bottom input dialog for writing either a plain comment or a reply to a comment. showWithText and
 * showReplyTo first set the reply context in parentCmt and replyTarget, then call show(). The
 * replyTarget observer turns that context into the input hint. Each edit hands the draft to
 * textSaver and toggles the send button and edit icon. Sending passes the cleaned text and the
 * same context to send, then clears the input and closes.
 */
package com.quanetia.moodtalker.moments.post

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.moments.R
import com.quanetia.util.removeBlankLine
import com.quanetia.util.showSoftKeyboard
import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseInputDialog
import com.quanetia.xindao.feature.base.ui.KodeinViewElement
import com.quanetia.xindao.feature.base.utils.EditTextLengthFilter
import app.moments.binding.ReplyDialogBinding

class ReplyDialog(
    private val owner: KodeinViewElement,
    private val textSaver: (CharSequence) -> Unit,
    private val send: (text: String, parent: PostCommentBean?, bean: PostCommentBean?) -> Unit
) : BaseInputDialog(owner.rootActivity) {

    private var parentCmt: PostCommentBean? = null
    private val replyTarget = Store<PostCommentBean?>()

    /** 普通评论（无回复目标）。[savedText] 不为 null 时回填输入框。 */
    fun showWithText(savedText: CharSequence? = null) {
        parentCmt = null
        replyTarget.postValue(null)
        show()
        // The text is set only after show(), because binding is created in onCreate, which runs on
        // the first show.
        if (savedText != null) binding.etText.setText(savedText)
    }

    /**
     * 回复某条评论。[bean] 被回复的评论、[parent] 所在的主评论。
     * [savedText] 不为 null 时回填输入框（发送时用当前输入而非此参数）。
     */
    fun showReplyTo(
        parent: PostCommentBean?,
        bean: PostCommentBean,
        savedText: CharSequence? = null
    ) {
        parentCmt = parent
        replyTarget.postValue(bean)
        show()
        if (savedText != null) binding.etText.setText(savedText)
    }

    private lateinit var binding: ReplyDialogBinding

    // 仅在"空 ↔ 非空"切换时更新编辑图标，避免每个字符都刷 compound drawable
    private var lastEditIcon: Boolean? = null

    private fun applyEditIcon(hasText: Boolean) {
        // Updates only when the empty/non-empty state flips. Typing "a" then "ab" redraws once, on
        // the first character.
        if (lastEditIcon == hasText) return
        lastEditIcon = hasText
        // 有文字时清空左侧 drawable，无文字时显示编辑图标
        binding.etText.setCompoundDrawablesWithIntrinsicBounds(
            if (hasText) 0 else R.drawable.ic_moments_comment_edit, 0, 0, 0
        )
    }

    /**
     * Null editor text becomes "" before removeBlankLine, so send always receives a non-null
     * string.
     */
    private val inputText: String
        get() = removeBlankLine(binding.etText.text?.toString().orEmpty())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReplyDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        replyTarget.observeForever {
            if (it != null) {
                // A reply target with no user shows an empty nickname in the hint.
                binding.etText.hint = "回复@${it.user?.nickName.orEmpty()}"
            } else {
                binding.etText.setHint(R.string.mdr_moments_comment_hint)
            }
        }
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // 每次输入变化都交给 textSaver 保存草稿
                textSaver(s ?: "")
                // Whitespace-only input such as "  " counts as empty, so the send button stays
                // hidden and disabled.
                val hasText = !s.isNullOrBlank()
                binding.tvSend.visibility = if (hasText) View.VISIBLE else View.GONE
                binding.tvSend.isEnabled = hasText
                applyEditIcon(hasText)
            }
        })
        // Caps input at 1000; the callback shows tvTip only while the limit is exceeded.
        binding.etText.filters =
            arrayOf<InputFilter>(EditTextLengthFilter(1000) { exceeded ->
                binding.tvTip.visibility = if (exceeded) View.VISIBLE else View.GONE
            })
        binding.tvSend.setOnClickListener {
            // 发送时取输入框当前文本，随后清空输入框并关闭对话框
            send(inputText, parentCmt, replyTarget.value)
            // Clearing fires afterTextChanged again, so textSaver stores an empty draft and the
            // send button hides.
            binding.etText.setText("")
            super.dismiss()
        }
        binding.root.setOnClickListener {
            // Closes without sending; the draft was already passed to textSaver on each edit.
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // Resetting the cache forces the next applyEditIcon call to redraw the icon, whatever it
        // showed before.
        lastEditIcon = null
        binding.etText.showSoftKeyboard()
    }
}
