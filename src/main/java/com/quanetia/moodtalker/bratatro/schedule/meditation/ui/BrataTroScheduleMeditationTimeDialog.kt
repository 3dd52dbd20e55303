/*
 * Bottom dialog with hour and minute wheels for picking when morning or night audio is pushed,
 * sent through BrataTroScheduleMeditationMainVM.pushConf. initData decodes the JSON argument and
 * scrolls both wheels to the current push time, and initView fills the wheels and wires their
 * listeners. Each wheel holds five copies of its values, and its listener pulls the selection back
 * toward the middle copy so the wheel seems to scroll without end. selectedHour and selectedMin
 * carry the choice to the confirm button.
 */
package com.quanetia.moodtalker.bratatro.schedule.meditation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.cardview.CyclicListHelper
import com.quanetia.moodtalker.bratatro.databinding.MdrMeditationDialogTimeBinding
import com.quanetia.moodtalker.bratatro.schedule.meditation.vm.BrataTroScheduleMeditationMainVM
import com.quanetia.moodtalker.bratatro.schedule.vm.BrataTroScheduleDialogVM
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.bratatro.schedule.meditation.BrataTroScheduleMeditationParamModel
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.views.widgets.WheelView

class BrataTroScheduleMeditationTimeDialog : BaseBottomVBDialogFrag<MdrMeditationDialogTimeBinding>() {

    companion object {
        /**
         * A type of 1 means the night time and any other value the morning time; json must decode
         * to BrataTroScheduleMeditationParamModel, or initData closes the dialog.
         */
        fun newInstance(type: Int, json: String) =
            BrataTroScheduleMeditationTimeDialog().apply {
                arguments = bundleOf(
                    "extras_arg" to type,
                    "extras_data" to json
                )
            }
    }

    /**
     * Assigned only in initData after a successful decode, and read by the confirm click.
     */
    private lateinit var meditationTimeParam: BrataTroScheduleMeditationParamModel

    private val viewModel: BrataTroScheduleMeditationMainVM by lazy {
        rootActivity.getViewModel(BrataTroScheduleMeditationMainVM::class.java)
    }
    private val scheduleVM by lazy { rootActivity.getViewModel(BrataTroScheduleDialogVM::class.java) }

    /**
     * Zero-padded labels "00" to "23"; minListRaw does the same for "00" to "59".
     */
    private val hourListRaw = mutableListOf<String>().apply {
        repeat(24) {
            add("${if (it < 10) "0" else ""}$it")
        }
    }

    private val minListRaw = mutableListOf<String>().apply {
        repeat(60) {
            add("${if (it < 10) "0" else ""}$it")
        }
    }

    /**
     * repeatCount / 2 is 2, so the middle copy starts at index 48 for hours and 120 for minutes.
     */
    private val repeatCount = 5 // 重复 5 轮，居中取第三轮

    private var selectedHour: String? = null
    private var selectedMin: String? = null

    /**
     * 120 entries, one per index below 24 times repeatCount, each taken from
     * CyclicListHelper.getCyclicItem; minList has 300.
     */
    private val hourList: List<String> = mutableListOf<String>().apply {
        repeat(hourListRaw.size * repeatCount) {
            add(CyclicListHelper.getCyclicItem(hourListRaw, it))
        }
    }

    private val minList: List<String> = mutableListOf<String>().apply {
        repeat(minListRaw.size * repeatCount) {
            add(CyclicListHelper.getCyclicItem(minListRaw, it))
        }
    }

