/*
 * Loads the VIP product info for the user's current reborn chapter and handles cancelling out of
 * that chapter. Both methods read the chapter id from getLifePlanUserRebornInfo and use 0 when it
 * is missing. getShoop posts the result to shoopStore and remembers its chapter, so a repeat call
 * for the same chapter makes no request. cancel calls clanAgainOpen, then in its callback marks
 * the login config's reborn info as completed and posts true to the cancel store.
 */
package com.quanetia.xindao.lifeplan

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductInfoBean
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductItemBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.getLoginUserConf

class LifePlanVipVM : BaseViewModel() {

    var shoopStore: Store<LifePlanVipProductInfoBean> = Store()

    var cancel: Store<Boolean> = Store()

    /**
     * Chapter id of the data in shoopStore. It is null until the first load callback runs, so the
     * first getShoop always sends a request.
     */
    private var prodChapter: Long? = null

    var productItemBean: LifePlanVipProductItemBean? = null

    fun cancel() {
        val chapterObj = getLifePlanUserRebornInfo()
        val chapter = chapterObj?.chapterId ?: 0L
        onlyNet({ lifePlanService.clanAgainOpen(chapter) }, {
            getLoginUserConf().modify { bean ->
                bean?.rebornInfo?.rebornChapterStatus = "completed"
                bean?.rebornInfo?.rebornOpenNode = "complete"
            }
            cancel.postValue(true)
        })
    }

    fun getShoop() {
        val chapterObj = getLifePlanUserRebornInfo()
        val chapterId = chapterObj?.chapterId ?: 0L
        val prodChapterId = prodChapter
        // Skip the request when the product info for this chapter is already loaded
        if (prodChapterId != null && chapterId == prodChapterId && shoopStore.value != null) return
        onlyNet({ lifePlanService.getProductInfo(chapterId) }, {
            shoopStore.postValue(it)
            // This is set only after a result arrives, so a call made while a request is still
            // pending sends another request.
            prodChapter = chapterId
        })
    }
}
