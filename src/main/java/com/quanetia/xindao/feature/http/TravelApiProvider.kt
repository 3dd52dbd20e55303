/*
 * Supplies a TravelApi to a Kodein no-argument binding, using the container's Retrofit.
 */
package com.quanetia.xindao.feature.http

import api.TravelApi
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import retrofit2.Retrofit

internal object TravelApiProvider : (NoArgBindingDI<Any>) -> TravelApi {
    /**
     * Each invoke looks up Retrofit in the binding's context and has it build the interface
     * implementation.
     */
    override fun invoke(it: NoArgBindingDI<Any>): TravelApi = it.instance<Retrofit>().create(TravelApi::class.java)
}
