/*
 * Shows one day of a life plan as a tall dialog and sends each row's click to the matching screen.
 * initData reads dayNum and chapterId from the arguments and registers its observers before it
 * asks LifeDayListVM for the day's schedule. Each scheduleData emission rebuilds dataList and
 * binds it onto LifePlanDayListItemView rows that are kept in itemViewCache and reused across
 * emissions. The click handler reads the row type and taskCode to pick a target, and most paths
 * dismiss this dialog after opening another screen or dialog.
 */
package com.quanetia.xindao.lifeplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.show
import com.quanetia.loading.DisplayState
import com.quanetia.ui.clickToScale
import com.quanetia.ui.setOnClick
import com.quanetia.util.TimeUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyTodoListMeta
import com.quanetia.xindao.entity.lifeplan.LifePlanDayItemBean
import com.quanetia.xindao.entity.post.UserLifePlanShowDayEndMetaBean
import com.quanetia.xindao.entity.speech.HealingTapeDetailBean
import com.quanetia.xindao.feature.base.goHealEditor
import com.quanetia.xindao.feature.base.ui.dialog.BaseTopVBDialogFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenHeight
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanDialogDayListBinding
import com.quanetia.xindao.route.event.LifePlanEvent
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.getLoginUserConf

class LifePlanDayListDialog : BaseTopVBDialogFrag<MdrLifeplanDialogDayListBinding>() {

    companion object {

        private const val DAY_NUM = "dayNum"

        private const val CHAPTER_ID = "chapterId"

        /**
         * A null chapterId is stored as 0L, and initData treats any value of 0 or less as absent,
         * so viewModel.targetChapterId is left unchanged.
         */
        fun newInstance(chapterId: Long? = null, dayNum: Int) = LifePlanDayListDialog().apply {
            arguments = Bundle().apply {
                putInt(DAY_NUM, dayNum)
                putLong(CHAPTER_ID, chapterId ?: 0L)
            }
        }
    }

    /**
     * Height is 85% of the screen height, truncated; for example, a 2400 px screen gives 2040.
     */
    override val layoutHeight: Int
        get() = (phoneScreenHeight() * 0.85).toInt()

