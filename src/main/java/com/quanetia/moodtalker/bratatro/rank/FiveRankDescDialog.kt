/*
 * Shows an explanation dialog for one activity id, which show passes in through the arguments
 * bundle. During data setup it checks the shared fiveRankStatus. If that activity already has a
 * status other than open, the dialog closes itself at once; otherwise it plays the inherited
 * pop-in, extended with staggered text and buttons. The receive button opens FiveRankSubmitDialog
 * for the same id. Unless the dialog closed early, dismissing it asks an ExchangeDataVM taken from
 * rootActivity to refresh.
 */
package com.quanetia.moodtalker.bratatro.rank

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.FragmentActivity
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.bratatro.databinding.FiverankDialogDescBinding
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.viewmodel.ExchangeDataVM
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.util.event

/**
 * 解释弹窗
 */
class FiveRankDescDialog : FiveRankBaseDialog<FiverankDialogDescBinding>() {

    /**
     * Falls back to 0 when no arguments were set, which only matches a status whose id is also 0.
     */
    private val activityId by lazy {
        arguments?.getLong(ARG_ACTIVITY_ID) ?: 0L
    }

    /**
     * Fetched lazily from rootActivity, so it is only looked up when onDismiss needs the refresh.
     */
    private val parentVM by lazy {
        rootActivity.getViewModel(ExchangeDataVM::class.java)
    }

    /**
     * Stays true unless initData closes the dialog early, and decides whether onDismiss triggers
     * the refresh.
     */
    private var needLightEnd = true

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val current = BrataTroEvent.fiveRankStatus.value
        // The dialog is skipped only when all three checks hold. A status with the same id and
        // status "open" still animates, and so does a null status or one with another id.
        if (current != null && current.id == activityId && current.status != "open") {
            needLightEnd = false
            // 如果当前已经点亮，就直接关闭当前弹窗
            safeDismiss()
        } else {
            // 如果当前还未点亮，启动点亮动画
            animateAppear()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        setupDescLabel()
        // Each button logs its own event code after starting the close.
        binding.btnQuit.setOnClickListener {
            animateDisappear()
            event("HPHD0002")
        }
        binding.btnReceive.setOnClickListener {
            // The submit dialog is shown before this one is dismissed. needLightEnd stays true
            // here, so onDismiss still refreshes the parent view model.
            FiveRankSubmitDialog.show(requireActivity(), activityId)
            animateDisappear()
            event("HPHD0003")
        }
    }

    /**
     * 动画消失
     */
    private fun animateDisappear() {
        // Dismisses immediately; no reverse view animation is played.
        safeDismiss()
    }

    /**
     * 分段设置文字样式
     */
    private fun setupDescLabel() {
        val text = "给林间一个好评\n即可激活年卡￥88 特价！"
        val spannableStr = SpannableString(text)
        val highlightWord = "￥88"
        // Worked example: the price follows the 7 characters of the first line, the newline and 6
        // more characters, so start is 14 and end is 17.
        val start = text.indexOf(highlightWord)
        // If the text lacks the highlight word, the label is set without spans instead of failing.
        if (start != -1) {
            val end = start + highlightWord.length
            // Color and bold cover the same range. EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge unstyled.
            spannableStr.setSpan(
                ForegroundColorSpan("#309B9D".safeColor()), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStr.setSpan(
                StyleSpan(Typeface.BOLD), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.descLabel.text = spannableStr
    }

    override fun animateAppear() {
        super.animateAppear()

        // Text and buttons follow the animals. The title starts at 700ms, the description at 800ms
        // and both buttons together at 900ms, each over 300ms, so everything finishes by 1200ms.
        binding.titleLabel.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(300L)
            .setStartDelay(700L)
            .setInterpolator(DecelerateInterpolator())
            .start()

        binding.descLabel.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(300L)
            .setStartDelay(100 + 700L)
            .setInterpolator(DecelerateInterpolator())
            .start()

        binding.btnQuit.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(300L)
            .setStartDelay(200 + 700L)
            .setInterpolator(DecelerateInterpolator())
            .start()

        binding.btnReceive.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(300L)
            .setStartDelay(200 + 700L)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    override fun resetAnimate() {
        // The base reset runs first, so the shared views and these labels are all hidden before
        // any appear animation.
        super.resetAnimate()
        binding.titleLabel.alpha = 0f
        // Each item starts 20dp below its place and invisible, matching the zero targets in
        // animateAppear.
        binding.titleLabel.translationY = getDp(20f)
        binding.descLabel.alpha = 0f
        binding.descLabel.translationY = getDp(20f)
        binding.btnQuit.alpha = 0f
        binding.btnQuit.translationY = getDp(20f)
        binding.btnReceive.alpha = 0f
        binding.btnReceive.translationY = getDp(20f)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This is false only after the early dismiss in initData, so an activity that is already
        // lit does not trigger the refresh.
        if (needLightEnd) {
            parentVM.refreshChild("talkHealPostcardDismiss")
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FiverankDialogDescBinding {
        return FiverankDialogDescBinding.inflate(inflater, container, false)
    }

    /**
     * Each animated view maps to the binding view of the same name, which lets the base animation
     * drive this layout.
     */
    override val dialogView: View
        get() = binding.dialogView
    override val bearImageView: View
        get() = binding.bearImageView
    override val foxImageView: View
        get() = binding.foxImageView
    override val deerImageView: View
        get() = binding.deerImageView
    override val cardImageView: View
        get() = binding.cardImageView

    companion object {

        private const val ARG_ACTIVITY_ID = "activity_id"

        /**
         * The id travels in the arguments bundle, so it survives fragment recreation and is read
         * lazily by activityId.
         */
        fun show(activity: FragmentActivity, activityId: Long) {
            FiveRankDescDialog().apply {
                arguments = Bundle().apply {
                    putLong(ARG_ACTIVITY_ID, activityId)
                }
            }.show(activity)
        }
    }
}
