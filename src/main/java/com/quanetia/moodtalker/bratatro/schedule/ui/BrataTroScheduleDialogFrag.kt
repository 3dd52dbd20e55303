/*
 * Shows a top-anchored dialog listing the day's schedule tasks and routes each tap on a task to
 * the matching screen or dialog. Data flows in through the view model: initData starts the load,
 * and each scheduleData emission rebuilds the whole list in renderScheduleList, which can
 * optionally play a staggered entry animation. Tapping a switch sends the change to the view model
 * together with the row's position, and switchStatusData hands that position back so only that row
 * is redrawn. The items and itemViews lists are kept in the same order and are shared by the
 * render, animation and switch paths.
 */
package com.quanetia.moodtalker.bratatro.schedule.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.cookielib.hide
import com.quanetia.loading.DisplayState
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.RouteNavigator
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogScheduleBinding
import com.quanetia.moodtalker.bratatro.dialog.HealingActionCardDialog
import com.quanetia.moodtalker.bratatro.schedule.meditation.ui.BrataTroScheduleMeditationTimeDialog
import com.quanetia.moodtalker.bratatro.schedule.model.BrataTroScheduleSwitchStatus
import com.quanetia.moodtalker.bratatro.schedule.model.BrataTroScheduleTaskType
import com.quanetia.moodtalker.bratatro.schedule.ui.model.BrataTroScheduleTaskItemUIModel
import com.quanetia.moodtalker.bratatro.schedule.ui.views.BrataTroSeparatorItemView
import com.quanetia.moodtalker.bratatro.schedule.ui.views.BrataTroTaskItemView
import com.quanetia.moodtalker.bratatro.schedule.vm.BrataTroScheduleDialogVM
import com.quanetia.moodtalker.meditation.MeditationTextTapeDialog
import com.quanetia.moodtalker.meditation.lifePlanUserRebornInfo
import com.quanetia.moodtalker.meditation.tapeTaskEnabled
import com.quanetia.ui.configStatusBar
import com.quanetia.ui.layoutHideNavigation
import com.quanetia.util.TimeUtils
import com.quanetia.util.getDp
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.bratatro.schedule.meditation.BrataTroScheduleMeditationParamModel
import com.quanetia.xindao.entity.speech.HealingTapeDetailBean
import com.quanetia.xindao.entity.speech.HealingTapeResMeta
import com.quanetia.xindao.entity.speech.HealingWeekReportDetail
import com.quanetia.xindao.entity.speech.IMTapeTipMsgBody
import com.quanetia.xindao.feature.base.goHealEditor
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.dialog.BaseTopVBDialogFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenHeight
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.loginUserConf
import com.quanetia.xindao.route.util.userVipTime
import com.quanetia.xindao.vip.VipDescDialog
import org.kodein.di.instance

class BrataTroScheduleDialogFrag : BaseTopVBDialogFrag<MdrBratatroDialogScheduleBinding>() {

    /**
     * Fetched through rootActivity rather than this fragment, so schedule, loading and switch
     * state live on the activity side.
     */
    private val viewModel by lazy { rootActivity.getViewModel(BrataTroScheduleDialogVM::class.java) }

    /**
     * Models of the rows currently shown; index i always matches itemViews[i] because
     * renderScheduleList fills both in one pass.
     */
    private val items = mutableListOf<BrataTroScheduleTaskItemUIModel>()
    /**
     * The row views added to llSchedule, in the same order as items; the animation chain and the
     * switch observer look rows up by index here.
     */
    private val itemViews = mutableListOf<View>()
    /**
     * Read once from the arguments and defaults to false; it still only takes effect when the
     * scheduleData emission also asks for animation.
     */
    private val needAnimated by lazy {
        arguments?.getBoolean(KEY_SHOW_ANIMATION, false) ?: false
    }
    /**
     * Read from the arguments and defaults to false; nothing else in this class reads it.
     */
    private val reportEntry by lazy {
        arguments?.getBoolean(KEY_REPORT_ENTRY, false) ?: false
    }

