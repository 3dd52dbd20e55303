/*
 * Loads schedule data for a dialog and hands the results either to observers through Store fields
 * or to caller callbacks. Every network call goes through the inherited onlyNet helper, which
 * takes request, success, error and finish lambdas. Every call except the schedule list fetch has
 * its own AtomicBoolean, and that flag is cleared in the finish lambda. Action card, letter and
 * tape lookups report through onCompleted and pass null on error.
 */
package com.quanetia.moodtalker.bratatro.schedule.vm

import androidx.compose.runtime.internal.StabilityInferred
import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.DisplayState
import com.quanetia.loading.LoadingBean
import com.quanetia.moodtalker.bratatro.schedule.model.BrataTroScheduleSwitchStatus
import com.quanetia.moodtalker.bratatro.schedule.ui.model.BrataTroScheduleUIModel
import com.quanetia.xindao.entity.bratatro.schedule.BrataTroScheduleData
import com.quanetia.xindao.entity.bratatro.schedule.BrataTroScheduleUpdateSwitchModel
import com.quanetia.xindao.entity.speech.HealingActionCardBean
import com.quanetia.xindao.entity.speech.HealingTapeDetailBean
import com.quanetia.xindao.entity.speech.SpeechLetterBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

@StabilityInferred(parameters = 0)
class BrataTroScheduleDialogVM : BaseViewModel() {

    /**
     * The Boolean is the showLoading argument of the call that built the model, so observers can
     * tell which kind of fetch produced it.
     */
    val scheduleData = Store<Pair<BrataTroScheduleUIModel, Boolean>>()

    val loadingScheduleState = Store<LoadingBean>()

    private val switchStatusAtomic by lazy {
        AtomicBoolean()
    }

    /**
     * The first value is the list position given to updateScheduleTaskSwitch, and the second is
     * the status decoded from the requested code.
     */
    val switchStatusData = Store<Pair<Int, BrataTroScheduleSwitchStatus>>()

    private val requesting = AtomicBoolean()

    private val letterMap = HashMap<String, SpeechLetterBean>()

    private val letterRequesting = AtomicBoolean()

    private val actionCardReq = AtomicBoolean()

    fun getActionCard(
        id: String,
        onCompleted: (HealingActionCardBean?) -> Unit
    ) {
        // getAndSet claims the flag in one step, so a caller who arrives while a fetch is running
        // returns at once and gets no callback.
        if (actionCardReq.getAndSet(true)) return
        onlyNet(request = {
            speechService.getActionDetail(id)
        }, success = {
            onCompleted.invoke(it)
        }, error = { _, _ ->
            onCompleted.invoke(null)
        }, onFinish = { _, _, _ ->
            actionCardReq.set(false)
        })
    }

    fun getLetterInfo(letter: String?, onCompleted: (SpeechLetterBean?) -> Unit) {
        // A null letter returns without ever calling onCompleted.
        letter ?: return
        // An entry already in letterMap is returned synchronously, which skips both the flag and
        // the network.
        val data = letterMap[letter]
        if (data != null) {
            onCompleted(data)
            return
        }
        if (letterRequesting.getAndSet(true)) return
        onlyNet(request = {
            speechService.letterDetailV2(letter)
        }, success = {
            onCompleted(it)
        }, error = { _, _ ->
            onCompleted(null)
        }, onFinish = { _, _, _ ->
            letterRequesting.set(false)
        })
    }

    fun getScheduledTaskList(showLoading: Boolean) {
        if (showLoading) {
            loadingScheduleState.postValue(LoadingBean(DisplayState.SHOW))
        }
        onlyNet(request = {
            speechService.getScheduledTaskList()
        }, success = {
            scheduleData.postValue(Pair(BrataTroScheduleUIModel.fromScheduleData(it), showLoading))
        }, onFinish = { _, _, _ ->
            if (showLoading) {
                // Only a call that showed the indicator hides it, matching the check before the
                // request.
                loadingScheduleState.postValue(LoadingBean(DisplayState.HIDE))
            }
        })
    }

    fun getTapeInfo(id: String?, onCompleted: (HealingTapeDetailBean?) -> Unit) {
        // This flag is separate from actionCardReq, so a tape lookup and an action card lookup can
        // run at the same time.
        if (requesting.getAndSet(true)) return
        onlyNet(request = {
            speechService.getTapeDetail(id)
        }, success = {
            onCompleted.invoke(it)
        }, error = { _, _ ->
            onCompleted.invoke(null)
        }, onFinish = { _, _, _ ->
            requesting.set(false)
        })
    }

    fun updateScheduleTaskSwitch(id: Int?, switchStatus: Int, position: Int) {
        // While switchStatusAtomic is set, further toggles are dropped; it is set inside the
        // request lambda and cleared in onFinish.
        if (switchStatusAtomic.get()) return
        onlyNet(request = {
            switchStatusAtomic.set(true)
            speechService.updateScheduleTaskSwitch(
                BrataTroScheduleUpdateSwitchModel(
                    id,
                    switchStatus
                )
            )
        }, success = {
            val status = BrataTroScheduleSwitchStatus.fromCode(switchStatus)
            switchStatusData.postValue(Pair(position, status))
        }, onFinish = { _, _, _ ->
            switchStatusAtomic.set(false)
        })
    }
}
