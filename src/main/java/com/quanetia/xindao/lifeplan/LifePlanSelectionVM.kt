/*
 * Holds the chosen animal, defaulting to bear, and sends the matching egg and chapter to the
 * server. On success it marks the reborn chapter in progress in the login user config, then posts
 * the animal to commit for the fragment.
 */
package com.quanetia.xindao.lifeplan

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.getHomeConfig
import com.quanetia.xindao.route.util.getLoginUserConf

class LifePlanSelectionVM : BaseViewModel() {

    var commit = Store<String>()

    var animal = "bear"

    fun commitSelection() {
        // With no config or no egg whose eggUid equals the animal, eggId is empty; a missing
        // chapter sends 0.
        val eggId = getHomeConfig().value?.eggs?.firstOrNull { it.eggUid == animal }?.eggId ?: ""
        val chapterId = getLifePlanUserRebornInfo()?.chapterId ?: 0L
        onlyNet({ lifePlanService.selectedPartner(eggId, chapterId) }, {
            if (getLifePlanUserRebornInfo()?.rebornChapterStatus != "inProgress")
            {
                getLoginUserConf().modify {
                    it?.rebornInfo?.rebornChapterStatus = "inProgress"
                }
            }
            commit.postValue(animal)
        })
    }
}
