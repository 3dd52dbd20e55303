/*
 * Collects feedback text in a dialog that can't be cancelled and passes it to RankFeedbackVM. It
 * submits from either the confirm button or the keyboard's send action. When the view model's
 * submitSuc emits, it opens RankAfterFeedbackDialog and closes itself; cancel closes it with no
 * submit.
 */
package com.quanetia.moodtalker.bratatro.rank

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogApprankFeedbackBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class RankFeedbackDialog : BaseVBDialogFrag<MdrBratatroDialogApprankFeedbackBinding>() {
    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrBratatroDialogApprankFeedbackBinding.inflate(inflater, viewGroup, false)


    private val viewModel by lazy {
        // The view model is obtained through rootActivity and created lazily on first use.
        rootActivity.getViewModel(RankFeedbackVM::class.java)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        viewModel.apply {
            // Any emission of submitSuc moves on to the next dialog; no payload is read.
            observe(submitSuc) {
                showNextDialog()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        setCancelable(false)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false) // 也防止触摸外部
        binding.apply {

            // 设置回车键软键盘提交事件
            etContent.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Returning true consumes the send action, so the keyboard does not also
                    // handle it.
                    submitFeedback()
                    true
                } else {
                    false
                }
            }

            // 取消按钮
            btnCancel.setOnClickListener {
                safeDismiss()
            }

            // 确认按钮，提交反馈
            btnConfirm.setOnClickListener {
                submitFeedback()
            }
        }
        initInputMode()
    }

    // 输入模式
    private fun initInputMode() {
        binding.etContent.apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            setSingleLine(false)
            // Setting the raw type without the multi-line flag lets the keyboard show the send
            // key, while setSingleLine(false) still lets the text wrap up to 20 lines.
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            imeOptions = EditorInfo.IME_ACTION_SEND // 设置键盘按钮为“发送”
            setMaxLines(20)
        }
    }

    private fun showNextDialog() {
        // Guards against an emission arriving after the dialog has left its activity, when showing
        // or dismissing would fail.
        if (!isAdded) return
        // The next dialog is shown before this one is dismissed, so the user never sees a gap
        // between the two.
        RankAfterFeedbackDialog().show(rootActivity)
        this.safeDismiss()
    }

    // 提交反馈
    private fun submitFeedback() {
        // The text goes to the view model as it is, possibly null or empty, with no trimming or
        // check here.
        val input = binding.etContent.text?.toString()
        viewModel.submitFeedback(input)
    }


}
