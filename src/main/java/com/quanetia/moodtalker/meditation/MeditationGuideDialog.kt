/*
 * Shows a full-screen, non-cancelable dialog in which the user picks the daily time to receive a
 * meditation audio, in a night or morning variant chosen by an argument. Two wheels are backed by
 * lists that repeat their raw values several times, and their listeners pull the selection back to
 * the middle copy near either end so scrolling feels endless. initData seeds both wheels and the
 * selected strings from the view model's stored time. Both buttons send that time through
 * pushConf, Save with the push enabled and Cancel with it disabled, and close on success. A
 * staggered fade and slide reveals the content once the dialog is resumed.
 */
package com.quanetia.moodtalker.meditation

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.cardview.CyclicListHelper
import com.quanetia.moodtalker.bratatro.databinding.MdrMeditationActGuideBinding
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.views.widgets.WheelView
import com.quanetia.xindao.route.util.event
import kotlinx.coroutines.delay

/**
 * 冥想疗愈开通指引
 */
class MeditationGuideDialog : BaseFillVBDialogFrag<MdrMeditationActGuideBinding>() {

    /**
     * Two-digit hour and minute strings that are seeded in initData, updated by the wheel
     * listeners, and joined as "HH:mm" by both buttons and the toast.
     */
    private var selectedHour: String? = null
    private var selectedMin: String? = null
    /**
     * Holds 24 entries from "00" to "23". minListRaw holds 60 entries from "00" to "59".
     */
    private val hourListRaw: List<String> = List(24) { formatNum(it) }
    private val minListRaw: List<String> = List(60) { formatNum(it) }
    /**
     * Sets how many copies of each raw list the wheels scroll through. With 5 copies, copy index 5
     * / 2 = 2 is the middle one that selections are pulled back to.
     */
    private val repeatCount: Int = 5

    /**
     * Holds 24 × 5 = 120 hour entries. minList below holds 60 × 5 = 300 minute entries.
     */
    private val hourList: List<String> = List(hourListRaw.size * repeatCount) { i ->
        CyclicListHelper.getCyclicItem(hourListRaw, i)
    }

    private val minList: List<String> = List(minListRaw.size * repeatCount) { i ->
        CyclicListHelper.getCyclicItem(minListRaw, i)
    }

    private val viewModel: MeditationMainVM by lazy { getViewModel(MeditationMainVM::class.java) }