    /**
     * A missing argument compares null with 1, so it counts as morning.
     */
    private fun isNight() = arguments?.getInt("extras_arg") == 1

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // An exception or a null result ends in safeDismiss and an early return, which leaves
        // meditationTimeParam unset.
        val data = try {
            getCompatJson().fromJson(arguments?.getString("extras_data"), BrataTroScheduleMeditationParamModel::class.java)
        } catch (e: Exception) {
            null
        } ?: run {
            safeDismiss()
            return
        }
        meditationTimeParam = data
        val timeStr = if (isNight()) {
            // Falls back to 23:00 at night or 08:00 in the morning when the config or its time is
            // null.
            viewModel.userTapeConf.value?.eveningPushTime ?: "23:00"
        } else { viewModel.userTapeConf.value?.morningPushTime ?: "08:00" }
        binding.tvTitle.text = if (isNight()) "你几点方便接收助眠音频呢?" else "你几点方便接收能量音频呢?"
        val timeParts = timeStr.split(":")
        // Adds the middle-copy offset: "08:30" gives 8 + 48 = 56 and 30 + 120 = 150; a missing or
        // non-numeric part counts as 0.
        val hourIndex = (timeParts.getOrNull(0)?.toIntOrNull() ?: 0) + hourListRaw.size * (repeatCount / 2)
        val minIndex = (timeParts.getOrNull(1)?.toIntOrNull() ?: 0) + minListRaw.size * (repeatCount / 2)
        binding.wvHour.setSeletion(hourIndex)
        binding.wvMin.setSeletion(minIndex)
        // Seeds the selection so that confirming without scrolling sends the starting time.
        selectedHour = CyclicListHelper.getCyclicItem(hourList, hourIndex)
        selectedMin = CyclicListHelper.getCyclicItem(minList, minIndex)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Pads only the bottom of bgContent by the navigation bar height and returns the insets
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.bgContent.setPadding(
                binding.bgContent.paddingLeft,
                binding.bgContent.paddingTop,
                binding.bgContent.paddingRight,
                insets.bottom
            )
            windowInsets
        }


        binding.wvHour.setOffset(2)
        binding.wvMin.setOffset(2)
        binding.wvHour.setItems(hourList)
        binding.wvMin.setItems(minList)

        // 滚到首尾轮时跳回中间轮，实现循环滚动
        binding.wvHour.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            // Indices 24 until 96, the second to fourth copies, are kept as they are. An index in
            // the first or fifth copy jumps to the same hour in the middle copy: 100 % 24 = 4, so
            // the wheel moves to 52 and selectedHour becomes "04".
            override fun onSelected(selectedIndex: Int, item: String) {
                val raw = hourListRaw.size
                val centerStart = raw * (repeatCount / 2)
                val centerEnd = raw * (repeatCount - 1)
                if (selectedIndex in raw until centerEnd) {
                    selectedHour = item
                    return
                }
                val mapped = centerStart + (selectedIndex % raw)
                binding.wvHour.setSeletion(mapped)
                selectedHour = hourListRaw[mapped % raw]
            }
        })

        binding.wvMin.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            // Follows the hour rule with 60 values: indices 60 until 240 are kept, and 250 maps to
            // 130, giving "10".
            override fun onSelected(selectedIndex: Int, item: String) {
                val raw = minListRaw.size
                val centerStart = raw * (repeatCount / 2)
                val centerEnd = raw * (repeatCount - 1)
                if (selectedIndex in raw until centerEnd) {
                    selectedMin = item
                    return
                }
                val mapped = centerStart + (selectedIndex % raw)
                binding.wvMin.setSeletion(mapped)
                selectedMin = minListRaw[mapped % raw]
            }
        })

        binding.btnConfirm.setOnClickListener {
           // The dialog reloads the task list and closes only on success while still attached, so
           // a failure leaves it open.
           viewModel.pushConf(meditationTimeParam, "$selectedHour:$selectedMin", isNight()) {
               if (it && isAdded) {
                   scheduleVM.getScheduledTaskList(false)
                   safeDismiss()
               }

           }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = (super.onCreateDialog(savedInstanceState)).apply {
        // When window is null, the dim amount is left unchanged.
        window?.setDimAmount(0.8f)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrMeditationDialogTimeBinding = MdrMeditationDialogTimeBinding.inflate(inflater, viewGroup, false)
}
