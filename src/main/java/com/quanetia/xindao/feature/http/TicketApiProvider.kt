/*
 * Serves as a Kodein no-argument binding that derives TicketApi from the bound Retrofit.
 */
package com.quanetia.xindao.feature.http

import api.TicketApi
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import retrofit2.Retrofit

internal object TicketApiProvider : (NoArgBindingDI<Any>) -> TicketApi {
    /**
     * Resolves Retrofit first, then has it create the TicketApi proxy.
     */
    override operator fun invoke(provider: NoArgBindingDI<Any>): TicketApi =
        provider.instance<Retrofit>().create(TicketApi::class.java)
}
