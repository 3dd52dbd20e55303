/*
 * Puts a chosen skin on the target egg: once the server accepts the wear request, the egg's entry
 * in the shared app config is updated, the new skin is published for display, the target egg is
 * reposted and that egg's talker cache is removed.
 */
package com.quanetia.moodtalker.bratatro.skin

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.egg.EggSkinBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.service.cache.TalkerCache
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

// 蛋壳穿戴
class SkinWearVM : BaseViewModel() {

    // 目标蛋壳
    val targetEgg = Store<EggModelBean>()

    // 蛋壳配置
    val eggConf: Store<AppConfigBean> by getAppKodein().instance("App@config")

    // 当前展示的蛋壳
    val showSkin = Store<EggSkinBean>()

    fun wearSkin(skin: EggSkinBean) {
        // Without a target egg, nothing is sent and no event is logged.
        val eggId = targetEgg.value?.eggId ?: return
        onlyNet(
            { speechService.wearSkin(eggId, skin.id) },
            {
                // If the config holds no such egg, the config update is skipped but the skin is
                // still shown.
                eggConf.value?.eggs?.find { egg -> egg.eggId == eggId }?.also { egg ->
                    val act = skin.findAction("DEFAULT")
                    val cur = egg.skinList?.find { it.wear == 1 }
                    eggConf.modify {
                        egg.newYear = skin.isNewYear
                        egg.previewDynamic = act?.imgDynamic
                        egg.preview = act?.img
                        cur?.wear = 0
                        skin.wear = 1
                    }
                }
                showSkin.postValue(skin)
                targetEgg.rePost()
                TalkerCache.remove(eggId)
            }
        )
        // Outside the success callback, so it is logged whatever the request's outcome.
        event("LYW0007")
    }
}
