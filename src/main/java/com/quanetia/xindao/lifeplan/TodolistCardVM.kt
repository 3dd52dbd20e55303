package com.quanetia.xindao.lifeplan

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class TodolistCardVM : BaseViewModel() {
    var first: Boolean = true

    var changeTodolistData: Store<Pair<Int, Boolean>> = Store()


    fun changeTodoList(index: Int, todoTaskId: Long, state: Int) {
        // 0 becomes 1, and any other state becomes 0.
        val newState = if (state == 0) 1 else 0
        onlyNet(
            {
                lifePlanService.updateTodoTaskState(todoTaskId, newState)
            },
            {
                changeTodolistData.postValue(Pair(index, newState == 1))
            }
        )
    }
}