    companion object {
        private const val KEY_SHOW_ANIMATION = "show_animation"
        private const val KEY_REPORT_ENTRY = "report_entry"

        /**
         * Builds the dialog with both flags stored in its arguments, so they are restored along
         * with the fragment; reportEntry defaults to false.
         */
        fun newInstance(
            showAnimation: Boolean,
            reportEntry: Boolean = false,
        ): BrataTroScheduleDialogFrag {
            val fragment = BrataTroScheduleDialogFrag()
            val bundle = Bundle().apply {
                putBoolean(KEY_SHOW_ANIMATION, showAnimation)
                putBoolean(KEY_REPORT_ENTRY, reportEntry)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    val statusVM: StatusListenerVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }

    /**
     * Supplies the tape pop-up URLs in handleGenerateTape; while it has no value, both URLs passed
     * on are null.
     */
    val tapeResource: Store<HealingTapeResMeta> by appKodein.instance(tag = "User@TapeResource")


    /**
     * 将 "02月01日（二）" 转换为 "2月01日 二"
     */
    private fun String.formatScheduleDate(): String {
        // Strips leading zeros from the month only, then swaps full-width or ASCII brackets for a
        // leading space, so "12月05日(五)" becomes "12月05日 五" and the day's zero stays.
        return this
            .replace(Regex("^0+(\\d+月)"), "$1")
            .replace("（", " ")
            .replace("）", "")
            .replace("(", " ")
            .replace(")", "")
    }

    private fun getLifePlanVersion(): String {
        // Falls back to "v1" when no schedule has loaded yet, or when it has no life plan or
        // version, so those cases take the older to-do list route.
        return viewModel.scheduleData.value?.first?.lifePlan?.version ?: "v1"
    }

    /**
     * 处理操作按钮点击
     */
    private fun handleActionButtonClick(item: BrataTroScheduleTaskItemUIModel) {
        // Only HEAL and HEAREBORN_TODO react here; every other type ignores the action button.
        when (item.type) {
            BrataTroScheduleTaskType.HEAL -> {
                activity?.goHealEditor()
                safeDismiss()
            }

            BrataTroScheduleTaskType.HEAREBORN_TODO -> {

                // Both branches pass the day number and chapter id, each defaulting to 0 when no
                // reborn info exists, and only the v1 route also gets extras_style 1.
                if (getLifePlanVersion() == "v1") {
                    val route = RouteNavigator.navigate("/lifeplan/todolist")
                    if (route == null) {
                        Log.e(
                            "aRoute",
                            "route not found: /lifeplan/todolist, target=" + DialogFragmentProvider::class.java.name
                        )
                    }
                    ((route as DialogFragmentProvider?)!!
                        .create(this) {
                            // The created dialog is shown over rootActivity rather than inside
                            // this fragment, so it survives the safeDismiss that follows.
                            putInt(
                                "extras_arg",
                                lifePlanUserRebornInfo?.dayNum ?: 0
                            )       //dayNo
                            putLong(
                                "extras_data",
                                lifePlanUserRebornInfo?.chapterId ?: 0L
                            ) //chapterId
                            putInt("extras_style", 1)
                        } as? BaseDialogFragment)
                        ?.show(rootActivity)
                } else {
                    val route = RouteNavigator.navigate("/lifeplan/newTodolist")
                    if (route == null) {
                        Log.e(
                            "aRoute",
                            "route not found: /lifeplan/newTodolist, target=" + DialogFragmentProvider::class.java.name
                        )
                    }
                    ((route as DialogFragmentProvider?)!!
                        .create(this) {
                            putInt(
                                "extras_arg",
                                lifePlanUserRebornInfo?.dayNum ?: 0
                            )       //dayNo
                            putLong(
                                "extras_data",
                                lifePlanUserRebornInfo?.chapterId ?: 0L
                            ) //chapterId
                        } as? BaseDialogFragment)
                        ?.show(rootActivity)
                }
                safeDismiss()
            }

            else -> {}
        }
    }

    /**
     * 处理生成音频按钮点击
     */
    private fun handleGenerateTape(item: BrataTroScheduleTaskItemUIModel) {
        // Without the tape entitlement, the VIP dialog is shown and this dialog closes before any
        // tape work starts.
        if (!userVipTime.value.tapeTaskEnabled()) {
            VipDescDialog().apply {
                arguments = Bundle().apply {
                    putInt("extras_style", 4)
                }
            }.show(rootActivity, quick = false, now = true)
            safeDismiss()
            return
        }
        when (item.type) {
            BrataTroScheduleTaskType.TAPE_MORNING,
            BrataTroScheduleTaskType.TAPE_NIGHT
            -> {
                val tapeId = item.tapeId
                // With no tape id yet, a tip body is built locally and opened right away; with an
                // id, the tape is fetched first.
                if (tapeId.isNullOrEmpty()) {
                    // Morning tapes get code 2 and every other type 1, the URLs are asked for with
                    // a night flag that is true only for TAPE_NIGHT, and the title is the morning
                    // or night audio text.
                    val body = IMTapeTipMsgBody(
                        item.time,
                        item.eggUid,
                        when (item.type) {
                            BrataTroScheduleTaskType.TAPE_MORNING -> 2
                            else -> 1
                        },
                        tapeResource.value?.getTapePopUrl(
                            item.eggUid,
                            when (item.type) {
                                BrataTroScheduleTaskType.TAPE_NIGHT -> true
                                else -> false
                            }
                        ),
                        tapeResource.value?.getEggTapePopUrl(
                            item.eggUid,
                            when (item.type) {
                                BrataTroScheduleTaskType.TAPE_NIGHT -> true
                                else -> false
                            }
                        ),
                        when (item.type) {
                            BrataTroScheduleTaskType.TAPE_MORNING -> "早安音频"
                            else -> "晚安音频"
                        },
                        null,
                        item.id?.toString()
                    )
                    MeditationTextTapeDialog().apply {
                        arguments = Bundle().apply {
                            putString("extras_data", body.toJson())
                        }
                    }.show(rootActivity, quick = true)
                    safeDismiss()
                    return
                }
                // Runs asynchronously; if the lookup returns null, nothing opens and this dialog
                // stays open.
                viewModel.getTapeInfo(tapeId) { tape ->
                    tape ?: return@getTapeInfo
                    // Copies the task id and tape id onto the fetched bean before it is
                    // serialised, so the tape dialog receives them inside extras_data.
                    tape.taskId = item.id?.toString()
                    tape.tapeId = tape.id
                    MeditationTextTapeDialog().apply {
                        arguments = Bundle().apply {
                            putString("extras_data", tape.toJson())
                        }
                    }.show(rootActivity, quick = true)
                    safeDismiss()
                }

            }

            else -> {
            }
        }
    }

    /**
     * 处理开关点击
     */
    private fun handleSwitchClick(item: BrataTroScheduleTaskItemUIModel, position: Int) {
        // Only tape-time rows need the entitlement here, and unlike handleGenerateTape this dialog
        // stays open after the VIP prompt.
        if (item.isTapeTimeType && !userVipTime.value.tapeTaskEnabled()) {
            VipDescDialog().apply {
                arguments = Bundle().apply {
                    putInt("extras_style", 4)
                }
            }.show(rootActivity, quick = false, now = true)
            return
        }
        // 切换状态：如果当前是开启状态则关闭，否则开启
        val newStatus =
            if (item.switchStatus == BrataTroScheduleSwitchStatus.ON) {
                BrataTroScheduleSwitchStatus.OFF
            } else {
                BrataTroScheduleSwitchStatus.ON
            }

        // 调用接口更新开关状态，position 会通过 switchStatusData 回调传递
        viewModel.updateScheduleTaskSwitch(item.id, newStatus.statusCode, position)
    }

    /**
     * 处理任务内容点击
     * 根据任务类型跳转到不同的详情页面
     */
    private fun handleTaskContentClick(item: BrataTroScheduleTaskItemUIModel) {
        // Nearly every branch closes this dialog only after it has opened something, and does
        // nothing when the id it needs is missing.
        when (item.type) {
            //冥想录音
            BrataTroScheduleTaskType.TAPE_MORNING,
            BrataTroScheduleTaskType.TAPE_NIGHT -> {
                // 冥想录音：只有在已完成状态才允许点击
                if (item.isCompletedStatus) {
                    // Opens the player only for completed tapes with a non-empty id; otherwise the
                    // tap does nothing.
                    val tapeId = item.tapeId
                    if (!tapeId.isNullOrEmpty()) {
                        val tapeType = item.tapeType
                        navigation("/bratatro/meditationPlayer") {
                            withString("extras_data", HealingTapeDetailBean(item.tapeId, null, tapeType).toJson())
                        }
                        safeDismiss()
                    }
                }
            }

            // Taps on these rows are handled by handleActionButtonClick instead.
            BrataTroScheduleTaskType.HEAL, BrataTroScheduleTaskType.HEAREBORN_TODO -> {
                // 这两个走HealAction
            }

            // Shown through childFragmentManager and without safeDismiss, so the card sits inside
            // this dialog and needs it to stay open.
            BrataTroScheduleTaskType.REBORN_START_CARD -> {
                val route = RouteNavigator.navigate("/lifeplan/card")
                if (route == null) {
                    Log.e("aRoute", "route not found: /lifeplan/card, target=" + DialogFragmentProvider::class.java.name)
                }
                ((route as DialogFragmentProvider?)!!
                    .create(this) {
                        // The day number comes from the logged-in user's reborn info, not from the
                        // row, and defaults to 0.
                        putInt(
                            "extras_arg",
                            loginUserConf?.value?.rebornInfo?.dayNum ?: 0
                        )
                    } as? BaseDialogFragment)?.showByFM(childFragmentManager)
            }

            //治愈来信
            BrataTroScheduleTaskType.LETTER -> {
                val letterId = item.letterId
                if (!letterId.isNullOrEmpty()) {
                    // Both letter routes get the same arguments; a letter with no dailyTopic opens
                    // the letter detail route and any other opens the life plan letter route.
                    viewModel.getLetterInfo(letterId) { letter ->
                        if (letter == null) return@getLetterInfo
                        if (letter.dailyTopic.isNullOrEmpty()) {
                            val route = RouteNavigator.navigate("/bratatro/letterDetail")
                            if (route == null) {
                                Log.e(
                                    "aRoute",
                                    "route not found: /bratatro/letterDetail, target=" + DialogFragmentProvider::class.java.name
                                )
                            }
                            ((route as DialogFragmentProvider?)
                                ?.create(this) {
                                    putString("extras_arg", letterId)
                                    putString("extras_data", letter.toJson())
                                } as? BaseDialogFragment)?.show(rootActivity, quick = false, now = true)
                        } else {
                            val route = RouteNavigator.navigate("/lifeplan/letter")
                            if (route == null) {
                                Log.e(
                                    "aRoute",
                                    "route not found: /lifeplan/letter, target=" + DialogFragmentProvider::class.java.name
                                )
                            }
                            ((route as DialogFragmentProvider?)
                                ?.create(this) {
                                    putString("extras_arg", letterId)
                                    putString("extras_data", letter.toJson())
                                } as? BaseDialogFragment)?.show(rootActivity, quick = false, now = true)
                        }
                        safeDismiss()
                    }
                }
            }

            //周报总结
            BrataTroScheduleTaskType.WEEKLY_REPORT -> {
                val weeklyId = item.weeklyId
                if (!weeklyId.isNullOrEmpty()) {
                    // The report id is wrapped and serialised as extras_arg, extras_data is set to
                    // true, and the dialog goes to parentFragmentManager so it outlives this one.
                    val detail = HealingWeekReportDetail(weeklyId)
                    val route = RouteNavigator.navigate("/record/weeklyReportDialog")
                    if (route == null) {
                        Log.e(
                            "aRoute",
                            "route not found: /record/weeklyReportDialog, target=" + DialogFragmentProvider::class.java.name
                        )
                    }
                    ((route as DialogFragmentProvider?)!!.create(this) {
                        putString("extras_arg", detail.toJson())
                        putBoolean("extras_data", true)
                    } as BaseDialogFragment).showByFM(parentFragmentManager)
                    safeDismiss()
                }

            }

            BrataTroScheduleTaskType.ACTION_CARD -> {
                // Expired action cards ignore taps.
                if (item.isTaskExpired) {
                    return
                }
                val actionCardId = item.actionCardId
                if (!actionCardId.isNullOrEmpty()) {
                    // This dialog closes only once a card has been fetched and its dialog shown; a
                    // null result leaves everything as it was.
                    viewModel.getActionCard(item.actionCardId) {
                        if (it != null) {
                            HealingActionCardDialog().apply {
                                arguments = Bundle().apply {
                                    putString("extras_data", it.toJson())
                                }
                            }.showByFM(parentFragmentManager)
                            safeDismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理时间按钮点击
     */
    private fun handleTimeDialog(item: BrataTroScheduleTaskItemUIModel) {
        // Only tape rows have a time picker; it opens in childFragmentManager, so this dialog
        // stays underneath it.
        when (item.type) {
            BrataTroScheduleTaskType.TAPE_MORNING,
            BrataTroScheduleTaskType.TAPE_NIGHT -> {
                //冥想音频完成时间
                BrataTroScheduleMeditationTimeDialog.newInstance(
                    item.tapeType,
                    BrataTroScheduleMeditationParamModel(
                        item.id,
                        TimeUtils.date2String(item.time, "yyyy-MM-dd"),
                        item.type.typeName,
                        item.taskTime,
                    ).toJson(),
                ).showByFM(childFragmentManager)
            }

            else -> {

            }
        }
    }

    /**
     * Rebuilds every row from scratch on each call, so views or animations from the previous
     * render are discarded along with their state.
     */
    private fun renderScheduleList(
        list: List<BrataTroScheduleTaskItemUIModel>,
        animated: Boolean,
    ) {
        items.clear()
        items.addAll(list)
        itemViews.clear()
        binding.llSchedule.removeAllViews()
        val totalCount = items.size
        // The loop index is captured in the switch callback so its result can later be matched
        // back to this row.
        items.forEachIndexed { index, item ->
            val view: View = when {
                item.isNormalItemType -> {
                    BrataTroTaskItemView(requireContext()).apply {
                        bind(item, index, totalCount)
                        onActionClick = { handleActionButtonClick(it) }
                        onSwitchClick = { handleSwitchClick(it, index) }
                        onContentClick = { handleTaskContentClick(it) }
                        onTimeClick = { handleTimeDialog(it) }
                        onCreateClick = { handleGenerateTape(it) }
                    }
                }

                // Today and tomorrow markers become plain separators with no click callbacks; all
                // other rows, normal or not, get a full task view.
                item.isTomorrowItemType || item.isTodayItemType -> {
                    BrataTroSeparatorItemView(requireContext()).apply {
                        bind(item)
                    }
                }

                else -> {
                    BrataTroTaskItemView(requireContext()).apply {
                        bind(item, index, totalCount)
                        onActionClick = { handleActionButtonClick(it) }
                        onSwitchClick = { handleSwitchClick(it, index) }
                        onContentClick = { handleTaskContentClick(it) }
                        onTimeClick = { handleTimeDialog(it) }
                        onCreateClick = { handleGenerateTape(it) }
                    }
                }
            }

            // Hide the item and its clCard container for animation
            if (animated) {
                // Both the row and its inner card start invisible, so nothing flashes before
                // startListAnimations reaches that row.
                view.alpha = 0f
                view.findViewById<View?>(R.id.clCard)?.alpha = 0f
            }

            binding.llSchedule.addView(view)
            itemViews.add(view)
        }

        // Start animation after views are created
        if (animated) {
            startListAnimations()
        }
        // Waits 60 ms and then for the footer's layout, so the heights it reads are real.
        safeRunOnMainDelay({
            binding.vFooter.doOnLayout {
                val llTop = binding.llScheduleTitle.bottom
                val footer = binding.vFooter.height + getDp(20)

                // 强制 Height = BottomLimit - Top - Footer。
                val limitHeight = (layoutHeight - getDp(44)).coerceAtMost(binding.ivBackground.height)
                val remainingSpace = limitHeight - llTop - footer

                binding.rvContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintMaxHeight = remainingSpace
                }
            }
        }, 60)
    }

    /**
     * Animates rows one at a time, each starting only after the previous one ends, so n rows of
     * 360 ms take about n × 360 ms in total.
     */
    private fun startListAnimations() {
        fun animateItem(index: Int) {
            // Ends the chain after the last row; with an empty list nothing runs.
            if (index >= itemViews.size) return

            val view = itemViews[index]
            val innerView = view.findViewById<View?>(R.id.clCard)

            // For views without clCard (separators), just fade in
            if (innerView == null) {
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                    duration = 360
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Start next item animation
                            animateItem(index + 1)
                        }
                    })
                    start()
                }
                return
            }

            // Posted so innerView.width has been measured before it is used as the slide distance.
            innerView.post {
                val width = innerView.width.toFloat()

                // Initial state
                view.alpha = 0f
                innerView.alpha = 0f
                // The card starts one full width to the right and slides back to 0 while fading
                // in.
                innerView.translationX = width

                // 1. Container Fade In
                val containerFadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                    duration = 360
                }

                // 2. Inner Card Fade In
                val innerFadeIn = ObjectAnimator.ofFloat(innerView, "alpha", 0f, 1f).apply {
                    duration = 360
                }

                // 3. Slide In
                val slideIn = ObjectAnimator.ofFloat(innerView, "translationX", width, 0f).apply {
                    duration = 360
                    interpolator = DecelerateInterpolator()
                }

                // Combine
                AnimatorSet().apply {
                    playTogether(containerFadeIn, innerFadeIn, slideIn)

                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Rebinds the row to its current model once the slide ends, so the row
                            // shows the model as it stands at that moment.
                            val item = items.getOrNull(index)
                            if (item != null && view is BrataTroTaskItemView) {
                                view.bind(item, index, items.size)
                            }

                            // Start next item animation
                            animateItem(index + 1)
                        }
                    })
                    start()
                }
            }
        }

