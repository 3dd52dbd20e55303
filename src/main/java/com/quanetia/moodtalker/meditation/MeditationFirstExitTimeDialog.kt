/*
 * Lets the user pick a daily time on two wheels that seem to loop endlessly, then schedules a talk
 * at that time or leaves for another dialog. Each wheel is given its raw hour or minute list
 * repeated five times. The selection is kept in the middle copy by snapping back whenever the user
 * scrolls into the first or last copy. initData loads the egg animation, places both wheels on
 * 22:00 and seeds the selected values. initView sets the wheel items and the listeners that keep
 * those values current, which the confirm button joins into "HH:mm" for the view model.
 */
package com.quanetia.moodtalker.meditation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.cardview.CyclicListHelper
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogFirstExitTimeBinding
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.isNotificationOpen
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.speech.UserPlatformEventBody
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.views.widgets.WheelView
import com.quanetia.xindao.route.service.cache.actionDynamic
import com.quanetia.xindao.route.util.getUserActionListByEggUid
import com.quanetia.xindao.route.util.routeHttp
import kotlinx.coroutines.launch

class MeditationFirstExitTimeDialog : BaseBottomVBDialogFrag<MdrBratatroDialogFirstExitTimeBinding>() {

    /**
     * Pads to two digits, so 7 becomes "07" and 12 stays "12".
     */
    private fun formatNum(num: Int): String = if (num < 10) "0$num" else num.toString()

    // --- 核心数据设计 ---

    // 1. 原始数据 (24小时、60分钟) 用于计算索引
    private val hourListRaw = (0 until 24).map { formatNum(it) }
    private val minListRaw = (0 until 60).map { formatNum(it) }

    // 2. 扩大倍数 (必须是奇数，以中间一段为基准)
    private val repeatCount = 5

    // 3. 预加载的长列表 (用于展示给 WheelView)
    // 逻辑：先铺平原始数据，然后用 CyclicListHelper 拼接 repeatCount 次
    private val hourList = List(hourListRaw.size * repeatCount) { i ->
        CyclicListHelper.getCyclicItem(hourListRaw, i)
    }

    // 同上
    private val minList = List(minListRaw.size * repeatCount) { i ->
        CyclicListHelper.getCyclicItem(minListRaw, i)
    }

    /**
     * Resolved on first use from rootActivity rather than from this fragment.
     */
    private val viewModel: MeditationFirstExitVM by lazy {
        rootActivity.getViewModel(MeditationFirstExitVM::class.java)
    }

    /**
     * Current picks as two-digit strings, set by initData and by the wheel listeners and joined
     * with ":" on confirm.
     */
    private var selectedHour: String? = null
    private var selectedMin: String? = null

    override fun getViewBinding(
        inflater: LayoutInflater, viewGroup: ViewGroup?
    ): MdrBratatroDialogFirstExitTimeBinding =
        MdrBratatroDialogFirstExitTimeBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A missing "extras_data" argument or JSON that fails to parse leaves this null, so the
        // egg id falls back to "bear".
        val meditationFirstExitModelBean =
            arguments?.getString("extras_data")?.let {
                try {
                    getCompatJson().fromJson(it, EggModelBean::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        (meditationFirstExitModelBean?.eggUid ?: "bear").let { eggUid ->
            getUserActionListByEggUid(eggUid) { myUserActionList ->
                if (isAdded) {
                    binding.asiEgg.openFromUrl(myUserActionList?.let { it.actionDynamic("HAPPY_SILENT") })
                }
            }
        }

        // --- 定位逻辑 ---

        // 1. 获取预设目标时间
        val defaultTimeStr = "22:00"
        val parts = defaultTimeStr.split(":")
        // A missing or non-numeric part falls back to 0.
        val targetHour = parts.getOrNull(0)?.toIntOrNull() ?: 0
        val targetMin = parts.getOrNull(1)?.toIntOrNull() ?: 0

        // 2. 计算在“超长列表”中的位置索引
        val hourCenterIndex = (hourListRaw.size * (repeatCount / 2)) + targetHour
        val minCenterIndex = (minListRaw.size * (repeatCount / 2)) + targetMin

        // 3. 设置选中状态 (不播放动画 = false)
        binding.wvHour.setSeletion(hourCenterIndex, false)
        binding.wvMin.setSeletion(minCenterIndex, false)

        // 4. 立即更新选中值，从长列表里取值
        selectedHour = CyclicListHelper.getCyclicItem(hourList, hourCenterIndex)
        selectedMin = CyclicListHelper.getCyclicItem(minList, minCenterIndex)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Bottom padding follows the navigation bar inset but never drops below 8dp, and the
        // insets are passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.vContent.setPadding(
                binding.vContent.paddingLeft,
                binding.vContent.paddingTop,
                binding.vContent.paddingRight,
                systemBars.bottom.coerceAtLeast(getDp(8))
            )
            insets
        }

        binding.wvHour.setOffset(2)
        binding.wvMin.setOffset(2)

        lifecycleScope.launch {
            // 使用扩大后的长列表来设置
            binding.wvHour.setItems(hourList)
            binding.wvMin.setItems(minList)
        }

        binding.wvHour.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                // 用户滑动到了非中间区域（太靠上或太靠下），弹回中间
                val singleSize = hourListRaw.size
                val offset = singleSize * (repeatCount / 2)

                // The accepted zone is copies 1–3 (hour indexes 24–95). Index 10 maps to 10 % 24 +
                // 48 = 58 and index 100 to 4 + 48 = 52, each the same hour in the middle copy.
                if (selectedIndex < singleSize || selectedIndex >= singleSize * (repeatCount - 1)) {
                    val safeIndex = (selectedIndex % singleSize) + offset
                    binding.wvHour.setSeletion(safeIndex)

                    // 弹回后，手动更新值
                    selectedHour = hourListRaw[safeIndex % singleSize]
                } else {
                    // 处于安全区，正常更新
                    selectedHour = item
                }
            }
        })

        binding.wvMin.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                // 同上
                val singleSize = minListRaw.size
                val offset = singleSize * (repeatCount / 2)

                // For minutes the accepted zone is indexes 60–239. Index 250 snaps to 250 % 60 +
                // 120 = 130, which still reads "10".
                if (selectedIndex < singleSize || selectedIndex >= singleSize * (repeatCount - 1)) {
                    val safeIndex = (selectedIndex % singleSize) + offset
                    binding.wvMin.setSeletion(safeIndex)
                    selectedMin = minListRaw[safeIndex % singleSize]
                } else {
                    selectedMin = item
                }
            }
        })

        // The chosen time is sent before the notification check, and the dialog closes on both
        // branches. When notifications are off, the permission guide dialog is shown first.
        binding.btnConfirm.setOnClickListener {
            viewModel.pushScheduledTalkHeal("$selectedHour:$selectedMin")
            // 检查通知权限并弹出引导 Dialog
            if (rootActivity.isNotificationOpen()){
                ToastUtils.showToast("你先忙，晚点聊！")
                safeDismiss()
            }else{
                MeditationFirstExitNotifyOpenDialog().show(rootActivity)
                safeDismiss()
            }
        }

        // Cancel opens the text-model dialog, reports user event 1 through routeHttp and closes
        // this dialog.
        binding.btnCancel.setOnClickListener {
            MeditationFirstExitTextModelDialog().show(rootActivity)
            routeHttp({
                speechService.eventUser(UserPlatformEventBody(1))
            })
            safeDismiss()
        }

    }

}
