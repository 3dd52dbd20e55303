/*
 * Lets the user pick the hour and minute for a daily audio push: the evening slot when the
 * "extras_arg" argument is 1, the morning slot otherwise. initData reads the current time from
 * userTapeConf in the activity-scoped MeditationMainVM and places two wheels in the middle copy of
 * a list repeated five times, so scrolling looks endless. initView wires each wheel to jump back
 * to the middle copy when a selection lands near either end, and saves the chosen time through
 * pushConf.
 */
package com.quanetia.moodtalker.meditation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.cardview.CyclicListHelper
import com.quanetia.moodtalker.bratatro.databinding.MdrMeditationDialogTimeBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.views.widgets.WheelView

class MeditationTimeDialog : BaseBottomVBDialogFrag<MdrMeditationDialogTimeBinding>() {

    private val viewModel by lazy { rootActivity.getViewModel(MeditationMainVM::class.java) }

    // 原始数据
    private val hourListRaw = (0 until 24).map { formatNum(it) }
    private val minListRaw = (0 until 60).map { formatNum(it) }

    // 复制5份数据
    private val repeatCount = 5
    /**
     * Each wheel holds repeatCount copies of its values, 120 hour entries and 300 minute entries,
     * so the user can scroll past 23 or 59 and keep seeing values before reaching a real end.
     */
    private val hourList = (0 until hourListRaw.size * repeatCount).map {
        CyclicListHelper.getCyclicItem(hourListRaw, it)
    }
    private val minList = (0 until minListRaw.size * repeatCount).map {
        CyclicListHelper.getCyclicItem(minListRaw, it)
    }

    private var selectedHour: String? = null
    private var selectedMin: String? = null

    /**
     * Pads to two digits so saved times read like "08:05": 7 becomes "07" and 12 stays "12".
     */
    private fun formatNum(num: Int) = if (num < 10) "0$num" else num.toString()

    /**
     * With no arguments the comparison is null == 1, which is false, so the dialog falls back to
     * the morning slot.
     */
    private fun isNight() = arguments?.getInt("extras_arg") == 1

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val time = if (isNight()) {
            // 使用 userTapeConf.eveningPushTime
            val conf = viewModel.userTapeConf.value
            conf?.eveningPushTime ?: "23:00"
        } else {
            // 使用 userTapeConf.morningPushTime
            val conf = viewModel.userTapeConf.value
            conf?.morningPushTime ?: "08:00"
        }

        binding.tvTitle.text =
            if (isNight()) "你几点方便接收助眠音频呢?"
            else "你几点方便接收能量音频呢?"
        // Each part of the stored time also serves as the index into the raw list, e.g. "08:00"
        // gives hour index 8 and minute index 0. A missing or non-numeric part falls back to 0.
        val parts = time.split(":")
        val defaultHourIndex = parts.getOrNull(0)?.toIntOrNull() ?: 0
        val defaultMinIndex = parts.getOrNull(1)?.toIntOrNull() ?: 0

        // 滚动到中间一份数据
        val hourPosition = hourListRaw.size * (repeatCount / 2) + defaultHourIndex
        // repeatCount / 2 is 2, so the middle copy starts at 48 for hours and 120 for minutes, and
        // the evening default "23:00" lands on hour position 71 and minute position 120.
        val minPosition = minListRaw.size * (repeatCount / 2) + defaultMinIndex

        binding.wvHour.setSeletion(hourPosition, false)
        binding.wvMin.setSeletion(minPosition, false)


        // Records the starting values so that confirming without touching the wheels still saves
        // the loaded time.
        selectedHour = CyclicListHelper.getCyclicItem(hourList, hourPosition)
        selectedMin = CyclicListHelper.getCyclicItem(minList, minPosition)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Pads the content's bottom by the navigation bar height so the buttons sit above that
        // bar, and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            // 处理底部导航栏
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.bgContent.setPadding(
                binding.bgContent.paddingLeft,
                binding.bgContent.paddingTop,
                binding.bgContent.paddingRight,
                bottomInset
            )
            insets
        }

        binding.wvHour.setOffset(2)
        binding.wvMin.setOffset(2)
        binding.wvHour.setItems(hourList)
        binding.wvMin.setItems(minList)

        binding.wvHour.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                val size = hourListRaw.size
                val middleStart = size * (repeatCount / 2) // 中间组起始位置

                // A selection in the first copy (index below 24) or the last copy (96 and up)
                // moves to the same value in the middle copy, which keeps room to scroll both
                // ways. For example, index 100 maps to 48 + 100 % 24 = 52, hour "04". Selections
                // in copies 1 to 3 are kept as shown.
                if (selectedIndex < size || selectedIndex >= size * (repeatCount - 1)) {
                    val newIndex = middleStart + (selectedIndex % size)
                    binding.wvHour.setSeletion(newIndex)
                    selectedHour = hourListRaw[newIndex % size]
                } else {
                    selectedHour = item
                }
            }
        })

        binding.wvMin.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                val size = minListRaw.size
                val middleStart = size * (repeatCount / 2)

                // Minutes use the same re-centering with 60 values: the edge copies are below 60
                // and from 240 up, so index 245 becomes 120 + 5 = 125, minute "05".
                if (selectedIndex < size || selectedIndex >= size * (repeatCount - 1)) {
                    val newIndex = middleStart + (selectedIndex % size)
                    binding.wvMin.setSeletion(newIndex)
                    selectedMin = minListRaw[newIndex % size]
                } else {
                    selectedMin = item
                }
            }
        })

        binding.btnConfirm.setOnClickListener {
            if (isNight()) {
                // The dialog closes only on success, so a failed save can be retried.
                viewModel.pushConf(
                    eveningPushTime = "$selectedHour:$selectedMin",
                    eveningPushEnable = 1
                ) { success ->
                    if (success) safeDismiss()
                }
            } else {
                // The morning path mirrors the evening one: it saves the time, turns the morning
                // push on and closes only on success.
                viewModel.pushConf(
                    morningPushTime = "$selectedHour:$selectedMin",
                    morningPushEnable = 1
                ) { success ->
                    if (success) safeDismiss()
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        MdrMeditationDialogTimeBinding.inflate(inflater, parent, false)
}
