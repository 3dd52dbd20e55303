package com.quanetia.xindao.lifeplan.todolist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.schedule.meditation.ui.BrataTroScheduleMeditationTimeDialog
import com.quanetia.moodtalker.bratatro.schedule.model.BrataTroScheduleTaskType
import com.quanetia.moodtalker.meditation.MeditationTextTapeDialog
import com.quanetia.util.TimeUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.bratatro.schedule.meditation.BrataTroScheduleMeditationParamModel
import com.quanetia.xindao.entity.lifeplan.LifePlanNewDailyTodoListMeta
import com.quanetia.xindao.entity.lifeplan.LifePlanNewTodoTapeVoBean
import com.quanetia.xindao.entity.speech.HealingTapeDetailBean
import com.quanetia.xindao.entity.speech.HealingTapeResMeta
import com.quanetia.xindao.entity.speech.IMTapeTipMsgBody
import com.quanetia.xindao.feature.base.goHealEditor
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.lifeplan.LifePlanOpenCardDialog
import com.quanetia.xindao.lifeplan.compose.TodolistView
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragCustomizationNewCardBinding
import com.quanetia.xindao.lifeplan.getLifePlanUserRebornInfo
import com.quanetia.xindao.route.event.LifePlanEvent
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getLoginUserConf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.kodein.di.instance

class LifePlanCustomizationNewCardFrag : BaseVBindingFrag<MdrLifeplanFragCustomizationNewCardBinding>() {

    /**
     * Created on first access, so it is not resolved until initData or a tap handler touches it.
     */
    val viewModel by lazy {
        getParentViewModel(NewTodolistCardVM::class.java)
    }
    var data by mutableStateOf<LifePlanNewDailyTodoListMeta?>(null)
    var playAnim by mutableStateOf(false)
    /**
     * Called with the index of the item whose check state the view model reported as changed.
     */
    var onTodoListChanged: ((Int) -> Unit)? = null
    /**
     * Called with true once every to-do item has state 1.
     */
    var allOption: ((Boolean) -> Unit)? = null
    var dayNum: Int? by mutableStateOf(null)
    var close: (() -> Unit)? = null
    var end: (() -> Unit)? = null