    /**
     * Taken from rootActivity, so statusHeight comes from a ViewModel scoped to the activity
     * rather than to this dialog.
     */
    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }
    private val viewModel by lazy { getViewModel(LifeDayListVM::class.java) }

    private var dayNum = 0

    /**
     * Set once in initData and passed to every row's bind call.
     */
    private var oldDayNum = false

    private val dataList = arrayListOf<LifePlanDayItemBean>()

    /**
     * Rows survive across scheduleData emissions, and the view at index i always displays
     * dataList[i].
     */
    private val itemViewCache = ArrayList<LifePlanDayListItemView>()
    /**
     * Stays false until the first bind pass ends, so only the first render plays the staggered
     * entrance animations.
     */
    private var animateShowed = false
    private val itemHeight = getDp(64)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // getInt returns 0 when the key is missing, and a null arguments bundle also gives 0.
        dayNum = arguments?.getInt(DAY_NUM) ?: 0
        val chapterId = arguments?.getLong(CHAPTER_ID) ?: 0
        if (chapterId > 0) {
            viewModel.targetChapterId = chapterId
        }
        // True when the shown day differs from the user's current day, and also when
        // getLifePlanUserRebornInfo() is null, since an Int never equals null.
        oldDayNum = dayNum != getLifePlanUserRebornInfo()?.dayNum

        // Keeps the icon below the status bar: topMargin is 11dp plus the observed status height.
        observeForever(this, statusVM.statusHeight) {
            binding.iconIv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = getDp(11) + it
            }
        }

        // Reloads only when this dialog's target chapter equals the user's chapter, and passes
        // false where the first load passes true.
        observe(this, LifePlanEvent.completeTodolist) {
            if (it != true) return@observe
            if (viewModel.targetChapterId == getLifePlanUserRebornInfo()?.chapterId) {
                viewModel.getScheduledTaskList(false, dayNum)
            }
        }

        observe(this, viewModel.todoListData) {
            if (!isAdded) {
                return@observe
            }

            LifePlanToDoListShareFrag.newInstance(
                LifePlanDailyTodoListMeta(
                    dailyTopic = it.dailyTopic,
                    dayNum = dayNum,
                    taskTodoList = it.taskTodoList
                )
            ).show(rootActivity, null, true, false)
            safeDismiss()
        }

        // SHOW and ERROR both keep the loading animation playing. Any other state clears the image
        // with resource 0 and hides the view.
        observe(this, viewModel.loadingScheduleState) {
            if (it.state == DisplayState.SHOW || it.state == DisplayState.ERROR) {
                binding.asiLoading.show()
                binding.asiLoading.openAssets("record/weekly_loading.pag")
            } else {
                binding.asiLoading.setImageResource(0)
                binding.asiLoading.hide()
            }
        }

        // Rows are built in a fixed order: tasks (type 0), then morning audio (1), then night
        // audio (2), then stage review (3).
        observe(this, viewModel.scheduleData) { meta ->
            binding.planNumTv.text = meta.planName
            binding.titleTv.text = "Day.$dayNum ${meta.dailyTopic}"

            dataList.clear()
            // A null taskList adds no task rows. Every task row carries the whole day's
            // taskTodoList, and a null state becomes checkType 0.
            meta.taskList?.forEach {
                dataList.add(
                    LifePlanDayItemBean(
                        content = it.taskName,
                        type = 0,
                        taskCode = it.taskCode,
                        checkType = it.state ?: 0,
                        taskTodoList = meta.taskTodoList,
                        healId = it.healId,
                    )
                )
            }

            if (meta.morningAudioVo != null) {
                // A null time is formatted from 0L instead of being skipped.
                dataList.add(
                    LifePlanDayItemBean(
                        morningAudioVo = meta.morningAudioVo,
                        type = 1,
                        content = "早安音频:${meta.morningAudioVo?.name}",
                        time = TimeUtils.date2String(meta.morningAudioVo?.time ?: 0L, "HH:mm")
                    )
                )
            }

            if (meta.nightAudioVo != null) {
                dataList.add(
                    LifePlanDayItemBean(
                        type = 2,
                        content = "晚安音频:${meta.nightAudioVo?.name}",
                        nightAudioVo = meta.nightAudioVo,
                        time = TimeUtils.date2String(meta.nightAudioVo?.time ?: 0L, "HH:mm")
                    )
                )
            }

            // A null stageNum counts as 0, so no review row is added.
            if ((meta.stageNum ?: 0) > 0) {
                dataList.add(
                    LifePlanDayItemBean(
                        type = 3,
                        content = "本阶段回顾",
                        stageNum = meta.stageNum
                    )
                )
            }

            // 如果当前缓存的视图比实际数据多，移除多余的views
            val totalSize = dataList.size
            val parent = binding.itemsContainer
            // Removes from the end so the remaining indexes stay aligned; for example, with 5
            // cached rows and 3 items, indexes 4 and then 3 are removed.
            if (itemViewCache.size > totalSize) {
                for (i in itemViewCache.size - 1 downTo totalSize) {
                    parent.removeView(itemViewCache[i])
                    itemViewCache.removeAt(i)
                }
            }

            // 如果缓存不够，新建视图
            if (itemViewCache.size < totalSize) {
                // For example, with 3 cached rows and 5 items, two new rows of fixed height
                // itemHeight are appended.
                for (i in itemViewCache.size until totalSize) {
                    val itemView = LifePlanDayListItemView(requireContext())
                    parent.addView(
                        itemView,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            itemHeight
                        )
                    )
                    itemViewCache.add(itemView)
                }
            }

            // 绑定数据到视图
            itemViewCache.forEachIndexed { index, view ->
                val item = dataList[index]
                // The cache size now equals totalSize, so dataList[index] is always in range.
                // isAnimated is set before bind so that reused rows skip the animation after the
                // first pass.
                view.isAnimated = animateShowed
                view.bind(item, oldDayNum, isPast())

                // A single row gets true for both the first and the last flag.
                view.applyDividerVisibility(
                    index == 0,
                    index == totalSize - 1
                )
                // The listener is reset on every pass so that it captures the row's current item,
                // not the item from an earlier emission.
                setItemClick(view, item)
                if (!animateShowed) {
                    // The delay grows by 160 ms per row; for example, the row at index 3 starts
                    // after 480 ms.
                    view.animateInIfNotAnimated(index * 160L)
                }
            }
            animateShowed = true
        }

        // Runs after every observer is registered, so the first schedule emission is handled.
        viewModel.getScheduledTaskList(true, dayNum)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // A tap outside the card dismisses the dialog. The empty listener on bgIv consumes taps on
        // the card so they never reach root.
        binding.root.setOnClick { safeDismiss() }
        binding.bgIv.setOnClickListener { }

        binding.closeIv.setOnClickListener { safeDismiss() }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrLifeplanDialogDayListBinding.inflate(inflater, container, false)

    /**
     * Returns true unless the view model's chapter equals the user's chapter and isGoing is true.
     * A null reborn info therefore always returns true.
     */
    private fun isPast(): Boolean {
        return !(viewModel.getChapterId() == getLifePlanUserRebornInfo()?.chapterId
                && getLifePlanUserRebornInfo()?.isGoing == true)
    }

    private fun setItemClick(view: LifePlanDayListItemView, item: LifePlanDayItemBean) {
        view.setOnCardClickListener {
            it.clickToScale()
            when (item.type) {
                // Morning audio opens the player with tapeType 2, and night audio uses tapeType 1.
                // Otherwise the two branches are the same.
                1 -> {
                    navigation(
                        "/bratatro/meditationPlayer"
                    ) {
                        withString(
                            "extras_data",
                            HealingTapeDetailBean(
                                id = item.morningAudioVo?.tapeId.toString(),
                                tapeType = 2
                            ).toJson()
                        )
                    }
                    safeDismiss()
                }

                2 -> {
                    navigation(
                        "/bratatro/meditationPlayer"
                    ) {
                        withString(
                            "extras_data",
                            HealingTapeDetailBean(
                                id = item.nightAudioVo?.tapeId.toString(),
                                tapeType = 1
                            ).toJson()
                        )
                    }
                    safeDismiss()
                }

                // completeType is 2 only when stageNum is 3, and 1 otherwise. A null stageNum
                // sends stage 1 with completeType 1.
                3 -> {
                    LifePlanReviewFrag.newInstance(
                        UserLifePlanShowDayEndMetaBean(
                            dayNum = dayNum,
                            chapterId = viewModel.getChapterId() ?: 0,
                            stageNum = item.stageNum ?: 1,
                            completeType = if (item.stageNum == 3) 2 else 1,
                            isStandard = 1,
                        )
                    ).show(rootActivity)
                    safeDismiss()
                }

                else -> {
                    // A taskCode not listed here leaves the click with only the scale effect.
                    when (item.taskCode) {
                        "open_app" -> {
                            LifePlanOpenCardDialog.newInstance(
                                dayNum = dayNum,
                                chapterId = viewModel.targetChapterId ?: 0
                            ).show(rootActivity)
                            safeDismiss()
                        }

                        "todo_list" -> {
                            if (item.checkType == 1) {
                                viewModel.getTodoList(dayNum)
                            } else {
                                if (item.taskTodoList.isNullOrEmpty()) {
                                    ToastUtils.showToast("今日任务正在设计中")
                                    return@setOnCardClickListener
                                }
                                LifePlanToDoListDialog.newInstance(
                                    viewModel.targetChapterId ?: 0,
                                    dayNum
                                ).show(rootActivity, null, true, false)
                                safeDismiss()
                            }
                        }

                        "talk_health" -> {
                            // The current day comes from the login config, and 0 is used when it
                            // is unavailable.
                            val day = getLoginUserConf().value?.rebornInfo?.dayNum ?: 0
                            // An existing healId always opens that record. Without one, the editor
                            // opens only for a non-past chapter when the user's day equals this
                            // dialog's day, and otherwise nothing happens.
                            if (!item.healId.isNullOrEmpty()) {
                                // When activity is null, navigation is skipped but the dialog is
                                // still dismissed.
                                activity?.run {
                                    navigation(this, "/record/detail") {
                                        withString(
                                            "extras_arg",
                                            item.healId
                                        )
                                    }
                                }
                                safeDismiss()
                            } else if (!isPast() && day == dayNum) {
                                activity?.goHealEditor()
                                safeDismiss()
                            }
                        }
                    }
                }
            }
        }
    }
}
