/*
 * Loads the picture list for one travel id into dataList and starts film development for single
 * events. initData must run first, since devFilm reuses the id it stores. On success, devFilm
 * marks the matching item and asks the routed IBrataTroRouter to refresh its config.
 */
package com.quanetia.moodtalker.travel.detail

import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.DisplayState
import com.quanetia.loading.LoadingBean
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.travel.TravelPicBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.event

class MemoriesVM : BaseViewModel() {

    val dataList = Store<List<TravelPicBean>>()

    /**
     * Set only by initData; while it is null, devFilm returns without a request.
     */
    private var travelId: String? = null

    fun initData(id: String) {
        travelId = id
        onlyNet({
            travelService.picList(id)
        }, success = {
            dataList.postValue(it)
            if (it.isNullOrEmpty()) {
                // A null or empty result is still posted to dataList before the loading state
                // switches to EMPTY.
                loadingState.postValue(LoadingBean(DisplayState.EMPTY))
            }
        })
    }

    fun devFilm(eid: String?) {
        val id = travelId ?: return
        onlyNet({
            travelService.devFilm(id, eid)
        }, success = {
            dataList.value?.firstOrNull { item -> item.eventId == eid }?.let { bean ->
                dataList.modify {
                    // Only the first item whose eventId equals eid gets drawStatus 1; if none
                    // matches, the list is left unchanged.
                    bean.drawStatus = 1
                }
            }
            ToastUtils.showToast("照片开始冲洗")
            val router = ARouter.getInstance().build("/bratatro/router").navigation()
            if (router == null) {
                // A missing route is only logged; the nullable cast below then skips refreshConf.
                Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
            }
            (router as IBrataTroRouter?)?.refreshConf(false)
            event("XC0002")

        }, showDialog = false)
    }

    fun getPicList(id: String): TravelPicBean? {
        // Returns null when the list is unset or no item has this eventId.
        return dataList.value?.firstOrNull { it.eventId == id }
    }
}