        // Start first item
        animateItem(0)
    }

    /**
     * Only starts an auto transition on the root; layout changes made right after this call
     * animate linearly over animationDuration, 200 ms by default.
     */
    private fun switchBackgroundConstraintToRecyclerView(animationDuration: Long = 200L) {
        // 创建 Transition 动画
        val transitionSet = AutoTransition().apply {
            duration = animationDuration
            interpolator = LinearInterpolator()
        }
        TransitionManager.beginDelayedTransition(binding.root, transitionSet)
    }

    /**
     * For a 2000 px screen this is 1900 px; onCreateDialog and the list height limit both use it.
     */
    override val layoutHeight: Int
        get() = (phoneScreenHeight() * 0.95f).toInt()

    override fun initData(view: View, savedInstanceState: Bundle?) {
        // Pushes the title below the status bar by using the reported height as its top margin.
        observe(statusVM.statusHeight) {
            binding.llScheduleTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = it!!
            }
        }
        // 初始化：加载日程任务列表
        viewModel.getScheduledTaskList(true)
        // 观察加载状态
        observe(viewModel.loadingScheduleState) {
            // The loading animation stays visible both while loading and after an error; any other
            // state clears the image and hides the view.
            if (it.state == DisplayState.SHOW || it.state == DisplayState.ERROR) {
                binding.asiLoading.show()
                binding.asiLoading.openAssets("record/weekly_loading.pag")
            } else {
                binding.asiLoading.setImageResource(0)
                binding.asiLoading.hide()
            }
        }
        // 观察日程数据变化，全量刷新列表
        observe(viewModel.scheduleData) { result ->
            val schedule = result.first
            // Emitted as a pair of schedule and flag; rows animate only when both this flag and
            // the needAnimated argument are true.
            val isNeedAnim = result.second
            // Plans with a life plan swap in the plan's background and close icons and show the
            // plan header instead of the date line.
            if (schedule.lifePlan != null) {
                binding.ivBackground.setImageResource(R.drawable.lifeplan_daylist_bg)
                binding.ivClose.setImageResource(R.drawable.lifeplan_daylist_close)
                binding.lifePlanCl.show()
                binding.tvScheduleDate.gone()
            } else {
                binding.tvScheduleDate.show()
                binding.lifePlanCl.gone()
            }
            // The same padded date goes to both date views, so whichever one is visible shows it.
            val formattedDate = " ${schedule.date.formatScheduleDate()} "
            binding.tvScheduleDate.text = formattedDate
            binding.lifePlanTimeTv.text = formattedDate
            binding.lifePlanTitleTv.text = schedule.lifePlan?.planName
            binding.lifePlanBigTitleTv.text =
                "Day." + schedule.lifePlan?.dayNum + "  " + schedule.lifePlan?.dailyTopic
            // Runs on every emission, so any data refresh rebuilds the whole list.
            renderScheduleList(schedule.taskList, needAnimated && isNeedAnim)
        }
        // 观察开关状态更新结果
        observe(viewModel.switchStatusData) { (position, newStatus) ->
            if (position in items.indices) {
                // 更新UI显示
                items[position].switchStatus = newStatus
                val view = itemViews.getOrNull(position)
                if (view is BrataTroTaskItemView) {
                    view.bind(items[position], position, items.size)
                }
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Taps on the root outside the panel close the dialog, and so does the close icon.
        binding.root.setOnClickListener { safeDismiss() }
        binding.ivClose.setOnClickListener { safeDismiss() }
        // Consumes taps on the panel background so they don't reach the root listener and close
        // the dialog.
        binding.ivBackground.setOnClickListener {
            // 拦截背景点击事件
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Anchors the window at the top, full width and layoutHeight tall, with a 0.6 dim and
        // cancel on outside touch.
        val dialog = Dialog(requireContext(), R.style.BaseFillDialog)
        dialog.window?.apply {
            setDimAmount(0.6f)
            setWindowAnimations(R.style.TopDialogAnim)
            setGravity(Gravity.TOP)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight)
            configStatusBar(1)
            layoutHideNavigation()
            dialog.setCanceledOnTouchOutside(true)
        }
        return dialog
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): MdrBratatroDialogScheduleBinding {
        return MdrBratatroDialogScheduleBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posts the dismiss event on every dismissal, whatever caused it.
        BrataTroEvent.onScheduleDismissEvent.postValue(true)
    }
}
