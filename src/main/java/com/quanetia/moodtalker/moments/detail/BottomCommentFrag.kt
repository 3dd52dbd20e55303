/*
 * Runs the bottom comment input of a moment detail screen, driven by the activity's
 * MomentDetailVM. Observers on the view model set the reply target and hint, show the invalid
 * overlay from the user's comment balance, toggle the outside tap area and clear the text after a
 * successful send. A TextWatcher keeps a trimmed copy of the text in userInput, which decides
 * whether the send button shows and what publishComment sends. commentTarget stays set until a
 * different target arrives or a tap on an empty field, while inputChanged is not true, resets it.
 */
package com.quanetia.moodtalker.moments.detail

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.checkCanMomentComment
import com.quanetia.moodtalker.moments.databinding.MdrMomentsFragPublishCommentBinding
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.util.hideSoftKeyboard
import com.quanetia.util.showSoftKeyboard
import com.quanetia.xindao.entity.post.MomentCommentItem
import com.quanetia.xindao.entity.post.UserMomentLimitMetaBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag

class BottomCommentFrag : BaseVBindingFrag<MdrMomentsFragPublishCommentBinding>() {
    /**
     * Resolved against rootActivity rather than this fragment, so the observers below and
     * publishComment work on the activity's MomentDetailVM.
     */
    private val viewModel: MomentDetailVM by lazy { rootActivity.getViewModel(MomentDetailVM::class.java) }

    /**
     * Reply target handed to publishComment; a null userCommentEvent only resets the hint and
     * leaves this set, and only the field's tap handler sets it back to null.
     */
    private var commentTarget: MomentCommentItem? = null

    /**
     * Last margin state applied; it starts null so the first changedEditPadding call always sets
     * the margin, and later calls with the same value skip rebuilding the layout params on every
     * keystroke.
     */
    private var lastValid: Boolean? = null

    private var userInput: String? = null

    // Leaves room at the end of the input for the send button while there is text
    private fun changedEditPadding(valid: Boolean) {
        if (lastValid == valid) return
        lastValid = valid
        binding.etPostComment.layoutParams =
            (binding.etPostComment.layoutParams as ConstraintLayout.LayoutParams).also {
                it.marginEnd = if (valid) 75.dp else 14.dp
            }
    }

    private fun checkInvalidShow(userBalance: UserMomentLimitMetaBean?) {
        if (userBalance == null) return
        // A null count or cooldown counts as 0, so a count of 0 shows the overlay, while a count
        // of 2 with the cooldown ending at or before serverTime hides it.
        val valid = (userBalance.allowedCommentCount ?: 0) >= 1
                && (userBalance.commentCooldownEndTime
            ?: 0) <= viewModel.timeProvider.serverTime
        if (valid) {
            binding.vInvalid.gone()
        } else {
            binding.vInvalid.show()
        }
    }

    private fun initInputMode() {
        binding.etPostComment.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        binding.etPostComment.setSingleLine(false)
        binding.etPostComment.maxLines = 10
        // LengthFilter drops characters past 300, so pasted text is cut to that length.
        binding.etPostComment.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(300))
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrMomentsFragPublishCommentBinding =
        MdrMomentsFragPublishCommentBinding.inflate(inflater, viewGroup, false)


    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.inputChanged, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                if (oldOne != newOne) {
                    // vOutside is shown only while inputChanged is true, and a tap on it hides the
                    // soft keyboard.
                    binding.vOutside.visibility = if (newOne) View.VISIBLE else View.GONE
                }
            }
        })
        observe(viewModel.userMomentBalance) {
            checkInvalidShow(it)
        }
        observe(viewModel.userCommentEvent) { target ->
            if (target != null) {
                // Switching to another reply target discards the text typed so far
                if (commentTarget?.id != target.id) {
                    binding.etPostComment.setTextKeepState("")
                }
                commentTarget = target
                binding.etPostComment.hint = "回应 " + target.nickname
                binding.etPostComment.showSoftKeyboard()
            } else {
                binding.etPostComment.hint = getString(R.string.mdr_moments_reply_hint)
            }
        }
        // Clearing the text fires afterTextChanged, which hides the send button and narrows the
        // margin again.
        observe(viewModel.commentSuccess) {
            binding.etPostComment.setTextKeepState("")
        }
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.vInvalid.setOnClickListener {
            // The overlay hides only when checkCanMomentComment returns false; a true result also
            // makes publishComment return without sending.
            if (!checkCanMomentComment()) {
                binding.vInvalid.gone()
            }
        }
        binding.vOutside.setOnClickListener {
            binding.etPostComment.hideSoftKeyboard()
        }
        binding.etPostComment.setOnClickListener {
            // Without pending input, a new tap falls back to commenting on the moment itself
            if (viewModel.inputChanged.value != true) {
                if (userInput.isNullOrEmpty()) {
                    commentTarget = null
                    binding.etPostComment.hint = getString(R.string.mdr_moments_reply_hint)
                }
            }
        }
        binding.etPostComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Trimmed, so text of only spaces or newlines counts as empty and keeps the send
                // button hidden.
                userInput = s?.trim()?.toString()
                val empty = userInput.isNullOrEmpty()
                binding.btnSend.visibility = if (empty) View.GONE else View.VISIBLE
                changedEditPadding(!empty)
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.btnSend.setOnClickListener {
            publishComment()
        }
        initInputMode()
    }

    private fun publishComment() {
        if (userInput.isNullOrEmpty()) {
            ToastUtils.showToast("请输入内容")
        }
        if (checkCanMomentComment()) {
            return
        }
        viewModel.publishComment(userInput!!, commentTarget)
        binding.etPostComment.hideSoftKeyboard()
    }

}
