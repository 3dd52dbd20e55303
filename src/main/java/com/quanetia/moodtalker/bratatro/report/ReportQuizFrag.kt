/*
 * Runs a scripted three-step chat in which an AI question, the user's reply and an AI analysis are
 * each typed into a speech bubble and then filed into a message list. The Store msgStep drives the
 * sequence: 0 runs the question animation, 1 the user-reply animation and 2 the AI-answer
 * animation. Observers on the parent WeekReportVM's userAnswer and aiAnswer copy the results into
 * detailInfo and advance the step. The userAnswerEnd flag lets the AI answer and the user
 * animation arrive in either order. Finishing step 2 fades the fragment out and asks the view
 * model to move to its next step.
 */
package com.quanetia.moodtalker.bratatro.report

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.BaseConfirmDialog
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragReportQuizBinding
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.hideSoftKeyboard
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.util.getUserInfo
import com.ruffian.library.widget.RTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.chad.library.adapter.base.BaseQuickAdapter

class ReportQuizFrag : BaseVBindingFrag<MdrBratatroFragReportQuizBinding>() {

    /**
     * Resolved from the parent scope, so the view model and its detailInfo are shared with the
     * host and its other children.
     */
    private val viewModel by lazy { getParentViewModel(WeekReportVM::class.java) }

    /**
     * Holds the current chat stage (0, 1 or 2), and each posted value starts one animation.
     * MessageAdapter also reads it to decide which row fades in.
     */
    private val msgStep = Store<Int>()

    private val msgAdapter by lazy { MessageAdapter() }

    /**
     * Kept so a repeated step 1 is ignored while the reply animation is still running, and so an
     * empty answer can cancel it.
     */
    private var userAnswerJob: Job? = null

    private var aiAnswerJob: Job? = null

