/*
 * Shows a world map whose sea, backdrop and background colours follow a time-of-day division
 * computed by LocInfoVM. Each resume starts a polling loop that recomputes the division every 16
 * seconds, and requests graph metadata and user events. Observers set up in initData react to
 * those results. A division change swaps the visuals directly the first time and behind an SVGA
 * transition after that. Each new event list is checked against the pushed world event held in the
 * activity-shared HouseVM.
 */
package com.quanetia.moodtalker.world

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.HouseVM
import com.quanetia.moodtalker.world.databinding.MdrWorldFragGraphBinding
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.PlaceEventInfo
import com.quanetia.xindao.entity.chat.IMWorldEventBody
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@StabilityInferred(parameters = 0)
class WorldGraphFrag : BaseVBindingFrag<MdrWorldFragGraphBinding>() {
  /** 视图模型 */
  private val viewModel by lazy { getViewModel(LocInfoVM::class.java) }

  /** 所在Activity共享的模型 */
  private val houseVM by lazy { rootActivity.getViewModel(HouseVM::class.java) }

  /** 背景色集合[白天 黄昏 夜晚] */
  private val bgColorArr by lazy { arrayOf(0xFF9CB176.toInt(), 0xFF8E9175.toInt(), 0xFF34475C.toInt()) }

  /** 海色集合[白天 黄昏 夜晚] */
  private val seaColor by lazy { arrayOf(0xFF287095.toInt(), 0xFF5E6097.toInt(), 0xFF001D63.toInt()) }

  /** 上次的时间阶段 */
  private var lastDivision: Int? = null

  /** 动画切换任务 */
  private var transJob: Job? = null

  /** 定时计算时间阶段任务 */
  private var divisionJob: Job? = null

  /** 检查事件任务 */
  private var invalidJob: Job? = null

  private fun changeBackground(
    division: Int?,
    changed: Boolean
  ) {
    // Stored before any animation runs, so the timeDivision observer ignores repeats of this value
    // while the transition is still playing.
    lastDivision = division
    // Cancels a running transition so two overlays never overlap or swap scenes out of order.
    transJob?.cancel()
    if (changed) {
      transJob = lifecycleScope.launchWhenResumed {
        binding.asiTransition.openAssets("bratatro/bg_changed_transition.svga")
        // The new scene is swapped in 600 ms into the overlay, while it still hides the change;
        // the overlay is cleared 3000 ms later.
        delay(600)
        showDivision(division)
        delay(3000)
        binding.asiTransition.setImageResource(0)
      }
    } else {
      binding.asiTransition.setImageResource(0)
      showDivision(division)
    }
  }

  private fun divisionChanged() {
    // An active loop is kept, so repeated onResume calls never start a second poller.
    if (divisionJob?.isActive == true) { return }
    divisionJob?.cancel()
    divisionJob = lifecycleScope.launchWhenResumed {
      if (!isActive) {
        return@launchWhenResumed
      }
      // The first recalculation comes 16000 ms after start and then every 16000 ms, using the
      // latest metadata time zone.
      delay(16000)
      while (true) {
        viewModel.calTimeDivision(viewModel.graphMeta.value?.timeZoneId)
        if (!isActive) {
          return@launchWhenResumed
        }
        delay(16000)
      }
    }
  }

  /**
   * 延迟检查推送的事件是否仍在事件列表中，不在则提示并清除该事件
   */
  private fun onPushInvalid(
    eventList: List<PlaceEventInfo>?,
    worldEvent: IMWorldEventBody?
  ) {
    if (worldEvent == null) { return }
    // A null or empty list skips the check, so the pushed event is kept.
    if (!eventList.isNullOrEmpty()) {
      // Only the check for the newest list survives.
      invalidJob?.cancel()
      invalidJob = lifecycleScope.launchWhenResumed {
        delay(600)
        // An event matches only when both type and id are equal; with no match the user is told
        // and the shared event is cleared.
        val event = eventList.firstOrNull { it.type == worldEvent.type && it.id == worldEvent.id }
        if (event == null) {
          ToastUtils.showToast("来迟啦，动物伙伴已经离开了")
          houseVM.worldEvent.postValue(null)
        }
      }
    }
  }

  private fun showDivision(division: Int?) {
    // For example, 2 picks index 1 (dusk) and 3 picks index 2 (night); any other value, null
    // included, falls back to day at index 0.
    when (division) {
      2 -> {
        binding.asiSea.setBackgroundColor(seaColor[1])
        binding.asiSea.openAssets("world/sea_dusk.svga")
        binding.ivSeaHolder.setImageResource(R.drawable.bg_world_sea_dusk)
        binding.root.setBackgroundColor(bgColorArr[1])
        binding.ivBack.setImageResource(R.drawable.bg_world_graph_dusk)
      }
      3 -> {
        binding.asiSea.setBackgroundColor(seaColor[2])
        binding.asiSea.openAssets("world/sea_night.svga")
        binding.ivSeaHolder.setImageResource(R.drawable.bg_world_sea_night)
        binding.root.setBackgroundColor(bgColorArr[2])
        binding.ivBack.setImageResource(R.drawable.bg_world_graph_night)
      }
      else -> {
        binding.asiSea.setBackgroundColor(seaColor[0])
        binding.asiSea.openAssets("world/sea_day.svga")
        binding.ivSeaHolder.setImageResource(R.drawable.bg_world_sea_day)
        binding.root.setBackgroundColor(bgColorArr[0])
        binding.ivBack.setImageResource(R.drawable.bg_world_graph_day)
      }
    }
  }

  override fun initData(view: View, savedInstanceState: Bundle?) {
    super.initData(view, savedInstanceState)

    observe(viewModel.graphMeta) {
      viewModel.calTimeDivision(it?.timeZoneId)
    }
    observe(viewModel.showDetail) {
      binding.ivSeaHolder.alpha = if (it == true) 1f else 0f
    }
    observe(viewModel.timeDivision) {
      if (it != lastDivision) {
        // A null lastDivision means nothing has been shown yet, so the first division appears
        // without the transition.
        changeBackground(it, lastDivision != null)
      }
    }
    observe(viewModel.eventList) {
      // The pushed event is read at the time the list arrives, not observed on its own.
      onPushInvalid(it, houseVM.worldEvent.value)
    }
  }

  override fun onResume() {
    super.onResume()
    divisionChanged()
    viewModel.getGraphMeta()
    viewModel.getUserEvent()
  }

  override fun getViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): MdrWorldFragGraphBinding = MdrWorldFragGraphBinding.inflate(inflater, container, false)


}
