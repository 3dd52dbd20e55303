/*
 * Holds the customization step value that the step fragments post to, and reports a view for the
 * user's current life-plan chapter through the network service.
 */
package com.quanetia.xindao.lifeplan

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.lifeplan.LifePlanDetailBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class LifePlanCustomizationVM : BaseViewModel() {

    var customizationStep: Store<Int> = Store()

    fun viewInfo() {
        onlyNet({
            LifePlanDetailBean(
                getLifePlanUserRebornInfo()?.chapterId ?: 0L
            ).run {
                lifePlanService.viewInfo(this)
            }
        })
    }


}