    /**
     * Becomes true only when the user-reply animation finishes before the AI analysis has arrived.
     * The aiAnswer observer then starts step 2 itself.
     */
    private var userAnswerEnd = false

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(msgStep) {
            when (it) {
                0 -> aiAskAnim()
                1 -> userAnswerAnim()
                2 -> aiAnswerAnim()
            }
        }
        observe(viewModel.userAnswer) {
            // An empty answer from the view model restores the input row and removes the
            // click-blocking overlay that the send button raised, so the user can type again.
            if (it.isNullOrEmpty()) {
                userAnswerJob?.cancel()
                binding.clsInput.clearAnimation()
                binding.clsInput.visibility = View.VISIBLE
                binding.vClick.visibility = View.GONE
            } else {
                // Written into detailInfo before the step changes, because userAnswerAnim reads
                // the text from there rather than from this observer.
                viewModel.detailInfo.value?.userAnswer = it
                msgStep.postValue(1)
            }
        }
        observe(viewModel.aiAnswer) {
            // Stored here so aiAnswerAnim can read it. If the user bubble is still typing, step 2
            // is left to the end of userAnswerAnim.
            viewModel.detailInfo.value?.analyzeAnswer = it
            if (userAnswerEnd) {
                msgStep.postValue(2)
            }
        }
        msgStep.postValue(0)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        resetView()
        // The empty listener makes vClick swallow touches while it is visible, for example after
        // Send until an answer comes back.
        binding.vClick.setOnClickListener { }
        binding.rvMessage.adapter = msgAdapter
        binding.ivBack.setOnClickListener {
            BaseConfirmDialog(
                context = requireContext(),
                titleStr = "要中断时空之门的对话吗？",
                leftTextStr = "继续",
                rightTextStr = "中断对话",
                onClickRight = { viewModel.evClose.postEvent(true) }
            ).show()
        }
        binding.btnSend.setOnClickListener {
            // A null or all-whitespace input trims to empty, so only a toast is shown and nothing
            // is sent.
            val msg = binding.etMsgInput.text?.toString()?.trim()
            if (msg.isNullOrEmpty()) {
                ToastUtils.showToast("回复不能为空")
            } else {
                // Blocks further input until the view model's userAnswer observer either advances
                // to step 1 or clears the overlay on an empty result.
                binding.vClick.visibility = View.VISIBLE
                binding.etMsgInput.hideSoftKeyboard(0)
                viewModel.answerReport(msg)
            }
        }
        // Starts disabled and is enabled by the watcher below only while the trimmed text is
        // non-empty.
        binding.btnSend.isEnabled = false
        binding.etMsgInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.btnSend.isEnabled = !s?.toString()?.trim().isNullOrEmpty()
            }
        })
    }

    /**
     * Uses INVISIBLE instead of GONE so each view keeps its layout space, and the later fade-ins
     * do not shift the layout.
     */
    private fun resetView() {
        binding.ivBack.visibility = View.INVISIBLE
        binding.clsInput.visibility = View.INVISIBLE
        binding.tvPop.visibility = View.INVISIBLE
        binding.ivPopArrow.visibility = View.INVISIBLE
        binding.tvName.visibility = View.INVISIBLE
        binding.asiCurrent.visibility = View.INVISIBLE
        binding.rvMessage.visibility = View.INVISIBLE
    }

    /**
     * AI 提问
     */
    private fun aiAskAnim() {
        // launchWhenResumed pauses the whole delay-based script while the fragment is not resumed,
        // so timing resumes rather than skips.
        lifecycleScope.launchWhenResumed {
            delay(600L)
            // 显示返回按钮
            binding.ivBack.visibility = View.VISIBLE
            binding.ivBack.alphaShow(0f)
            // 设置用户头像和名称
            binding.asiCurrent.openFromUrl(getUserInfo()?.dynamicImg, getUserInfo()?.fullImg)
            binding.tvName.text = "现在的${getUserInfo()?.nickName ?: ""}"
            // 显示头像和名称
            delay(500L)
            binding.asiCurrent.visibility = View.VISIBLE
            binding.tvName.visibility = View.VISIBLE
            // 头像、名称动画
            val anim1 = ObjectAnimator.ofFloat(binding.asiCurrent, "translationX", 100f.getDp(), 0f)
            val anim2 = ObjectAnimator.ofFloat(binding.asiCurrent, "alpha", 0.3f, 1f)
            val anim3 = ObjectAnimator.ofFloat(binding.tvName, "translationX", 100f.getDp(), 0f)
            val anim4 = ObjectAnimator.ofFloat(binding.tvName, "alpha", 0.3f, 1f)
            AnimatorSet().apply {
                duration = 600L
                playTogether(anim1, anim2, anim3, anim4)
            }.start()
            delay(800L)
            // 设置框位置
            (binding.tvPop.layoutParams as ConstraintLayout.LayoutParams).apply {
                horizontalBias = 0f
                binding.tvPop.layoutParams = this
            }
            (binding.ivPopArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
                // A scaleX of 1 undoes the mirroring that userAnswerAnim applies for the user's
                // side.
                binding.ivPopArrow.scaleX = 1f
                horizontalBias = 0f
                binding.ivPopArrow.layoutParams = this
            }
            binding.tvPop.text = ""
            // 显示箭头和气泡框
            binding.tvPop.visibility = View.VISIBLE
            binding.ivPopArrow.visibility = View.VISIBLE
            binding.tvPop.alphaShow(0f, 400L)
            binding.ivPopArrow.alphaShow(0f, 400L)
            delay(500L)
            // 显示文本
            val msg = viewModel.detailInfo.value?.analyzeQuestion ?: " "
            val question = StringBuilder()
            // Reveals one character every 120 ms, so a 10-character question takes about 1.2 s to
            // type out.
            for (char in msg) {
                question.append(char.toString())
                withContext(Dispatchers.Main) {
                    binding.tvPop.text = question
                }
                delay(120L)
            }
            // 动画隐藏箭头和气泡框
            delay(500L)
            binding.ivPopArrow.alphaHide(0f, 500L) { it.visibility = View.INVISIBLE }
            binding.tvPop.alphaHide(0f, 500L) { it.visibility = View.INVISIBLE }
            // 显示消息区域和消息
            delay(300L)
            binding.rvMessage.visibility = View.VISIBLE
            // If step 0 runs again with rows already present, the first row is replaced instead of
            // a duplicate being appended.
            if (msgAdapter.data.isNotEmpty()) {
                msgAdapter.setData(0, msg)
            } else {
                msgAdapter.addData(msg)
            }
            // 显示用户内容
            delay(600L)
            // A user answer that already exists skips the input row and goes straight to step 1.
            if (viewModel.detailInfo.value?.userAnswer.isNullOrEmpty()) {
                binding.clsInput.visibility = View.VISIBLE
                binding.clsInput.alphaShow(0f)
            } else {
                msgStep.postValue(1)
            }
        }
    }

    /**
     * AI 回复
     */
    private fun aiAnswerAnim() {
        // Step 2 can be posted both from the aiAnswer observer and at the end of userAnswerAnim.
        // This guard keeps the second post from starting a parallel animation.
        if (aiAnswerJob?.isActive == true) {
            return
        }
        aiAnswerJob = lifecycleScope.launchWhenResumed {
            delay(300L)
            // 设置框位置
            (binding.tvPop.layoutParams as ConstraintLayout.LayoutParams).apply {
                horizontalBias = 0f
                binding.tvPop.layoutParams = this
            }
            (binding.ivPopArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
                binding.ivPopArrow.scaleX = 1f
                horizontalBias = 0f
                binding.ivPopArrow.layoutParams = this
            }
            binding.tvPop.text = ""
            // 显示箭头和气泡框
            binding.tvPop.visibility = View.VISIBLE
            binding.ivPopArrow.visibility = View.VISIBLE
            binding.tvPop.alphaShow(0f, 400L)
            binding.ivPopArrow.alphaShow(0f, 400L)
            delay(500L)
            // 显示文本
            val msg = viewModel.detailInfo.value?.analyzeAnswer ?: " "
            val answer = StringBuilder()
            for (char in msg) {
                answer.append(char.toString())
                withContext(Dispatchers.Main) {
                    binding.tvPop.text = answer
                }
                delay(120L)
            }
            // 动画隐藏箭头和气泡框
            delay(500L)
            binding.ivPopArrow.alphaHide(0f, 500L) { it.visibility = View.INVISIBLE }
            binding.tvPop.alphaHide(0f, 500L) { it.visibility = View.INVISIBLE }
            // 显示消息区域和消息
            delay(300L)
            binding.rvMessage.visibility = View.VISIBLE
            // Index 2 is the AI answer's slot. With fewer than three rows, the answer is appended
            // and lands at index 2 after the question and the reply.
            if (msgAdapter.data.size > 2) {
                msgAdapter.setData(2, msg)
            } else {
                msgAdapter.addData(msg)
            }
            // 滚动消息列表
            delay(600L)
            binding.rvMessage.smoothScrollToPosition(2)
            delay(800L)
            // Signals the view model that the reply has been shown, about 0.8 s after the list
            // starts scrolling.
            viewModel.replyEnd.postValue(true)
            delay(1600L)
            binding.root.alphaHide(0f, 500L) { it.visibility = View.INVISIBLE }
            delay(500L)
            // Called only after the root view has finished its 500 ms fade-out, so the next step
            // begins on an already hidden fragment.
            viewModel.stepIncrement()
        }
    }

    /**
     * 用户回复
     */
    private fun userAnswerAnim() {
        if (userAnswerJob?.isActive == true) {
            return
        }
        userAnswerJob = lifecycleScope.launchWhenResumed {
            delay(300L)
            // 设置框位置
            (binding.tvPop.layoutParams as ConstraintLayout.LayoutParams).apply {
                // A bias of 1 moves the bubble to the right edge for the user's turn.
                horizontalBias = 1f
                binding.tvPop.layoutParams = this
            }
            (binding.ivPopArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Mirrors the arrow horizontally so it points from the right-hand side.
                binding.ivPopArrow.scaleX = -1f
                horizontalBias = 1f
                binding.ivPopArrow.layoutParams = this
            }
            // Clears the typed text and fades out the input row. The row is visible only when the
            // user actually typed the answer.
            if (binding.clsInput.visibility == View.VISIBLE) {
                binding.etMsgInput.setText("")
                binding.clsInput.alphaHide(0f, 500L) { it.visibility = View.INVISIBLE }
            }
            binding.tvPop.text = ""
            // 显示箭头和气泡框
            binding.tvPop.visibility = View.VISIBLE
            binding.ivPopArrow.visibility = View.VISIBLE
            binding.tvPop.alphaShow(0f, 400L)
            binding.ivPopArrow.alphaShow(0f, 400L)
            delay(500L)
            // 显示文本
            val msg = viewModel.detailInfo.value?.userAnswer ?: " "
            val reply = StringBuilder()
            for (char in msg) {
                reply.append(char.toString())
                withContext(Dispatchers.Main) {
                    binding.tvPop.text = reply
                }
                delay(120L)
            }
            // 动画隐藏箭头和气泡框
            delay(500L)
            binding.ivPopArrow.alphaHide(0f, 500L) { it.visibility = View.INVISIBLE }
            binding.tvPop.alphaHide(0f, 500L) { it.visibility = View.INVISIBLE }
            // 显示消息区域和消息
            delay(300L)
            binding.rvMessage.visibility = View.VISIBLE
            // Index 1 is the user's slot: it is replaced if present and otherwise appended after
            // the question at index 0.
            if (msgAdapter.data.size > 1) {
                msgAdapter.setData(1, msg)
            } else {
                msgAdapter.addData(msg)
            }
            // 滚动消息列表
            delay(600L)
            binding.rvMessage.smoothScrollToPosition(1)
            // If the AI analysis arrived while this reply was typing, step 2 starts now. Otherwise
            // the flag hands that job to the aiAnswer observer.
            if (!viewModel.detailInfo.value?.analyzeAnswer.isNullOrEmpty()) {
                msgStep.postValue(2)
            } else {
                userAnswerEnd = true
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, group: ViewGroup?) =
        MdrBratatroFragReportQuizBinding.inflate(inflater, group, false)

    /**
     * Shows the three chat rows. A row's side and style come only from its position: even
     * positions are AI messages on the left and odd positions are user messages on the right.
     */
    inner class MessageAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.mdr_bratatro_item_report_message) {

        /**
         * 20 dp
         */
        private val bigCorner = 20f.getDp().toFloat()

        /**
         * 4 dp
         */
        private val smallCorner = 4f.getDp().toFloat()

        override fun convert(holder: BaseViewHolder, item: String) {
            // Subtracting headerLayoutCount turns the adapter position into a data index, so
            // header rows do not change the parity test.
            val pos = holder.bindingAdapterPosition - headerLayoutCount
            val isUser = pos % 2 == 1
            val tvContent = holder.getView<RTextView>(R.id.tv_msg)
            (tvContent.layoutParams as ConstraintLayout.LayoutParams).apply {
                horizontalBias = if (isUser) 1f else 0f
                tvContent.layoutParams = this
            }
            if (isUser) {
                tvContent.setTextColor(Color.WHITE)
                tvContent.helper.setBackgroundColorNormal(-13591651)
                // The corner arguments differ between the two branches only in their first two
                // values, so the small corner sits on opposite top corners for user and AI
                // bubbles.
                tvContent.helper.setCornerRadius(bigCorner, smallCorner, bigCorner, bigCorner)
            } else {
                tvContent.setTextColor(-13487052)
                tvContent.helper.setBackgroundColorNormal(-1)
                tvContent.helper.setCornerRadius(smallCorner, bigCorner, bigCorner, bigCorner)
            }
            tvContent.text = item
            // Only the row matching the current step fades in. For example, at step 1 the row at
            // index 1 (the user reply) animates, while a rebind of row 0 does not.
            if (msgStep.value == pos) {
                tvContent.alphaShow(0f, 500L)
            }
        }
    }
}
