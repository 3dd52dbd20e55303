/*
 * Serves as a Kodein no-argument binding that derives OrderApi from the bound Retrofit.
 */
package com.quanetia.xindao.feature.http

import api.OrderApi
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import retrofit2.Retrofit

internal object OrderApiProvider : (NoArgBindingDI<Any>) -> OrderApi {
    /**
     * Resolves Retrofit first, so a Retrofit binding must already exist.
     */
    override operator fun invoke(provider: NoArgBindingDI<Any>): OrderApi =
        provider.instance<Retrofit>().create(OrderApi::class.java)
}
