/*
 * Exposes the push module's DI bindings from PushRepo.pushKodein under the ARouter path
 * /feature_push/router.
 */
package com.quanetia.xindao.push

import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.xindao.route.router.base.KodeinRouter
import org.kodein.di.DI

@Route(path = "/feature_push/router")
class PushProvider : KodeinRouter() {

    override val featureKodein: DI.Module
        get() = PushRepo.pushKodein
}
