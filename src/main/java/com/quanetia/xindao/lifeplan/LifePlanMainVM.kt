/*
 * Plan screen state: each loader sends a lifePlanService request through onlyNet and posts the
 * result into a Store for observers. getDetail chains into getUrge with the fetched day number.
 * urgeLinkList is a plain list, not a Store, so readers see only its current contents.
 */
package com.quanetia.xindao.lifeplan

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyListBean
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyUrgeBean
import com.quanetia.xindao.entity.lifeplan.LifePlanFishCardMeta
import com.quanetia.xindao.entity.lifeplan.LifePlanSimpleDetailBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.loginUserConf
import java.util.LinkedList

class LifePlanMainVM : BaseViewModel() {

    val planDetail = Store<LifePlanSimpleDetailBean>()

    var fishCard = Store<LifePlanFishCardMeta>()

    val planDayDetail = Store<LifePlanDailyListBean>()

    val urgeLinkList = LinkedList<LifePlanDailyUrgeBean>()

    val calendarPlanDetail = Store<LifePlanSimpleDetailBean>()

    fun getDetail(chapterId: Long?) {
        if (chapterId == null) return
        onlyNet({ lifePlanService.getGrowthTrajectory(chapterId) }, {
            planDetail.postValue(it)
            // A missing detail or day number requests urges for day 0.
            getUrge(it?.dayNum ?: 0)
        })
    }

    fun getLastDetail(chapterId: Long?, finish: Boolean) {
        var planId = 0L
        // Without a usable chapter id, fall back to the logged-in user's current chapter
        if (chapterId == 0L || chapterId == null) {
            loginUserConf.value?.rebornInfo?.chapterId?.let { planId = it }
        } else {
            planId = chapterId
        }
        // finish is sent as 1 or 0; planId stays 0 when neither the argument nor the login config
        // gives a chapter.
        onlyNet({ lifePlanService.getPlanWallDaily(planId, if (finish) 1 else 0) }, { planDayDetail.postValue(it) }, { _, _ ->
        })
    }

    fun getMoYu(chapterId: Long?) {
        if (chapterId == null) return
        onlyNet({ lifePlanService.getFishingCardList(chapterId) }, { fishCard.postValue(it) })
    }

    fun getUrge(dayNum: Int) {
        // Urges always use the logged-in user's chapter, not the chapter passed to getDetail.
        var myplanId = 0L
        loginUserConf.value?.rebornInfo?.chapterId?.let {
            myplanId = it
        }
        onlyNet({ lifePlanService.getUrge(myplanId, dayNum) }, {
            // Clearing first means an empty response leaves no stale urges; order is reshuffled
            // each load.
            urgeLinkList.clear()
            if (!it?.urges.isNullOrEmpty()) {
                urgeLinkList.addAll(it?.urges?.shuffled().orEmpty())
            }
        })
    }

    fun getPlanDetail(chapterId: Long?) {
        chapterId?.let {
            // Same request as getDetail, but the result goes to calendarPlanDetail and no urges
            // are loaded.
            onlyNet({ lifePlanService.getGrowthTrajectory(chapterId) }, {
                calendarPlanDetail.postValue(it)
            })
        }
    }
}
