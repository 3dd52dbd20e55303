/*
 * Fetches the chapter list and reopens a chosen chapter through lifePlanService, and publishes
 * each result to a Store that LifePlanChapterListDialog observes. Each call passes onlyNet a
 * request block and a block that handles its result.
 */
package com.quanetia.xindao.lifeplan

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.lifeplan.LifePlanChapterBean
import com.quanetia.xindao.feature.base.utils.getPageSize
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.loginUserConf

class LifePlanChapterListVM : BaseViewModel() {

    var chapterListBean: Store<List<LifePlanChapterBean>> = Store()

    var chapterOpenBean: Store<Long> = Store()

    fun confirm(chapterId: Long?) {
        onlyNet({
            lifePlanService.againOpen(chapterId)
        }, { chapter ->
            loginUserConf.modify {
                // Before the id is posted, the reopened chapter's id, its plan name and the node
                // marker "againOpen" are written into the login user's rebornInfo.
                it?.rebornInfo?.chapterId = chapter?.chapterId
                it?.rebornInfo?.planName = chapter?.planName
                it?.rebornInfo?.rebornOpenNode = "againOpen"
            }
            chapterOpenBean.postValue(chapter?.chapterId)
        })
    }

    fun getList() {
        onlyNet({
            lifePlanService.getChapterList(pageSize = getPageSize())
        }, { page ->
            chapterListBean.postValue(page?.list)
        })
    }
}
