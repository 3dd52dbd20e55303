/*
 * Bottom input dialog for writing a top-level comment or a reply to one comment. Callers open it
 * through publishComment or replyComment, which set the parent comment and reply target before
 * showing it, and the reply target drives the input hint through an observer. Every text change is
 * passed to textSaver and toggles the send button. Sending hands the cleaned text plus both
 * comments to send, clears the input and closes the dialog.
 */
package com.quanetia.moodtalker.moments.detail

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.databinding.MdrMomentsDialogReplyBinding
import com.quanetia.util.removeBlankLine
import com.quanetia.util.showSoftKeyboard
import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.feature.base.ui.KodeinViewElement
import com.quanetia.xindao.feature.base.ui.dialog.BaseInputDialog
import com.quanetia.xindao.feature.base.utils.EditTextLengthFilter

class ReplyDialog(
    private val owner: KodeinViewElement,
    private val textSaver: (CharSequence) -> Unit,
    private val send: (String, PostCommentBean?, PostCommentBean?) -> Unit
) : BaseInputDialog(owner.rootActivity) {

    /**
     * Observed from onCreate: a non-null value makes the hint name that comment's user, and null
     * restores the default comment hint.
     */
    private var replyTarget = Store<PostCommentBean?>()
    private var parentCmt: PostCommentBean? = null

    private lateinit var binding: MdrMomentsDialogReplyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MdrMomentsDialogReplyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        replyTarget.observeForever {
            if (it != null) {
                binding.etText.hint = "回复@${it.user?.nickName.orEmpty()}"
            } else {
                binding.etText.setHint(R.string.mdr_moments_comment_hint)
            }
        }

        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                textSaver.invoke(s ?: "")
                // Whitespace-only input such as "  " counts as empty, so the send button is hidden
                // and disabled.
                val isValid = s != null && s.trim().isNotEmpty()
                binding.tvSend.visibility = if (isValid) View.VISIBLE else View.GONE
                binding.tvSend.isEnabled = isValid
                showEditIcon(isValid)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Assigning the array replaces any filters already on the field, and the length filter's
        // callback flag shows or hides the tip view.
        binding.etText.filters = arrayOf(
            EditTextLengthFilter(1000) {
                binding.tvTip.visibility = if (it) View.VISIBLE else View.GONE
            }
        )
        binding.tvSend.setOnClickListener {
            // text is read before the field is cleared below, and clearing fires afterTextChanged
            // again, which saves an empty draft and hides the send button.
            send.invoke(
                text, parentCmt, replyTarget.value
            )
            binding.etText.setText("")
            dismiss()
        }
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    fun publishComment(savedText: CharSequence? = null) {
        parentCmt = null
        replyTarget.postValue(null)
        // show() must come before setText because binding is assigned in onCreate, which Dialog
        // runs on the first show.
        show()
        if (savedText != null) {
            binding.etText.setText(savedText)
        }
    }

    fun replyComment(parent: PostCommentBean?, bean: PostCommentBean, savedText: CharSequence? = null) {
        this.parentCmt = parent
        replyTarget.postValue(bean)
        show()
        if (savedText != null) {
            binding.etText.setText(savedText)
        }
    }

    private val text: String
        get() = removeBlankLine(binding.etText.text?.toString() ?: "")

    private var lastEditIcon: Boolean? = null

    // The edit icon is only shown while the input is empty
    private fun showEditIcon(valid: Boolean) {
        if (lastEditIcon == valid) {
            return
        }
        lastEditIcon = valid
        // Valid input clears the left drawable (0), and empty input puts the edit icon on the
        // left.
        binding.etText.setCompoundDrawablesWithIntrinsicBounds(
            if (valid) 0 else R.drawable.ic_moments_comment_edit,
            0, 0, 0
        )
    }

    override fun show() {
        super.show()
        // Resetting the cache makes the next showEditIcon call redraw the drawable instead of
        // skipping it as unchanged.
        lastEditIcon = null
        binding.etText.showSoftKeyboard()
    }
}
