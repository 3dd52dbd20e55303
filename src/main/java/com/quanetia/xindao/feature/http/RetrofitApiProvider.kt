package com.quanetia.xindao.feature.http

import api.Channel
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import retrofit2.Retrofit

/** Provider that creates the [Channel] service from the bound [Retrofit] instance. */
object RetrofitApiProvider : (NoArgBindingDI<out Any>) -> Channel {

    /**
     * Retrofit builds a Channel implementation from the interface's annotations; each call returns
     * a new instance.
     */
    override fun invoke(provider: NoArgBindingDI<out Any>): Channel {
        val retrofit = provider.instance<Retrofit>(tag = null)
        return retrofit.create(Channel::class.java)
    }

}
