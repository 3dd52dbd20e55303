/*
 * A full-width Dialog pinned to the window bottom and reused for every target: publishComment and
 * replyComment both go through open, which resets the quoted comment, the text and the send button
 * before show.
 */
package com.quanetia.xindao.video.reply

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.widget.doAfterTextChanged
import com.quanetia.util.removeBlankLine
import com.quanetia.xindao.entity.PostcardComment
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.video.R
import com.quanetia.xindao.video.databinding.MdrVideoDialogReplyBinding

/**
 * Bottom input box for a comment on the article (publishComment) or a reply to one comment
 * (replyComment). Send hands the text and the comment answered (null for the article) to onSend;
 * the box closes when commentResult reports success. Text left unsent goes to onDraft on close.
 */
class VideoReplyDialog(
    context: Context,
    private val onDraft: (CharSequence?) -> Unit,
    private val onSend: (String, PostcardComment?) -> Unit,
) : Dialog(context, R.style.BaseMdrDialog) {

    /**
     * Inflated with the object, so open can fill these views before show first runs onCreate and
     * sets them as content.
     */
    private val binding = MdrVideoDialogReplyBinding.inflate(layoutInflater)
    /**
     * Comment being answered, or null for the article; the send click reads it.
     */
    private var reply: PostcardComment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        setContentView(binding.root)
        binding.etText.doAfterTextChanged { binding.llSend.isEnabled = !it.isNullOrBlank() }
        binding.llSend.setOnClickListener {
            val text = removeBlankLine(binding.etText.text.toString())
            // If the cleaned text is empty, the click sends nothing.
            if (text.isNotEmpty()) onSend(text, reply)
        }
        // Empty text is reported as null, so closing an untouched box hands onDraft no draft.
        setOnDismissListener { onDraft(binding.etText.text?.takeIf { it.isNotEmpty() }) }
    }

    fun publishComment() = open(null, null)

    fun replyComment(comment: PostcardComment, draft: CharSequence?) = open(comment, draft)

    fun commentResult(success: Boolean) {
        // On failure the box stays open and keeps the text for another try.
        if (!success) return
        // Cleared before dismiss so the dismiss listener reports no draft for a sent comment.
        binding.etText.setText("")
        dismiss()
    }

    private fun open(comment: PostcardComment?, draft: CharSequence?) {
        reply = comment
        binding.replyContentLayout.visibility = if (comment == null) View.GONE else View.VISIBLE
        binding.replyName.text = comment?.userName
        binding.replyContent.text = comment?.content
        comment?.let { binding.replyAvatar.loadImageSilent(it.headImg) }
        binding.etText.setText(draft)
        // Set directly because on the first open onCreate has not yet attached the text watcher
        // that would do it.
        binding.llSend.isEnabled = !draft.isNullOrBlank()
        show()
    }
}
