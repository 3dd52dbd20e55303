/*
 * Loads a three-day report by id through speechService, publishes it to reportInfo and resolves
 * the matching egg from the home config into eggInfo. getDetail uses netLock to block overlapping
 * requests and retries failed requests itself.
 */
package com.quanetia.moodtalker.bratatro.report

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.speech.HealingEmotionalReportBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.getHomeConfig
import java.util.concurrent.atomic.AtomicBoolean

class ThreeReportVM : BaseViewModel() {

    val reportInfo = Store<HealingEmotionalReportBean>()

    val eggInfo = Store<EggModelBean>()

    val hideSave = LiveEvent<Boolean>()

    /**
     * 网络请求的锁
     */
    private val netLock = AtomicBoolean(false)
    private var retryCount = 0

    // Falls back to the "fox" egg when the report's egg is not in the home config
    private fun calEggInfo(eggId: String?) {
        getHomeConfig().value?.eggs?.find { it.eggId == eggId }?.let {
            eggInfo.postValue(it)
        } ?: kotlin.run {
            eggInfo.postValue(getHomeConfig().value?.eggs?.find { it.eggUid == "fox" })
        }
    }

    fun getDetail(id: String?) {
        // A null id returns before any request or lock change.
        var retryId: String = id ?: return
        // getAndSet returns the previous value, so a call made while a request is still in flight
        // returns immediately.
        if (netLock.getAndSet(true)) return
        onlyNet(
            {
                speechService.getThreeDayReport(retryId)
            },
            { res ->
                reportInfo.postValue(res)
                calEggInfo(res?.eggId)
            }, { _, _ ->
                netLock.set(false)
                // retryCount belongs to the instance, so once three retries have happened in
                // total, later failures are not retried.
                if (retryCount < 3) {
                    netLock.set(false)
                    retryCount++
                    getDetail(retryId)
                }
            }
        )
    }

}