    var chapterId: Long? = null
    var style: Int by mutableIntStateOf(1)
    var showLoading by mutableStateOf(false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The emitted pair is (item index, checked). For example, (1, true) with taskProgress 2
        // sets item 1 to state 1 and progress to 3; a null progress becomes 1 in both directions.
        observe(viewModel.changeTodolistData) {
            onTodoListChanged?.invoke(it.first)
            val nextState = if (it.second) 1 else 0
            data?.taskTodoList?.let { todoList ->
                val list = todoList.toMutableList()
                // An index outside the list gives null here, so the list and progress are left
                // untouched.
                val item = list.getOrNull(it.first)?.copy(state = nextState)
                if (item != null) {
                    list[it.first] = item
                    data = data?.copy(
                        taskProgress = data?.taskProgress?.let { taskProgress ->
                            if (it.second) {
                                taskProgress + 1
                            } else {
                                taskProgress - 1
                            }
                        } ?: 1,
                        taskTodoList = list
                    )
                }
            }
            // Kotlin's all is true on an empty list, so an empty to-do list also triggers
            // allOption(true).
            data?.taskTodoList?.let { list ->
                if (list.all { it.state == 1 }) {
                    allOption?.invoke(true)
                }
            }
            // Posts the progress even when no item was updated, and may post null when data is
            // null.
            LifePlanEvent.changeTodoListState.postValue(data?.taskProgress)
            if (nextState == 1) {
                // Vibrates only on checking an item, not on unchecking.
                binding.root.vibrateEffect(300)
            }
        }
        // Copies the user's configured push times into the tape entries: index 0 takes the morning
        // time and index 2 the evening time. A null tapeVo stays null after copy.
        observe(viewModel.userTapeConf) { conf ->
            val list = data?.taskTodoList?.toMutableList()
            if (list != null) {
                var hasChange = false
                val morning = list.getOrNull(0)
                if (morning != null && conf.morningPushTime != null && conf.morningPushTime != morning.tapeVo?.pushTime) {
                    hasChange = true
                    list[0] = morning.copy(tapeVo = morning.tapeVo?.copy(pushTime = conf.morningPushTime))
                }
                val night = list.getOrNull(2)
                if (night != null && conf.eveningPushTime != null && conf.eveningPushTime != night.tapeVo?.pushTime) {
                    hasChange = true
                    list[2] = night.copy(tapeVo = night.tapeVo?.copy(pushTime = conf.eveningPushTime))
                }
                // Reassigns data only on a real difference, to avoid needless recomposition.
                if (hasChange) {
                    data = data?.copy(taskTodoList = list)
                }
                // Turns the animation off whenever a list is present, even if no time changed.
                playAnim = false
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The five lambdas, in order, handle a tape tap, a diary tap, the open-card action, a
        // push-time edit and a check toggle.
        binding.todolistView.setContent {
            TodolistView(showLoading, style, playAnim, dayNum, data,
                { type, tape, pastTime ->
                    // Only the current day of the plan reacts to taps
                    val present = getLoginUserConf().value?.rebornInfo?.dayNum ?: 0
                    if (dayNum != null && present == dayNum) {
                        // A first-day morning tape that can still be generated, on time, skips
                        // this branch and opens the dialog in first-day mode instead.
                        if (pastTime || tape.firstDayMorningState != 1 || !tape.firstDayCanGen) {
                            if (tape.canGenAudio) {
                                showAudioDialog(tape, type, false)
                            } else {
                                if (tape.isAudioGen()) {
                                    // An already generated tape opens the meditation player with
                                    // the tape id, eggUid and type serialized as JSON.
                                    this@LifePlanCustomizationNewCardFrag.navigation(
                                        "/bratatro/meditationPlayer"
                                    ) {
                                        withString(
                                            "extras_data",
                                            HealingTapeDetailBean(
                                                id = tape.tapeId,
                                                eggUid = data?.eggUid,
                                                tapeType = type
                                            ).toJson()
                                        )
                                    }
                                    close?.invoke()
                                } else {
                                    if (tape.generating) {
                                        ToastUtils.showToast("音频生成中")
                                    } else {
                                        // A missed time takes priority; for a tape not yet
                                        // generated, type 1 chooses its toast by whether the heal
                                        // item in the list is completed.
                                        if (pastTime) ToastUtils.showToast("错过音频时间太久啦")
                                        else if (tape.notGenerated) if (type == 1) {
                                            if (data?.taskTodoList?.firstOrNull { it.isHeal() }?.isTaskCompleted() == true) {
                                                ToastUtils.showToast("到时间会生成今日音频")
                                            } else {
                                                ToastUtils.showToast("完成聊愈后可生成")
                                            }
                                        } else {
                                            ToastUtils.showToast("到时间会生成今日音频")
                                        }
                                    }
                                }
                            }
                        } else {
                            showAudioDialog(tape, type, true)
                        }
                    }
                },
                { id, diaryUid ->
                    val present = getLoginUserConf().value?.rebornInfo?.dayNum ?: 0
                    if (diaryUid != null) {
                        activity?.navigation("/record/detail") {
                            withString("extras_arg", diaryUid.toString())
                        }
                        close?.invoke()
                    } else {
                        if (dayNum != null && present == dayNum) {
                            activity?.goHealEditor()
                            close?.invoke()
                        }
                    }
                }, {
                    // Falls back to day 1 and chapter 0 when either value is unset.
                    LifePlanOpenCardDialog.newInstance(dayNum ?: 1, chapterId ?: 0L).show(rootActivity)
                    close?.invoke()
                },
                { taskId, type, editTime ->
                    val present = getLoginUserConf().value?.rebornInfo?.dayNum ?: 0
                    if (dayNum != null && present == dayNum) {
                        // The dialog is built for today's date. Type 1 maps to the night tape type
                        // and any other value to morning. The old time is today at editTime, or
                        // now if editTime is blank.
                        val dateTime = (TimeUtils.date2String(
                            System.currentTimeMillis(),
                            "yyyy-MM-dd"
                        ))
                        BrataTroScheduleMeditationTimeDialog
                            .newInstance(
                                type, BrataTroScheduleMeditationParamModel(
                                    id = taskId?.toInt(),
                                    yyyyMMdd = dateTime,
                                    type = when (type) {
                                        1 -> BrataTroScheduleTaskType.TAPE_NIGHT.typeName
                                        else -> BrataTroScheduleTaskType.TAPE_MORNING.typeName
                                    },
                                    oldTime = timeToLong(editTime)
                                ).toJson()
                            ).showByFM(this@LifePlanCustomizationNewCardFrag.childFragmentManager)
                    }
                }, { index, todoTaskId, state ->
                    val present = getLoginUserConf().value?.rebornInfo?.dayNum ?: 0
                    if (dayNum != null && present == dayNum) {
                        // Starts the animation and resets style before the request. The visible
                        // check change arrives later through the changeTodolistData observer.
                        playAnim = true
                        style = 1
                        viewModel.changeTodoList(index, todoTaskId, state)
                    }
                })
        }
    }

    private fun isPast(): Boolean {
        // True unless this card's chapter is the user's current chapter and that chapter is going.
        return !(chapterId == getLifePlanUserRebornInfo()?.chapterId && getLifePlanUserRebornInfo()?.isGoing == true)
    }

    fun setPlanData(
        planData: LifePlanNewDailyTodoListMeta?,
        dayNum: Int?,
        chapterId: Long,
        style: Int,
        close: (() -> Unit)? = null
    ) {
        this.dayNum = dayNum
        this.data = planData
        this.close = close
        this.chapterId = chapterId
        this.style = style
        // Style 2 starts the card animating; any other style leaves it still.
        this.playAnim = style == 2
        println("=======$data====")
    }

    fun showLoading(show: Boolean) {
        showLoading = show
    }

    /**
     * Has two paths. With a tape id, it fetches the tape and shows its dialog asynchronously.
     * Without one, it builds a tip body from the push time and the stored tape resources. Both
     * paths then call close.
     */
    fun showAudioDialog(tapeVo: LifePlanNewTodoTapeVoBean, type: Int, firstDay: Boolean) {
        val tapeId = tapeVo.tapeId
        if (!tapeId.isNullOrBlank()) {
            viewModel.getTapeInfo(tapeId) { bean ->
                if (bean == null) return@getTapeInfo
                bean.taskId = tapeVo.taskId
                bean.tapeId = bean.id
                val bundle = Bundle()
                bundle.putString("extras_data", bean.toJson())
                val dialog = MeditationTextTapeDialog()
                dialog.arguments = bundle
                // The callback can arrive after the fragment is detached, so the dialog is skipped
                // then, but close still runs.
                if (isAdded) {
                    dialog.show(rootActivity, showNow = true)
                }
                close?.invoke()
            }
            return
        }
        // Resolved from the app Kodein container under this tag; its value may be null, which
        // gives null pop URLs.
        val tapeResource: Store<HealingTapeResMeta> by getAppKodein().instance<Store<HealingTapeResMeta>>("User@TapeResource")
        val pushTime = timeToLong(tapeVo.pushTime)
        val eggUid = data?.eggUid
        // Both URL lookups receive type == 1 as a boolean flag together with the egg uid.
        val tapePopUrl = tapeResource.value?.getTapePopUrl(data?.eggUid, type == 1)
        val eggTapePopUrl = tapeResource.value?.getEggTapePopUrl(data?.eggUid, type == 1)
        val title = if (type == 2) "早安音频" else "晚安音频"
        val body = IMTapeTipMsgBody(
            pushTime, eggUid, type, tapePopUrl, eggTapePopUrl, title,
            taskId = tapeVo.taskId,
            chapterId = chapterId
        )
        val bundle = Bundle()
        bundle.putString("extras_data", body.toJson())
        val dialog = MeditationTextTapeDialog()
        dialog.arguments = bundle
        dialog.show(rootActivity, showNow = true)
        close?.invoke()
    }

    /**
     * Combines today's date in the default locale and time zone with an HH:mm string. For example,
     * "07:30" gives today at 07:30 in epoch millis. A null or blank time gives the current time,
     * and a string that does not parse makes SimpleDateFormat.parse throw.
     */
    fun timeToLong(time: String?): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val timeStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        return if (time.isNullOrBlank()) {
            System.currentTimeMillis()
        } else {
            sdf.parse("$timeStr $time")!!.time
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrLifeplanFragCustomizationNewCardBinding {
        // Inflates without attaching to the container; the fragment framework attaches the
        // returned root itself.
        return MdrLifeplanFragCustomizationNewCardBinding.inflate(inflater, container, false)
    }
}
