/*
 * Holds one week's sign-in data for the UI. loadSignMeta fills two observable Stores with moods
 * and reward lists, and receiveReward claims a reward, marks it in signRewards, refreshes points
 * through a routed service and reports back through a callback. Both requests share one lock, so a
 * call made while either is running returns at once, without calling onResult.
 */
package com.quanetia.moodtalker.record

import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.WeekSignItemBean
import com.quanetia.xindao.entity.speech.WeekSignRewardMeta
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.event
import java.util.concurrent.atomic.AtomicBoolean

class WeekSignVM : BaseViewModel() {

    /**
     * Starts with seven empty strings, so observers have entries before the first load replaces
     * the list.
     */
    private val weekMoodList = Store<List<String>>(arrayListOf("", "", "", "", "", "", ""))
    val signRewards = Store<List<WeekSignRewardMeta>>()

    //锁
    private val netLock = AtomicBoolean()

    /**
     * Updates the first reward in any detail list whose id matches, then stops; an unknown id
     * changes nothing.
     */
    private fun onRewardReceived(rewardId: String) {
        val rewards = signRewards.value ?: return
        if (rewards.isEmpty()) return

        for (meta in rewards) {
            val details = meta.dayRewardDetailList ?: continue
            for (reward in details) {
                if (reward.id == rewardId) {
                    signRewards.modify { reward.status = 2 }
                    return
                }
            }
        }
    }

    /**
     * 获取签到内容
     */
    fun loadSignMeta() {
        // getAndSet returns the previous flag, so only a caller that flips it from false goes on;
        // onFinish clears it again.
        if (netLock.getAndSet(true)) return
        onlyNet({ speechService.getWeekSignList() }, {
            // A null response posts empty lists instead of keeping the old data.
            weekMoodList.postValue(it?.moods ?: emptyList())
            signRewards.postValue(it?.rewards ?: emptyList())
        }, onFinish = { _, _, _ -> netLock.set(false) })
    }

    /**
     * 领取签到积分（点击礼物按钮时）
     * @param [reward] 被点击的礼物对象
     */
    fun receiveReward(
        reward: WeekSignItemBean, onResult: (WeekSignItemBean?) -> Unit
    ) {
        if (netLock.getAndSet(true)) return
        onlyNet({
            speechService.receiveReward(reward.id)
        }, {
            onRewardReceived(reward.id)
            // 领取任务奖励后刷新积分
            val route = ARouter.getInstance().build("/bratatro/router").navigation()
            if (route == null) {
                Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
            }
            val router = route as IBrataTroRouter?
            router!!.refreshConf(type = 2)
            onResult(reward)
            // The event name depends on whether rewardType is 2 or anything else.
            event(if (reward.rewardType == 2) "PZQD0002" else "PZQD0001")
        }, { _, _ -> onResult(null) }, onFinish = { _, _, _ ->
            netLock.set(false)
        })
    }

    fun getWeekMoodList(): Store<List<String>> = weekMoodList
}
