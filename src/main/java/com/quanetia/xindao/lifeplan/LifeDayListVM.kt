/*
 * Loads one day's life-plan data for a chapter. Each loader resolves a chapter id, requests that
 * day's data from lifePlanService through onlyNet, and posts the result into its own Store for
 * observers. The loaders are independent and can be called in any order. Their only shared input
 * is targetChapterId, which takes priority over the id from getLifePlanUserRebornInfo.
 */
package com.quanetia.xindao.lifeplan

import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.DisplayState
import com.quanetia.loading.LoadingBean
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyStartCardBean
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyTaskMeta
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyTodoListMeta
import com.quanetia.xindao.entity.lifeplan.LifePlanNewDailyTodoListMeta
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

/**
 * @Description 用来获取每一天的数据
 */
class LifeDayListVM : BaseViewModel() {

    /**
     * When non-null, this id is used by every loader. Changing it does not affect a request
     * already started, because each loader copies the id into a local first.
     */
    var targetChapterId: Long? = null

    val scheduleData = Store<LifePlanDailyTaskMeta>()

    val loadingScheduleState = Store<LoadingBean>()

    /**
     * 获取打开的卡片
     * */
    val singleOpenCardData = Store<LifePlanDailyStartCardBean>()

    /**
     * 获取打开的卡片
     * */
    val openCardData = Store<List<LifePlanDailyStartCardBean>>()

    /**
     * 获取待办事项列表
     * */
    var todoListData = Store<LifePlanDailyTodoListMeta>()

    /**
     * 获取待办事项列表
     *
     * 新的获取todoList接口
     * */
    var newTodoListData = Store<LifePlanNewDailyTodoListMeta>()

    fun getChapterId(): Long? {
        val chapterId = targetChapterId
        return chapterId ?: getLifePlanUserRebornInfo()?.chapterId
    }

    fun getNewTodoList(dayNum: Int, finish: ((code: Int) -> Unit)) {
        // With no chapter id this returns before any request, so finish is never called. A null
        // result code reaches finish as -1.
        val chapterId = getChapterId() ?: return
        onlyNet(
            { lifePlanService.getNewTodoList(chapterId, dayNum) },
            { newTodoListData.postValue(it) },
            onFinish = { code, _, _ -> finish(code ?: -1) })
    }

    fun getScheduledTaskList(showLoading: Boolean, dayNum: Int) {
        val chapterId = getChapterId() ?: return
        // SHOW is posted only when showLoading is true, but onFinish posts HIDE either way, so
        // observers can get HIDE without an earlier SHOW.
        if (showLoading) {
            loadingScheduleState.postValue(LoadingBean(DisplayState.SHOW))
        }
        onlyNet(
            { lifePlanService.getPlanCard(chapterId, dayNum) },
            { scheduleData.postValue(it) },
            showDialog = showLoading,
            onFinish = { _, _, _ ->
                loadingScheduleState.postValue(LoadingBean(DisplayState.HIDE))
            })
    }

    fun getTodoList(dayNum: Int) {
        val chapterId = getChapterId() ?: return
        onlyNet(
            { lifePlanService.getTodoList(chapterId, dayNum) },
            { todoListData.postValue(it) })
    }

    /**
     * 获取单张打开的卡片
     * */
    fun singleOpenCard(dayNum: Int) {
        val id = getChapterId() ?: return
        onlyNet({ lifePlanService.getStartCard(id, dayNum) }, { singleOpenCardData.postValue(it) })
    }

    /**
     * Posts the whole card list, not a single card, and posts nothing when no chapter id resolves.
     */
    fun getOpenCardData(dayNum: Int) {
        val id = getChapterId() ?: return
        onlyNet(
            { lifePlanService.getStartCardList(id, dayNum) },
            { openCardData.postValue(it) })
    }
}