    /**
     * Taken from rootActivity rather than from the dialog itself, so it matches the status-bar
     * height the activity publishes.
     */
    private val statusVM: StatusListenerVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }

    override fun initView(view: View, saveState: Bundle?) {
        super.initView(view, saveState)
        // With the back button and outside taps both disabled, only Save or a successful Cancel
        // can close the dialog.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.btnSave.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The bottom inset counts as at least 20dp. With no navigation bar the margin is
                // 30 + 20 = 50dp, and with a 48dp bar it is 78dp.
                bottomMargin = 30.dp + bottomInset.coerceAtLeast(20.dp)
            }
            insets
        }
        binding.wvHour.run {
            setOffset(2)
            setItems(hourList)
        }

        binding.wvMin.run {
            setOffset(2)
            setItems(minList)
        }

        // Lists repeat several times; when scrolled near either end, jump back to the middle copy
        binding.wvHour.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                // Hour example: the first copy ends at 24 and the last copy starts at 24 × 4 = 96.
                // Index 3 becomes 3 % 24 + 48 = 51 ("03"). Index 100 becomes 4 + 48 = 52 ("04").
                // Index 60 stays put.
                val size = hourListRaw.size
                val startOffset = (repeatCount / 2) * size
                if (selectedIndex < size || selectedIndex >= size * (repeatCount - 1)) {
                    val newIndex = (selectedIndex % size) + startOffset
                    binding.wvHour.setSeletion(newIndex)
                    // The value is read from the raw list by newIndex % size, so it matches the
                    // item the wheel was moved to.
                    selectedHour = hourListRaw[newIndex % size]
                } else {
                    selectedHour = item
                }
            }
        })

        binding.wvMin.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                val size = minListRaw.size
                val startOffset = (repeatCount / 2) * size
                // Minute thresholds are 60 and 240. Index 250 jumps to 250 % 60 + 120 = 130.
                if (selectedIndex < size || selectedIndex >= size * (repeatCount - 1)) {
                    val newIndex = (selectedIndex % size) + startOffset
                    binding.wvMin.setSeletion(newIndex)
                    val newValue = newIndex % size
                    selectedMin = if (newValue > hourListRaw.size - 1) {
                        item
                    } else {
                        hourListRaw[newValue]
                    }
                } else {
                    selectedMin = item
                }
            }
        })

        // Picks the evening or morning fields by isNight and enables the push. Only a true result
        // shows the toast and dismisses.
        binding.btnSave.setOnClickListener {
            if (isNight()) {
                viewModel.pushConf(
                    eveningPushTime = "$selectedHour:$selectedMin",
                    eveningPushEnable = 1
                ) {
                    if (it) onSaveSuc()
                }
            } else {
                viewModel.pushConf(
                    morningPushTime = "$selectedHour:$selectedMin",
                    morningPushEnable = 1
                ) {
                    if (it) onSaveSuc()
                }
            }
            // Logged on every click, right after the request is started and whatever its outcome.
            event("LY0007")
        }
        // Disables the push but still sends the current selection as the time. If the callback
        // reports false, the dialog stays open.
        binding.btnCancel.setOnClickListener {
            if (isNight()) {
                viewModel.pushConf(
                    eveningPushTime = "$selectedHour:$selectedMin",
                    eveningPushEnable = 0
                ) {
                    if (it) safeDismiss()
                }
            } else {
                viewModel.pushConf(
                    morningPushTime = "$selectedHour:$selectedMin",
                    morningPushEnable = 0
                ) {
                    if (it) safeDismiss()
                }
            }
        }
    }

    override fun initData(view: View, saveState: Bundle?) {
        super.initData(view, saveState)

        // Pushes the description below the status bar, updating whenever the height changes.
        observe(statusVM.statusHeight) {
            binding.tvDesc.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 39.dp + it
            }
        }

        // Falls back to 23:00 at night or 08:00 in the morning when no configuration is loaded
        // yet.
        val pushTime = if (isNight()) {
            viewModel.userTapeConf.value?.eveningPushTime ?: "23:00"
        } else {
            viewModel.userTapeConf.value?.morningPushTime ?: "08:00"
        }


        val split = pushTime.split(":")
        // A missing or non-numeric part becomes 0, so an unparsable value selects 00:00.
        val hour = split.getOrNull(0)?.toIntOrNull() ?: 0
        val min = split.getOrNull(1)?.toIntOrNull() ?: 0

        // Places the stored value in the middle copy. For "23:00" the hour goes to 23 + 48 = 71
        // and the minute to 0 + 120 = 120.
        val hourFinalPosition = hour + (hourListRaw.size * (repeatCount / 2))
        val minFinalPosition = min + (minListRaw.size * (repeatCount / 2))

        binding.wvHour.setSeletion(hourFinalPosition, false)
        binding.wvMin.setSeletion(minFinalPosition, false)

        // Seeds the selected strings so that saving without touching a wheel still sends the
        // loaded time.
        selectedHour = CyclicListHelper.getCyclicItem(hourList, hourFinalPosition)
        selectedMin = CyclicListHelper.getCyclicItem(minList, minFinalPosition)

        binding.tvTitle.text = if (isNight()) {
            "你几点方便接收助眠音频呢?"
        } else {
            "你几点方便接收能量音频呢?"
        }

        val desc = if (isNight()) {
            SpannableString("今晚，我会录制一个专属你的助眠音频\n帮你梳理一天心情，缓解疲劳，安心入睡").apply {
                // "今晚"变色加粗
                setSpan(ForegroundColorSpan(0xFF0D1211.toInt()), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // "专属你的助眠音频"变色加粗
                setSpan(ForegroundColorSpan(0xFF0D1211.toInt()), 9, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 9, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            SpannableString("明早，我会录制一个专属你的能量唤醒音频\n帮你缓解焦虑，提振精神，元气满满面对新一天").apply {
                // "明早"和"专属你的能量唤醒音频"变色加粗
                setSpan(ForegroundColorSpan(0xFF0D1211.toInt()), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                setSpan(ForegroundColorSpan(0xFF0D1211.toInt()), 9, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 9, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        binding.tvDesc.text = desc
        // The egg uid comes from the "extras_data" argument. With no matching resource,
        // openFromUrl receives null.
        val eggUid = getEggUid()
        val resBean = viewModel.tapeResource.value?.getEggTapeRes(eggUid)

        binding.pavEgg.openFromUrl(
            if (isNight()) resBean?.meditateNotSpeakAnimationUrl
            else resBean?.dayMeditateNotSpeakAnimationUrl
        )

        // The ring animation is loaded only in the night variant.
        if (isNight()) {
            binding.pavRing.openAssets("meditation/meditation_talker_ring.pag")
        }

        animateShow()
        event("LY0006")
    }

    private fun animateShow() {
        // Everything starts invisible or hidden so that the delays below reveal it in steps: the
        // egg at 200ms, the description about 560ms later, and the title with the controls about
        // 600ms after that.
        binding.pavEgg.alpha = 0f
        binding.tvDesc.alpha = 0f
        binding.tvTitle.alpha = 0f
        binding.ll.hide()
        binding.btnSave.hide()
        binding.btnCancel.hide()
        // The block runs only while the lifecycle is at least resumed, and it suspends across
        // pauses.
        lifecycleScope.launchWhenResumed {
            delay(200)
            binding.pavEgg.alpha = 1f
            // Alpha is reset to 1 first, so the animation's own fade-in is what is seen.
            binding.pavEgg.alphaShow(0f, 500)

            delay(560)
            binding.tvDesc.alpha = 1f
            val alphaIn = AlphaAnimation(0f, 1f)
            val slideInFromBottom = TranslateAnimation(
                0f,
                0f,
                16f.dp,
                0f,
            )
            // Passing true makes both child animations share one interpolator, and the 500ms
            // duration set on the group applies to both.
            val sSet = AnimationSet(true).apply {
                addAnimation(alphaIn)
                addAnimation(slideInFromBottom)
                duration = 500
            }
            binding.tvDesc.startAnimation(sSet)

            delay(600)
            binding.tvTitle.alpha = 1f
            binding.tvTitle.alphaShow(0f)
            binding.ll.show()
            binding.ll.alphaShow(0f)
            binding.btnSave.show()
            binding.btnSave.alphaShow(0f)
            binding.btnCancel.show()
            binding.btnCancel.alphaShow(0f)

        }

    }

    private fun formatNum(num: Int): String {
        // Zero-pads single digits, so 7 becomes "07" and 12 stays "12".
        return if (num < 10) "0$num" else "$num"
    }

    private fun onSaveSuc() {
        // The save callback may run after the dialog has left its host, and then it neither toasts
        // nor dismisses.
        if (!isAdded) return
        showPushTimeToast()
        safeDismiss()
    }

    private fun getEggUid(): String? = arguments?.getString("extras_data")

    /**
     * Night only when the "extras_arg" int equals 1. Missing arguments give the morning variant.
     */
    private fun isNight(): Boolean = arguments?.getInt("extras_arg") == 1

    private fun showPushTimeToast() {
        if (isNight()) {
            ToastUtils.showToast("今晚${selectedHour}:${selectedMin}见")
        } else {
            ToastUtils.showToast("明早${selectedHour}:${selectedMin}见")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Replaces the default window animation with the bottom-dialog style for showing and
        // dismissing.
        dialog.window?.setWindowAnimations(R.style.BottomDialogAnim)
        return dialog
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrMeditationActGuideBinding =
        MdrMeditationActGuideBinding.inflate(inflater, container, false)
}
