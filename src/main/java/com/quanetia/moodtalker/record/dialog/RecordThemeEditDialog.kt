/*
 * A dialog fragment for editing a goal text held by the parent's HomeRecordListVM. initData fills
 * the field from userGoalText and observes themeSubmitted to dismiss the dialog. The send key and
 * the confirm button both go through submitFeedback, which rejects empty input with a toast and
 * otherwise passes the text to submitTheme. The dialog stays open after a submit until
 * themeSubmitted emits.
 */
package com.quanetia.moodtalker.record.dialog

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogApprankFeedbackBinding
import com.quanetia.moodtalker.record.HomeRecordListVM
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class RecordThemeEditDialog: BaseVBDialogFrag<MdrBratatroDialogApprankFeedbackBinding>() {

    /**
     * Looked up lazily through getParentViewModel, so the lookup runs only the first time initData
     * or a submit touches it.
     */
    private val viewModel: HomeRecordListVM by lazy {
        getParentViewModel(HomeRecordListVM::class.java)
    }

    private fun initInputMode() {
        binding.etContent.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        binding.etContent.isSingleLine = false
        // Setting the raw input type without the multi-line flag changes only what the keyboard
        // sees. The keyboard then offers the send action while the view still wraps lines.
        binding.etContent.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.etContent.imeOptions = EditorInfo.IME_ACTION_SEND
        binding.etContent.maxLines = 10
        // The length filter cuts any typed or pasted text to 10 characters. maxLines separately
        // limits the visible height to 10 lines.
        binding.etContent.filters = arrayOf(InputFilter.LengthFilter(10))
    }

    private fun submitFeedback() {
        val feedback = binding.etContent.text?.toString()
        // Only null or empty text is rejected. Whitespace-only input passes and is submitted as it
        // is.
        if (feedback.isNullOrEmpty()) {
            ToastUtils.showToast("请输入一个目标")
            return
        }
        // 提交结果
        viewModel.submitTheme(feedback)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.themeSubmitted){
            this.safeDismiss()
        }
        // Fills the field with the current goal. A null value leaves the field empty.
        binding.etContent.setText(viewModel.userGoalText.value)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.etContent.hint = "给自己设置一个中长期成长目标吧"
        // Returning true for the send action marks the event as handled. Other actions return
        // false and get default handling.
        binding.etContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submitFeedback()
                true
            } else {
                false
            }
        }
        binding.btnCancel.setOnClickListener {
            this.safeDismiss()
        }
        binding.btnConfirm.setOnClickListener {
            submitFeedback()
        }
        initInputMode()
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroDialogApprankFeedbackBinding {
        return MdrBratatroDialogApprankFeedbackBinding.inflate(inflater, viewGroup, false)
    }
}
