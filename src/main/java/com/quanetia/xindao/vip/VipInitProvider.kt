package com.quanetia.xindao.vip

import android.app.Activity
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.storage.saveUserValue
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.feature.base.utils.safeStateDialogFrg
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.routeHttp
import org.kodein.di.instance

/**
 * Each time home starts, fetches the rewards the user has not seen yet, queues them under
 * "vip@unreadRewards" and opens VipRewardDialog, which shows and drops them one by one.
 */
@Route(path = "/vip/init")
class VipInitProvider : InitProvider() {

    private val actProvider: ActProvider by getAppKodein().instance<ActProvider>("top_act_provider")

    override fun refreshOnHomeActStart(activity: Activity) {
        routeHttp({ rechargeService.getUnReadReward() }, success = {
            if (!it.isNullOrEmpty()) {
                saveUserValue("vip@unreadRewards", it.toJson())
                actProvider.safeStateDialogFrg { VipRewardDialog().show(it) }
            }
        })
    }
}
