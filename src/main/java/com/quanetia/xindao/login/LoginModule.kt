/*
 * Registers the login objects in a Kodein DI module and declares a process-wide event for privacy
 * consent.
 */
package com.quanetia.xindao.login

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.xindao.route.router.ILoginViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

const val OneKeySecretInfo =
    "cMMmM08CrtmFoHzLB9TP3jJHFH223VwN8JgG5+Aj095c1JyAD6JN+mkcZDQqgxPpzhNOYmazvwLnDPetI4xzNIcs+7iP8ghkxTGSsIVusXTS+Dx+eR/8ZRiO3OSieAtV9iBRldLG7K8oYvpjKbx255pM3LHk3Si6CdpSgj2AAKedyzoWKm2X5XmCFVtvDg/grqN3/1TLuG3cTEQ+SM1K9XYhi4wd76XydKi4dmFeLmuSt1Md3ZXiS6DDd0Mzb8Glah+Lycebf/NdC1eezGcrXx3/SJmsUvsTYUX3DdlSUQQJTEhGynQvkg=="

val loginModule = DI.Module("LoginModule") {
    // The interface binding resolves to the LoginViewModel singleton below, so both types share
    // one instance.
    bind<ILoginViewModel>() with singleton {
        instance<LoginViewModel>()
    }
    bind<LoginRequester>() with singleton { LoginRequester() }
    // The constructor argument is resolved from the container by LoginViewModel's parameter type.
    bind<LoginViewModel>() with singleton {
        LoginViewModel(instance())
    }
}

/**
 * As a top-level value, every observer in the process shares this single event.
 */
val privacyAllowEvent = LiveEvent<Boolean>()
