/*
 * Backs a to-do card by flipping a task's done state on the server and fetching tape details. Both
 * calls go through onlyNet. A toggle posts the row index and new state to changeTodolistData only
 * on success. getTapeInfo allows one request at a time and clears its in-flight flag in onFinish.
 */
package com.quanetia.xindao.lifeplan.todolist

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.HealingTapeConfBean
import com.quanetia.xindao.entity.speech.HealingTapeDetailBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.appKodein
import org.kodein.type.generic
import org.kodein.di.Instance
import java.util.concurrent.atomic.AtomicBoolean

class NewTodolistCardVM : BaseViewModel() {

    // Shared tape config store, looked up in the app container by tag
    val userTapeConf: Store<HealingTapeConfBean> by appKodein.Instance(generic<Store<HealingTapeConfBean>>(), "User@TapeConf")

    /**
     * Emits (index, done) after a successful toggle. For example, state 0 at index 3 posts (3,
     * true).
     */
    var changeTodolistData: Store<Pair<Int, Boolean>> = Store()

    fun changeTodoList(index: Int, todoTaskId: Int, state: Int) {
        // State 0 becomes 1, and any other value becomes 0, so the server always receives a 0 or
        // 1.
        val newState = if (state == 0) 1 else 0
        onlyNet({
            lifePlanService.updateTodoTaskStateV2(todoTaskId, newState)
        }, {
            changeTodolistData.postValue(Pair(index, newState == 1))
        })
    }

    // Guards against starting a second tape request while one is running
    private val requesting = AtomicBoolean()

    fun getTapeInfo(id: String?, onCompleted: (HealingTapeDetailBean?) -> Unit) {
        // getAndSet returns the previous value. A call made while a request is in flight returns
        // at once and never invokes onCompleted.
        if (requesting.getAndSet(true)) return
        onlyNet({
            speechService.getTapeDetail(id)
        }, success = {
            onCompleted.invoke(it)
        }, error = { _, _ ->
            onCompleted.invoke(null)
        }, onFinish = { _, _, _ ->
            requesting.set(false)
        })
    }
}
